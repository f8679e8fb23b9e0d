/*
 * Fills an APIParentPaper from the child elements of a parent paper record, one constant per
 * element. Each constant delegates to an APIParser reader and assigns the result to one field.
 * Unlike PaperTag, this enum keeps the article and publication dates, the issue and the volume as
 * strings, while the journal id, PMID and paper type are read with readInteger. Each call
 * overwrites its field, so the last occurrence of a repeated element wins.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIParentPaper;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Only PUBTYPES lists ParseException on its override; the other overrides declare fewer
 * exceptions, which Java allows. Callers going through the enum type must still handle
 * ParseException, because the abstract method declares it.
 */
public enum ParentPaperTag {
    /**
     * The article date parts are separate from the publication date parts below. Both sets are
     * strings, and nothing here checks that they agree or combines them.
     */
    ARTICLEDATE_DAY {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.articleDateDay = APIParser.readString(parser, tag);
        }
    },
    ARTICLEDATE_MONTH {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.articleDateMonth = APIParser.readString(parser, tag);
        }
    },
    ARTICLEDATE_YEAR {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.articleDateYear = APIParser.readString(parser, tag);
        }
    },
    ARTICLETITLE {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.articleTitle = APIParser.readString(parser, tag);
        }
    },
    AUTHORS {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.authors = APIParser.readString(parser, tag);
        }
    },
    DOI {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.doi = APIParser.readString(parser, tag);
        }
    },
    ISSUE {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.issue = APIParser.readString(parser, tag);
        }
    },
    /**
     * The journal id is one of the integer fields here, so how it is parsed is decided by
     * readInteger.
     */
    JOURNAL_ID {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.journalId = APIParser.readInteger(parser, tag);
        }
    },
    JOURNALTITLE {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.journalTitle = APIParser.readString(parser, tag);
        }
    },
    /**
     * Stored in the field medlineta, whereas PaperTag puts the same tag into abbreviatedTitle.
     */
    MEDLINETA {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.medlineta = APIParser.readString(parser, tag);
        }
    },
    NLM_ID {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.nlmId = APIParser.readString(parser, tag);
        }
    },
    PII {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.pii = APIParser.readString(parser, tag);
        }
    },
    /**
     * Read with readInteger here, rather than with readLong as in PaperTag.
     */
    PMID {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.pmid = APIParser.readInteger(parser, tag);
        }
    },
    PUBDATE_DAY {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.pubDateDay = APIParser.readString(parser, tag);
        }
    },
    PUBDATE_MONTH {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.pubDateMonth = APIParser.readString(parser, tag);
        }
    },
    PUBDATE_YEAR {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.pubDateYear = APIParser.readString(parser, tag);
        }
    },
    /**
     * This is the one reader in this enum whose override declares ParseException.
     */
    PUBTYPES {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.publicationTypes = APIParser.readPublicationTypes(parser, tag);
        }
    },
    /**
     * A plain integer here, unlike PaperTag's PAPER_TYPE, which goes through readPaperTypes.
     */
    PAPER_TYPE {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.paperType = APIParser.readInteger(parser, tag);
        }
    },
    VOLUME {
        @Override
        public void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            paper.volume = APIParser.readString(parser, tag);
        }
    };

    /**
     * Every constant must read the element named by tag and write the result into the given parent
     * paper.
     */
    public abstract void execute(APIParentPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
