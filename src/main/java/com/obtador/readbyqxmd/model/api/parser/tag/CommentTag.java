/*
 * Fills one APIComment from its child elements, one enum constant per child, each handing the
 * parser and tag to an APIParser reader and storing the result in a single field. The readers fall
 * into four kinds: readLong for the ids and the vote and report counters, readString for the text
 * and name fields, readDate for the creation time, and readBoolean for the five USER_ flags. Every
 * constant writes a different field, so the final values do not depend on the order of distinct
 * children.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIComment;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIComment from the child elements of its element.
 */
public enum CommentTag {
    /**
     * ID, PMID and USER_ID each go to their own field through readLong; swapping two constants'
     * targets would compile and mix up values that readLong cannot tell apart.
     */
    ID {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    PMID {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.pmid = APIParser.readLong(parser, tag);
        }
    },
    USER_ID {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.userId = APIParser.readLong(parser, tag);
        }
    },
    /**
     * Content is read with readString like the name fields and is stored by this enum as returned.
     */
    CONTENT {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.content = APIParser.readString(parser, tag);
        }
    },
    /**
     * CREATED is the only child read with readDate; any exception from it propagates out of
     * execute and leaves created as it was.
     */
    CREATED {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.created = APIParser.readDate(parser, tag);
        }
    },
    /**
     * First, last and nick names are stored separately as read; nothing here joins them or fills
     * one from another.
     */
    NAME_FIRST {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.firstName = APIParser.readString(parser, tag);
        }
    },
    NAME_LAST {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.lastName = APIParser.readString(parser, tag);
        }
    },
    NAME_NICK {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.nickname = APIParser.readString(parser, tag);
        }
    },
    /**
     * The up-vote, down-vote and three report counters are each read with readLong into their own
     * field and are not compared with the USER_ flags.
     */
    UP_VOTE_COUNT {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.upVoteCount = APIParser.readLong(parser, tag);
        }
    },
    DOWN_VOTE_COUNT {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.downVoteCount = APIParser.readLong(parser, tag);
        }
    },
    SPAM_REPORT_COUNT {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.spamReportCount = APIParser.readLong(parser, tag);
        }
    },
    OFFENSIVE_REPORT_COUNT {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.offensiveReportCount = APIParser.readLong(parser, tag);
        }
    },
    INAPPROPRIATE_REPORT_COUNT {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.inappropriateReportCount = APIParser.readLong(parser, tag);
        }
    },
    /**
     * The five USER_ flags are each read with readBoolean into their own field, independent of one
     * another and of the counters above.
     */
    USER_VOTE_UP {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.userVoteUp = APIParser.readBoolean(parser, tag);
        }
    },
    USER_VOTE_DOWN {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.userVoteDown = APIParser.readBoolean(parser, tag);
        }
    },
    USER_REPORT_SPAM {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.userReportSpam = APIParser.readBoolean(parser, tag);
        }
    },
    USER_REPORT_OFFENSIVE {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.userReportOffensive = APIParser.readBoolean(parser, tag);
        }
    },
    USER_REPORT_INAPPROPRIATE {
        @Override
        public void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.userReportInappropriate = APIParser.readBoolean(parser, tag);
        }
    };

    /**
     * Each call assigns exactly one field, so a repeated child overwrites the earlier value and an
     * absent child leaves the field at whatever the APIComment held before.
     */
    public abstract void execute(APIComment data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
