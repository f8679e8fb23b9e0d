/*
 * Collects category entries into a caller-supplied list: each call of execute parses one child
 * element with APIParser.readCategory and adds the result at the end.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APICategory;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each CATEGORY element is read whole and appended, in document order.
 */
public enum CategoriesTag {
    CATEGORY {
        @Override
        public void execute(ArrayList<APICategory> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // add keeps duplicates and never sorts, so two identical categories both appear; a
            // read that throws adds nothing.
            list.add(APIParser.readCategory(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APICategory> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
