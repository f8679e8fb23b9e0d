/*
 * Maps the child elements of a label collection onto one APILabelCollection, one constant per
 * element. Each constant's execute passes the parser and tag to the APIParser reader that matches
 * its field's type and assigns the result to the target object. The constants keep no state, so
 * the target is the only thing shared across calls. Because every constant assigns rather than
 * merges, a repeated element leaves the last value, and a reader that throws leaves the field as
 * it was.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APILabelCollection from the child elements of its element.
 */
public enum LabelCollectionTag {
    /**
     * ID and LABEL_ID are read as longs, while LABELV2_ID below is read as a string, so the v2
     * identifier is kept as text in its own field, labelv2Id.
     */
    ID {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    LABEL_ID {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelId = APIParser.readLong(parser, tag);
        }
    },
    LABELV2_ID {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelv2Id = APIParser.readString(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    DESCRIPTION {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.description = APIParser.readString(parser, tag);
        }
    },
    SHARE_URL {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.shareUrl = APIParser.readString(parser, tag);
        }
    },
    /**
     * NB_SUBSCRIPTION, TOTAL_PAPER and NB_NEW_PAPER use readInteger, but RANK uses readLong;
     * changing a field's type means changing the reader chosen here to match.
     */
    NB_SUBSCRIPTION {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.numberSubscriptions = APIParser.readInteger(parser, tag);
        }
    },
    TOTAL_PAPER {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.totalPaperCount = APIParser.readInteger(parser, tag);
        }
    },
    NB_NEW_PAPER {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.newPaperCount = APIParser.readInteger(parser, tag);
        }
    },
    RANK {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.rank = APIParser.readLong(parser, tag);
        }
    },
    /**
     * USERS and PAPERS each read a whole nested list in one call and replace any list the
     * collection held before; they do not add to it.
     */
    USERS {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.users = APIParser.readExternalUsers(parser, tag);
        }
    },
    PAPERS {
        @Override
        public void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.papers = APIParser.readPapers(parser, tag);
        }
    };

    /**
     * Every constant overrides this and writes one field on data, so data must be non-null.
     */
    public abstract void execute(APILabelCollection data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
