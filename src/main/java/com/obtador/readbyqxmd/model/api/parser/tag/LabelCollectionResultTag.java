/*
 * Fills one APILabelCollectionResult: the display type and type as strings, the specialty id as a
 * long, the result count as an integer, and the nested label collections through
 * APIParser.readLabelCollections.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollectionResult;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APILabelCollectionResult from the child elements of its element.
 */
public enum LabelCollectionResultTag {
    /**
     * DISPLAY_TYPE and TYPE write two separate string fields, displayType and type; swapping their
     * targets would compile and mix them up.
     */
    DISPLAY_TYPE {
        @Override
        public void execute(APILabelCollectionResult data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.displayType = APIParser.readString(parser, tag);
        }
    },
    TYPE {
        @Override
        public void execute(APILabelCollectionResult data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.type = APIParser.readString(parser, tag);
        }
    },
    SPECIALTY_ID {
        @Override
        public void execute(APILabelCollectionResult data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.specialtyId = APIParser.readLong(parser, tag);
        }
    },
    /**
     * numberResults holds the count as read; it is not computed from, or checked against, the size
     * of labelCollections.
     */
    NB_RESULT {
        @Override
        public void execute(APILabelCollectionResult data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.numberResults = APIParser.readInteger(parser, tag);
        }
    },
    LABEL_COLLECTIONS {
        @Override
        public void execute(APILabelCollectionResult data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // The list from readLabelCollections replaces any earlier value, so a repeated child
            // keeps only its last list; a failing read leaves the field unchanged.
            data.labelCollections = APIParser.readLabelCollections(parser, tag);
        }
    };

    public abstract void execute(APILabelCollectionResult data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
