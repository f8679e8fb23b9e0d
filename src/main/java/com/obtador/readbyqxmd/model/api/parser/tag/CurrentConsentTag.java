/*
 * Fills one APIConsentUser from its child elements: ID, CONSENT_ID and LABEL go through
 * readString, IS_OPT_IN and IS_EXPLICIT through readBoolean, each into its own field.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIConsentUser from the child elements of its element.
 */
public enum CurrentConsentTag {
    /**
     * ID fills identifier and CONSENT_ID fills consentId; both are strings, so exchanging the
     * targets would compile and silently mix the two ids.
     */
    ID {
        @Override
        public void execute(APIConsentUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readString(parser, tag);
        }
    },
    CONSENT_ID {
        @Override
        public void execute(APIConsentUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.consentId = APIParser.readString(parser, tag);
        }
    },
    LABEL {
        @Override
        public void execute(APIConsentUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.label = APIParser.readString(parser, tag);
        }
    },
    /**
     * The opt-in and explicit flags are read independently, and neither is derived from the label
     * or the ids.
     */
    IS_OPT_IN {
        @Override
        public void execute(APIConsentUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.isOptIn = APIParser.readBoolean(parser, tag);
        }
    },
    IS_EXPLICIT {
        @Override
        public void execute(APIConsentUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.isExplicit = APIParser.readBoolean(parser, tag);
        }
    };

    /**
     * Each call replaces one field, so a repeated child keeps its last value and an absent one
     * leaves the field untouched.
     */
    public abstract void execute(APIConsentUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
