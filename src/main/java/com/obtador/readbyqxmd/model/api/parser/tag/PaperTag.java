/*
 * Maps each child element of a paper record to the APIPaper field it fills. Every constant
 * overrides execute with a single call into an APIParser reader, passes the parser and tag through
 * unchanged, and assigns the result to one field. Scalars go through readString, readInteger,
 * readLong, readBoolean or readDate. Nested structures such as links, abstract chapters, parent
 * and child papers, journal club and related resources each have their own APIParser reader. The
 * same paper object is mutated in place by every call, and each call overwrites its field, so a
 * repeated element leaves the value read last.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIPaper;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each constant is an anonymous subclass with its own execute body, so a new constant without one
 * will not compile. The constants hold no state, so one instance serves every paper being parsed.
 */
public enum PaperTag {
    /**
     * The authors value is stored as one string exactly as the reader returns it; nothing here
     * splits it into individual names.
     */
    AUTHORS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.authors = APIParser.readString(parser, tag);
        }
    },
    /**
     * The article title lands in the plain title field, not in a field named after the tag.
     */
    ARTICLETITLE {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.title = APIParser.readString(parser, tag);
        }
    },
    /**
     * Day, month and year are kept as three separate integers. Nothing in this enum combines them
     * into one date or checks their ranges.
     */
    PUBDATE_DAY {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalPublicationDay = APIParser.readInteger(parser, tag);
        }
    },
    PUBDATE_MONTH {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalPublicationMonth = APIParser.readInteger(parser, tag);
        }
    },
    PUBDATE_YEAR {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalPublicationYear = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * Volume and issue are read as integers here, whereas ParentPaperTag keeps its volume and
     * issue as strings, so the two enums do not store these fields the same way.
     */
    VOLUME {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalVolume = APIParser.readInteger(parser, tag);
        }
    },
    ISSUE {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalIssue = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * This is the full journal title; the abbreviated form comes from MEDLINETA below and goes
     * into a separate field.
     */
    JOURNALTITLE {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalTitle = APIParser.readString(parser, tag);
        }
    },
    /**
     * Read with readString rather than a numeric reader, so non-numeric pagination is not rejected
     * at this level.
     */
    PAGINATION {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.pagination = APIParser.readString(parser, tag);
        }
    },
    /**
     * The PMID is read as a long here, while ParentPaperTag reads its PMID with readInteger.
     */
    PMID {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.pmid = APIParser.readLong(parser, tag);
        }
    },
    DOI {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.doi = APIParser.readString(parser, tag);
        }
    },
    /**
     * The whole links field is replaced by what readLinks returns, so a second LINKS element
     * discards the first rather than merging with it.
     */
    LINKS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.links = APIParser.readLinks(parser, tag);
        }
    },
    /**
     * Thumb status is held as an integer rather than a boolean like the read statuses below, so it
     * can carry more than two states.
     */
    USER_THUMB_STATUS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.thumbStatus = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * Read status and abstract read status (USER_ABSTRACT_STATUS below) are separate booleans on
     * the paper and are filled independently.
     */
    USER_READ_STATUS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.readStatus = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * The structured abstract goes to abstractChapters, while ABSTRACTHTML below fills a separate
     * string field, so both can be set on the same paper.
     */
    ABSTRACT {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.abstractChapters = APIParser.readAbstractChapters(parser, tag);
        }
    },
    /**
     * The link type is stored as a plain string next to the two link collections; nothing here
     * checks it against them.
     */
    LINK_TYPE {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.linkType = APIParser.readString(parser, tag);
        }
    },
    /**
     * Direct links have their own reader and field, distinct from LINKS, and an assignment here
     * leaves paper.links untouched.
     */
    DIRECT_LINKS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.directLinks = APIParser.readDirectLinks(parser, tag);
        }
    },
    IS_FREE {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.isFree = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * The tag is USER_ACCESS, but the field it fills is accessStatuses, built whole by
     * readAccessStatuses.
     */
    USER_ACCESS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.accessStatuses = APIParser.readAccessStatuses(parser, tag);
        }
    },
    /**
     * Counts such as total comments and labels are read with readLong into commentCount and
     * labelCount.
     */
    TOTAL_COMMENT {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.commentCount = APIParser.readLong(parser, tag);
        }
    },
    USER_ABSTRACT_STATUS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.abstractReadStatus = APIParser.readBoolean(parser, tag);
        }
    },
    PUBTYPES {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.publicationTypes = APIParser.readPublicationTypes(parser, tag);
        }
    },
    /**
     * This is the only constant in this enum that goes through readDate.
     */
    DATE_ADDED {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.dateAdded = APIParser.readDate(parser, tag);
        }
    },
    /**
     * The label collection count and availability are both read as longs; the value types come
     * from their fields on APIPaper.
     */
    NB_LABEL_COLLECTION {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.nbLabelCollection = APIParser.readLong(parser, tag);
        }
    },
    AVAILABILITY {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.availability = APIParser.readLong(parser, tag);
        }
    },
    NB_LABEL {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.labelCount = APIParser.readLong(parser, tag);
        }
    },
    /**
     * Read from element text with readLong, whereas PmidsTag takes a label_paper_id attribute and
     * turns a bad number into 0.
     */
    LABEL_PAPER_ID {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.labelPaperId = APIParser.readLong(parser, tag);
        }
    },
    SPON {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.spon = APIParser.readString(parser,tag);
        }
    },
    PREPRINT_DISCLAIMER {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.preprintDisclaimer = APIParser.readString(parser, tag);
        }
    },
    ABSTRACTHTML {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.abstractHtml = APIParser.readString(parser, tag);
        }
    },
    /**
     * The parent paper is built whole by readParentPaper and assigned in one step, so a repeated
     * element replaces the earlier object.
     */
    PARENT_PAPER {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.parentPaper = APIParser.readParentPaper(parser, tag);
        }
    },
    /**
     * Child papers come from their own reader and replace any value set before.
     */
    CHILD_PAPERS {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.childPapers = APIParser.readChildPapers(parser, tag);
        }
    },
    JOURNAL_CLUB {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.journalClub = APIParser.readJournalClub(parser, tag);
        }
    },
    /**
     * Uses readPaperTypes, unlike PAPER_TYPE in ParentPaperTag, which reads a plain integer.
     */
    PAPER_TYPE {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.paperType = APIParser.readPaperTypes(parser, tag);
        }
    },
    /**
     * Image URL and image text are independent strings; nothing here checks that both are present.
     */
    IMAGE_URL {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.imageUrl = APIParser.readString(parser, tag);
        }
    },
    IMAGE_TEXT {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.imageText = APIParser.readString(parser, tag);
        }
    },
    /**
     * The value of this tag is stored as abbreviatedTitle, whereas ParentPaperTag keeps the same
     * tag in a field named medlineta.
     */
    MEDLINETA {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.abbreviatedTitle = APIParser.readString(parser, tag);
        }
    },
    /**
     * The whole related resources value is produced by readRelatedResources and replaces any
     * earlier value.
     */
    RELATED_RESOURCES {
        @Override
        public void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            paper.relatedResources = APIParser.readRelatedResources(parser, tag);
        }
    };

    /**
     * This is the contract for every constant: read the element named by tag from parser and store
     * the result on paper. All three checked exceptions are declared, so any constant may call a
     * reader that throws them, and callers must handle each one.
     */
    public abstract void execute(APIPaper paper, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;

}
