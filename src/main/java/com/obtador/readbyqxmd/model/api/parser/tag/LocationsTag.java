/*
 * Builds a caller-supplied list of locations: execute passes the element to APIParser.readLocation
 * and appends the APILocation it returns. Repeated elements give repeated entries, and if the
 * reader throws nothing is appended.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILocation;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each LOCATION element is read whole and appended, in document order.
 */
public enum LocationsTag {
    LOCATION {
        @Override
        public void execute(ArrayList<APILocation> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readLocation(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APILocation> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
