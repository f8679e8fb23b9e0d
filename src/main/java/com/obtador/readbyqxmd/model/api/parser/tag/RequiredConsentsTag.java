/*
 * Collects required consents: REQUIRED_CONSENT reads each element with
 * APIParser.readRequiredConsent and appends the APIConsentLocation it returns.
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
 * Each REQUIRED_CONSENT element is read whole and appended, in document order.
 */
public enum RequiredConsentsTag {
    REQUIRED_CONSENT {
        @Override
        public void execute(ArrayList<APIConsentLocation> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readRequiredConsent(parser, tag));
        }
    };

    /**
     * The list holds APIConsentLocation rather than a type named after the element, so callers
     * find the results under that name; the list is only appended to.
     */
    public abstract void execute(ArrayList<APIConsentLocation> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
