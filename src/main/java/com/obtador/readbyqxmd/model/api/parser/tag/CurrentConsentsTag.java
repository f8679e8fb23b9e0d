/*
 * Collects APIConsentUser entries into a caller-supplied list, parsing each child element with
 * APIParser.readCurrentConsent and appending the result.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each CURRENT_CONSENT element is read whole and appended, in document order.
 */
public enum CurrentConsentsTag {
    CURRENT_CONSENT {
        @Override
        public void execute(ArrayList<APIConsentUser> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // add preserves call order and keeps duplicates; if the read throws, the list is left
            // as it was before this call.
            list.add(APIParser.readCurrentConsent(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIConsentUser> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
