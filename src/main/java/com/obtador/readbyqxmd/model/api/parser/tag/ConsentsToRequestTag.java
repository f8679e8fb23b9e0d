package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIConsentLocation;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Maps child elements of a consent to request to APIConsentLocation fields. Each assignment replaces
 * the field, so a repeated element keeps its last value.
 */
public enum ConsentsToRequestTag {
    CONSENT_ID {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.consentId = APIParser.readString(parser, tag);
        }
    },
    /**
     * The location object id goes into identifier, not consentId. The two ids are separate
     * strings, and swapping these constants would mix them up.
     */
    CONSENT_LOCATION_OBJECT_ID {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.identifier = APIParser.readString(parser, tag);
        }
    },
    /**
     * The default opt-in, explicit required, editable and opt-in required flags are each read as
     * independent booleans. Nothing here checks that they agree with one another.
     */
    DEFAULT_OPT_IN {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.defaultOptIn = APIParser.readBoolean(parser, tag);
        }
    },
    EXPLICIT_REQUIRED {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.explicitRequired = APIParser.readBoolean(parser, tag);
        }
    },
    IS_EDITABLE {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.isEditable = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * Label, short name, title and subtitle are separate text fields, each filled only from its
     * own element.
     */
    LABEL {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.label = APIParser.readString(parser, tag);
        }
    },
    OPT_IN_REQUIRED {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.optInRequired = APIParser.readBoolean(parser, tag);
        }
    },
    SHORT_NAME {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.shortName = APIParser.readString(parser, tag);
        }
    },
    TITLE {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.title = APIParser.readString(parser, tag);
        }
    },
    SUB_TITLE {
        @Override
        public void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            location.subTitle = APIParser.readString(parser, tag);
        }
    };

    public abstract void execute(APIConsentLocation location, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
