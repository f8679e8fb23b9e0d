/*
 * Fills an APIRecent with an id, a creation date and a paper, one child element per constant;
 * PAPER reads a whole nested paper through APIParser.readPaper and assigns it in one step.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIRecent;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIRecent from the child elements of its element.
 */
public enum RecentTag {
    ID {
        @Override
        public void execute(APIRecent data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    /**
     * CREATED is the only constant in these enums that uses readDate, and a date it cannot parse
     * surfaces as the ParseException declared in the signature.
     */
    CREATED {
        @Override
        public void execute(APIRecent data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.created = APIParser.readDate(parser, tag);
        }
    },
    PAPER {
        @Override
        public void execute(APIRecent data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.paper = APIParser.readPaper(parser, tag);
        }
    };

    public abstract void execute(APIRecent data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
