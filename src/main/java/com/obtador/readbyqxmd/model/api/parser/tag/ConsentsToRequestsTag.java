/*
 * Accumulates consent locations in a caller-supplied list, one APIConsentLocation per child
 * element, each built by APIParser.readConsentsToRequest.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIConsentLocation;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each CONSENTS_TO_REQUEST element is read whole and appended, in document order.
 */
public enum ConsentsToRequestsTag {
    CONSENTS_TO_REQUEST {
        @Override
        public void execute(ArrayList<APIConsentLocation> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // Appending keeps call order and duplicates; a failing read throws before add, so the
            // list only holds entries that were returned in full.
            list.add(APIParser.readConsentsToRequest(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIConsentLocation> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
