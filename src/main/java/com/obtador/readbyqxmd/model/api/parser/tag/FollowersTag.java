/*
 * Fills one APIFollowers with a user list and a total, USERS delegating the nested element to
 * APIParser.readExternalUsers and TOTAL reading a long.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIFollowers from the child elements of its element.
 */
public enum FollowersTag {
    USERS {
        @Override
        public void execute(APIFollowers data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // The list returned by readExternalUsers replaces any earlier one; total is stored as
            // read and is not derived from the size of users.
            data.users = APIParser.readExternalUsers(parser, tag);
        }
    },
    TOTAL {
        @Override
        public void execute(APIFollowers data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.total = APIParser.readLong(parser, tag);
        }
    };

    public abstract void execute(APIFollowers data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
