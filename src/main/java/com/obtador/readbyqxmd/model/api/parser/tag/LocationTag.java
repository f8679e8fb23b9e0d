/*
 * Fills an APILocation from its two child elements: ID is read as a long into identifier and NAME
 * as a string into name, each through APIParser. ProfileTag also builds this class, but sets only
 * its name.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILocation;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APILocation from the child elements of its element.
 */
public enum LocationTag {
    ID {
        @Override
        public void execute(APILocation data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APILocation data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    };

    public abstract void execute(APILocation data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
