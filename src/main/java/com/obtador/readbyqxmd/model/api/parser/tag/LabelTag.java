/*
 * Sets one APILabel field per child element of a label. Each constant reads the element's content
 * with the APIParser reader that matches the field's type and assigns the result to the target
 * object. The constants hold no state, and each call overwrites its field, so a repeated element
 * leaves the last value; when a reader throws, the field keeps what it had.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILabel;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APILabel from the child elements of its element.
 */
public enum LabelTag {
    /**
     * ID is read as a long into identifier, while ID_V2 next is read as a string into
     * identifierV2; the two are separate fields.
     */
    ID {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    ID_V2 {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifierV2 = APIParser.readString(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    /**
     * The DESCRIPTION element fills labelDescription and IS_PUBLIC fills labelPublic, so here the
     * field names differ from the element names.
     */
    DESCRIPTION {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelDescription = APIParser.readString(parser, tag);
        }
    },
    IS_PUBLIC {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelPublic = APIParser.readBoolean(parser, tag);
        }
    },
    SHARE_URL {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.shareUrl = APIParser.readString(parser, tag);
        }
    },
    /**
     * FOLLOWER_COUNT, NB_PAPER and LABEL_COLLECTION_ID are all read with readLong.
     */
    FOLLOWER_COUNT {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.followerCount = APIParser.readLong(parser, tag);
        }
    },
    NB_PAPER {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.nbPaper = APIParser.readLong(parser, tag);
        }
    },
    LABEL_COLLECTION_ID {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelCollectionId = APIParser.readLong(parser, tag);
        }
    },
    /**
     * PMIDS and PAPERS each read a nested list in one call and replace, rather than extend,
     * whatever list the label held.
     */
    PMIDS {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.pmids = APIParser.readPmids(parser, tag);
        }
    },
    PAPERS {
        @Override
        public void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.papers = APIParser.readPapers(parser, tag);
        }
    };

    /**
     * Every override writes one field on data, so data must be non-null.
     */
    public abstract void execute(APILabel data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
