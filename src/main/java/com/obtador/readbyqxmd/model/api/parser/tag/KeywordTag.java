/*
 * Fills one APIKeyword from its child elements, using readLong for the id, readString for the
 * name, readInteger for the total and unread paper counts and readPapers for the nested list.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIKeyword from the child elements of its element.
 */
public enum KeywordTag {
    ID {
        @Override
        public void execute(APIKeyword data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APIKeyword data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    /**
     * TOTAL_PAPER and NB_UNREAD fill totalPaperCount and unreadPaperCount as read; neither is
     * computed from the other or from the papers list.
     */
    TOTAL_PAPER {
        @Override
        public void execute(APIKeyword data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.totalPaperCount = APIParser.readInteger(parser, tag);
        }
    },
    NB_UNREAD {
        @Override
        public void execute(APIKeyword data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.unreadPaperCount = APIParser.readInteger(parser, tag);
        }
    },
    PAPERS {
        @Override
        public void execute(APIKeyword data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // Each PAPERS child replaces papers with a new list from readPapers, so two such
            // children leave only the second list.
            data.papers = APIParser.readPapers(parser, tag);
        }
    };

    /**
     * Every constant writes one distinct field, so distinct children may come in any order; an
     * exception from a reader leaves that field as it was.
     */
    public abstract void execute(APIKeyword data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
