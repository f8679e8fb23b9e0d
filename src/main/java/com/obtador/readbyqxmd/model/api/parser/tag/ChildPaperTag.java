/*
 * Fills one APIChildPaper from XML one element at a time. Each constant's execute passes the
 * parser and element name to an APIParser reader and stores the result in one field of the paper
 * it is given, so the paper is changed in place and nothing is returned. Most fields are read as
 * strings. Two are read through readInteger, and two go through APIParser's publication-type and
 * paper-type readers. If an element repeats, the later value overwrites the earlier one; if an
 * element is absent, its field keeps whatever it held before.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIChildPaper;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each constant carries its own execute body, so dispatch is a plain call on the chosen constant
 * and needs no switch over element names. Supporting a new element means adding a constant with
 * its override here.
 */
public enum ChildPaperTag {
    /**
     * The article date is held as three separate string parts, each taken from its own element.
     * Nothing here combines or checks them, so a paper can end up with only some of the parts set.
     */
    ARTICLEDATE_DAY {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.articleDateDay = APIParser.readString(parser, tag);
        }
    },
    ARTICLEDATE_MONTH {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.articleDateMonth = APIParser.readString(parser, tag);
        }
    },
    ARTICLEDATE_YEAR {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.articleDateYear = APIParser.readString(parser, tag);
        }
    },
    ARTICLETITLE {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.articleTitle = APIParser.readString(parser, tag);
        }
    },
    AUTHORS {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.authors = APIParser.readString(parser, tag);
        }
    },
    DOI {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.doi = APIParser.readString(parser, tag);
        }
    },
    ISSUE {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.issue = APIParser.readString(parser, tag);
        }
    },
    /**
     * JOURNAL_ID and PMID are the only constants in this enum read through readInteger rather than
     * readString. How non-numeric element text is handled is decided by that reader, not here.
     */
    JOURNAL_ID {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.journalId = APIParser.readInteger(parser, tag);
        }
    },
    JOURNALTITLE {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.journalTitle = APIParser.readString(parser, tag);
        }
    },
    MEDLINETA {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.medlineta = APIParser.readString(parser, tag);
        }
    },
    NLM_ID {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.nlmId = APIParser.readString(parser, tag);
        }
    },
    PII {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.pii = APIParser.readString(parser, tag);
        }
    },
    PMID {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.pmid = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * The publication date uses the same three-string layout as the article date but separate
     * fields, so one paper can carry two different dates.
     */
    PUBDATE_DAY {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.pubDateDay = APIParser.readString(parser, tag);
        }
    },
    PUBDATE_MONTH {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.pubDateMonth = APIParser.readString(parser, tag);
        }
    },
    PUBDATE_YEAR {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.pubDateYear = APIParser.readString(parser, tag);
        }
    },
    /**
     * PUBTYPES is the only override in this enum whose throws clause includes ParseException,
     * because readPublicationTypes can raise it. The other overrides declare fewer checked
     * exceptions, which an override is allowed to do.
     */
    PUBTYPES {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            paper.publicationTypes = APIParser.readPublicationTypes(parser, tag);
        }
    },
    /**
     * Unlike PUBTYPES, this override does not list ParseException, so readPaperTypes cannot throw
     * that checked exception.
     */
    PAPER_TYPE {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.paperType = APIParser.readPaperTypes(parser, tag);
        }
    },
    VOLUME {
        @Override
        public void execute(APIChildPaper paper, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            paper.volume = APIParser.readString(parser, tag);
        }
    };

    /**
     * The abstract method declares ParseException, so any caller holding a ChildPaperTag must
     * handle it for every constant, even though only PUBTYPES can raise it.
     */
    public abstract void execute(APIChildPaper paper, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
