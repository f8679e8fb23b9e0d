/*
 * Fills an APIProfession from a profession element. ID is read as a long, NAME as a string, and
 * CATEGORIES as a nested list through APIParser. Each call assigns its field, so a repeated
 * element keeps only its last value.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIProfession;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIProfession from the child elements of its element.
 */
public enum ProfessionTag {
    ID {
        @Override
        public void execute(APIProfession data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APIProfession data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    /**
     * The categories list is read whole in one call and replaces any list set before.
     */
    CATEGORIES {
        @Override
        public void execute(APIProfession data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.categories = APIParser.readCategories(parser, tag);
        }
    };

    public abstract void execute(APIProfession data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
