/*
 * Builds a keyword list for the caller, parsing each child element with APIParser.readKeyword and
 * adding the APIKeyword it returns.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each KEYWORD element is read whole and appended, in document order.
 */
public enum KeywordsTag {
    KEYWORD {
        @Override
        public void execute(ArrayList<APIKeyword> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // Order follows the calls and duplicates stay; a failing read throws before add, so
            // the list is not changed.
            list.add(APIParser.readKeyword(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIKeyword> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
