/*
 * Builds a list of external users for the caller, one APIExternalUser per child, via
 * APIParser.readExternalUser.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each USER element is read whole and appended, in document order.
 */
public enum ExternalUsersTag {
    USER {
        @Override
        public void execute(ArrayList<APIExternalUser> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // Duplicates are kept; when readExternalUser throws, nothing is appended and the
            // entries already in the list remain.
            list.add(APIParser.readExternalUser(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIExternalUser> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
