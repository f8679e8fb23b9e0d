/*
 * Fills one APISpecialty. ID and NAME are single values, while CATEGORIES and JOURNALS each read a
 * whole nested list element and assign the returned collection in one step. Each constant sets
 * only its own field, so child elements may come in any order.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APISpecialty from the child elements of its element.
 */
public enum SpecialtyTag {
    ID {
        @Override
        public void execute(APISpecialty data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APISpecialty data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    /**
     * The field is replaced, not merged: a second CATEGORIES element throws away the categories
     * read from the first.
     */
    CATEGORIES {
        @Override
        public void execute(APISpecialty data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.categories = APIParser.readCategories(parser, tag);
        }
    },
    /**
     * The same replacement rule as CATEGORIES applies to the list readJournals returns.
     */
    JOURNALS {
        @Override
        public void execute(APISpecialty data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.journals = APIParser.readJournals(parser, tag);
        }
    };

    public abstract void execute(APISpecialty data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
