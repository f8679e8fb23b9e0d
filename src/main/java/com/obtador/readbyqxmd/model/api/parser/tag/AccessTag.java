/*
 * Maps each known child element of an access status to one APIAccessStatus field: the matching
 * constant's execute passes the parser and tag to an APIParser reader and stores what it returns.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIAccessStatus;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIAccessStatus from the child elements of its element.
 */
public enum AccessTag {
    PROXY_ID {
        @Override
        public void execute(APIAccessStatus data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.proxyIdentifier = APIParser.readLong(parser, tag);
        }
    },
    STATUS {
        @Override
        public void execute(APIAccessStatus data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.status = APIParser.readInteger(parser, tag);
        }
    };

    /**
     * Assignment replaces the field, so a repeated child keeps its last value; if the reader
     * throws, the field keeps its earlier value.
     */
    public abstract void execute(APIAccessStatus data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
