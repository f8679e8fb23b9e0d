/*
 * Fills the id, label and text of one APIAbstractChapter, one constant per child element, each
 * delegating to APIParser.readString and storing the string it returns.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIAbstractChapter;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIAbstractChapter from the child elements of its element.
 */
public enum ChapterTag {
    ID {
        @Override
        public void execute(APIAbstractChapter data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // Unlike the category id in CategoryTag, the chapter id is kept as a string through
            // readString rather than readLong.
            data.identifier = APIParser.readString(parser, tag);
        }
    },
    LABEL {
        @Override
        public void execute(APIAbstractChapter data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.label = APIParser.readString(parser, tag);
        }
    },
    TEXT {
        @Override
        public void execute(APIAbstractChapter data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.text = APIParser.readString(parser, tag);
        }
    };

    /**
     * Each call overwrites one field, so a child repeated in the element keeps its last value; a
     * read that throws leaves the field as it was.
     */
    public abstract void execute(APIAbstractChapter data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
