/*
 * Fills an APIPromotion from the child elements of a promotion element. Each constant reads its
 * element with the APIParser reader that matches its field's type and assigns the result to the
 * shared target. The constants keep no state of their own, so a repeated element leaves only the
 * last value. The fields are identifiers and numeric codes, display texts, disclaimer texts each
 * paired with a style string, tracking URLs, and boolean switches. All texts and styles are read
 * as strings, and a reader that throws leaves its field as it was.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIPromotion from the child elements of its element.
 */
public enum PromotionTag {
    /**
     * The promotion identifier is read as a string, while TYPE and VIEW_LOCATION are read as
     * longs. Their values are stored as read, with no range check here.
     */
    ID {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readString(parser, tag);
        }
    },
    TYPE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.type = APIParser.readLong(parser, tag);
        }
    },
    VIEW_LOCATION {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.viewLocation = APIParser.readLong(parser, tag);
        }
    },
    /**
     * The PMID element goes into pmidToPromote as a long, so the field name differs from the
     * element name.
     */
    PMID {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.pmidToPromote = APIParser.readLong(parser, tag);
        }
    },
    /**
     * LABEL_COLLECTION_ID is stored as a long, the same type LabelCollectionTag uses for a
     * collection's ID.
     */
    LABEL_COLLECTION_ID {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelCollectionId = APIParser.readLong(parser, tag);
        }
    },
    /**
     * SIGNATURE and SPON are taken as plain strings; nothing here checks or interprets their
     * content.
     */
    SIGNATURE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.signature = APIParser.readString(parser, tag);
        }
    },
    SPON {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.spon = APIParser.readString(parser, tag);
        }
    },
    /**
     * FOOTER and the MORE_INFO elements are display texts, copied as read.
     */
    FOOTER {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.footer = APIParser.readString(parser, tag);
        }
    },
    MORE_INFO_TITLE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.moreInfoTitle = APIParser.readString(parser, tag);
        }
    },
    MORE_INFO_TEXT {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.moreInfoText = APIParser.readString(parser, tag);
        }
    },
    /**
     * MORE_INFO_TEXT_EXPANDED is a separate field from MORE_INFO_TEXT, and reading one does not
     * touch the other.
     */
    MORE_INFO_TEXT_EXPANDED {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.moreInfoTextExpanded = APIParser.readString(parser, tag);
        }
    },
    /**
     * Each disclaimer text has a companion _STYLE element with a field of its own. The two are
     * read independently, so a text may arrive without its style, and the style field then keeps
     * its prior value.
     */
    DISCLAIMER_HEADER_FEED {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerHeaderFeed = APIParser.readString(parser, tag);
        }
    },
    DISCLAIMER_HEADER_FEED_STYLE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerHeaderFeedStyle = APIParser.readString(parser, tag);
        }
    },
    DISCLAIMER_FOOTER_FEED {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerFooterFeed = APIParser.readString(parser, tag);
        }
    },
    DISCLAIMER_FOOTER_FEED_STYLE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerFooterFeedStyle = APIParser.readString(parser, tag);
        }
    },
    /**
     * The abstract disclaimers mirror the feed ones above: a header and a footer, each with its
     * own style field.
     */
    DISCLAIMER_HEADER_ABSTRACT {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerHeaderAbstract = APIParser.readString(parser, tag);
        }
    },
    DISCLAIMER_HEADER_ABSTRACT_STYLE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerHeaderAbstractStyle = APIParser.readString(parser, tag);
        }
    },
    DISCLAIMER_FOOTER_ABSTRACT {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerFooterAbstract = APIParser.readString(parser, tag);
        }
    },
    DISCLAIMER_FOOTER_ABSTRACT_STYLE {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disclaimerFooterAbstractStyle = APIParser.readString(parser, tag);
        }
    },
    /**
     * The three tracking URL fields are stored as strings, with no URL parsing.
     */
    TRACKING_URL_ABSTRACT_VIEW {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.trackingUrlAbstractView = APIParser.readString(parser, tag);
        }
    },
    TRACKING_URL_HTML_CLICK {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.trackingUrlHtmlClick = APIParser.readString(parser, tag);
        }
    },
    TRACKING_URL_PDF_CLICK {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.trackingUrlPdfClick = APIParser.readString(parser, tag);
        }
    },
    /**
     * From DISABLE_COMMENTS to the last constant, every field is a boolean read with readBoolean.
     * An absent element leaves its field at whatever value the object already had.
     */
    DISABLE_COMMENTS {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.disableComments = APIParser.readBoolean(parser, tag);
        }
    },
    HIDE_SHARES {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.hideShares = APIParser.readBoolean(parser, tag);
        }
    },
    HIDE_LIKES {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.hideLikes = APIParser.readBoolean(parser, tag);
        }
    },
    HIDE_RELATED_COLLECTIONS {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.hideRelatedCollections = APIParser.readBoolean(parser, tag);
        }
    },
    HIDE_RELATED_RESOURCES {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.hideRelatedResources = APIParser.readBoolean(parser, tag);
        }
    },
    HIGHLIGHT_CONCLUSION {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.highlightConclusion = APIParser.readBoolean(parser, tag);
        }
    },
    MINIFY_SHARE_TEXT {
        @Override
        public void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.minifyShareText = APIParser.readBoolean(parser, tag);
        }
    };

    /**
     * data must be non-null, since each override writes one of its fields; the XML, I/O and parse
     * exceptions declared here come from the APIParser readers.
     */
    public abstract void execute(APIPromotion data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
