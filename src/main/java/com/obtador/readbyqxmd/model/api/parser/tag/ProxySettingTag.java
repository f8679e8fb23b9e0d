/*
 * Reads one proxy login setting into an APIProxySetting. Each constant takes one child element,
 * converts it with an APIParser reader and writes one field of the shared data object. The
 * constants do not depend on each other, so child order does not matter, and a missing child
 * leaves its field untouched.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIProxySetting;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIProxySetting from the child elements of its element.
 */
public enum ProxySettingTag {
    ID {
        @Override
        public void execute(APIProxySetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    /**
     * Read with readLong, the same reader ProxyTag uses for its ID.
     */
    PROXY_ID {
        @Override
        public void execute(APIProxySetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.proxyIdentifier = APIParser.readLong(parser, tag);
        }
    },
    USERNAME {
        @Override
        public void execute(APIProxySetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // USERNAME and the two extra inputs are kept as text; APIRequest sends values under
            // the matching keys through setUsername, setExtraInput1 and setExtraInput2.
            data.username = APIParser.readString(parser, tag);
        }
    },
    EXTRA_INPUT1 {
        @Override
        public void execute(APIProxySetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.extraInput1 = APIParser.readString(parser, tag);
        }
    },
    EXTRA_INPUT2 {
        @Override
        public void execute(APIProxySetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.extraInput2 = APIParser.readString(parser, tag);
        }
    };

    /**
     * A child that appears twice overwrites the value read earlier.
     */
    public abstract void execute(APIProxySetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
