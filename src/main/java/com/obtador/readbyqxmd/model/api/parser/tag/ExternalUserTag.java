/*
 * Fills one APIExternalUser from its child elements, each constant calling one APIParser reader
 * and storing its result in a single field. ID and SUPERUSER_ID are read with readLong, while
 * CREATOR_ID and every name and description child go through readString. Since each constant
 * writes a different field, the result does not depend on the order of distinct children.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIExternalUser from the child elements of its element.
 */
public enum ExternalUserTag {
    ID {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    SUPERUSER_ID {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.superuserId = APIParser.readLong(parser, tag);
        }
    },
    /**
     * CREATOR_ID is read as a string even though the other two ids are longs, so it is not
     * compared with or converted to them here.
     */
    CREATOR_ID {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.creatorId = APIParser.readString(parser, tag);
        }
    },
    /**
     * GEN_NAME, NAME_NICK, NAME_FIRST and NAME_LAST each keep their own string; none is built from
     * the others.
     */
    GEN_NAME {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.genName = APIParser.readString(parser, tag);
        }
    },
    NAME_NICK {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.nickName = APIParser.readString(parser, tag);
        }
    },
    NAME_FIRST {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.firstName = APIParser.readString(parser, tag);
        }
    },
    NAME_LAST {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.lastName = APIParser.readString(parser, tag);
        }
    },
    DESCRIPTION {
        @Override
        public void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.description = APIParser.readString(parser, tag);
        }
    };

    /**
     * A repeated child overwrites its field, and a read that throws leaves that field holding its
     * earlier value.
     */
    public abstract void execute(APIExternalUser data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
