/*
 * Sets the id and name of one APICategory from its child elements, each constant reading one child
 * through APIParser.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APICategory;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APICategory from the child elements of its element.
 */
public enum CategoryTag {
    ID {
        @Override
        public void execute(APICategory data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // The id goes through readLong while the name goes through readString; a failing read
            // propagates out of execute and leaves the field unchanged.
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APICategory data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // A repeated NAME child overwrites the earlier name.
            data.name = APIParser.readString(parser, tag);
        }
    };

    public abstract void execute(APICategory data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
