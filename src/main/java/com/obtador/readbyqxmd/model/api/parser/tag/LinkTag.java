/*
 * Fills an APILink from the child elements of a link element. Each constant passes the parser and
 * tag to an APIParser reader and stores the result in one field of the target. A repeated element
 * overwrites the earlier value, and a reader that throws leaves the field unchanged.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILink;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APILink from the child elements of its element.
 */
public enum LinkTag {
    /**
     * Unlike the label and location identifiers, the link identifier is read as a string, not a
     * long.
     */
    ID {
        @Override
        public void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readString(parser, tag);
        }
    },
    URL {
        @Override
        public void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.url = APIParser.readString(parser, tag);
        }
    },
    TYPE {
        @Override
        public void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.type = APIParser.readString(parser, tag);
        }
    },
    /**
     * SCORE is the only numeric field here and is read with readLong; SUBSCRIBED and
     * USE_ATHENS_REDIRECTOR are read with readBoolean.
     */
    SCORE {
        @Override
        public void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.score = APIParser.readLong(parser, tag);
        }
    },
    SUBSCRIBED {
        @Override
        public void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.subscribed = APIParser.readBoolean(parser, tag);
        }
    },
    USE_ATHENS_REDIRECTOR {
        @Override
        public void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.useAthensRedirector = APIParser.readBoolean(parser, tag);
        }
    };

    public abstract void execute(APILink data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
