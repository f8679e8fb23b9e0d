/*
 * Fills one APIRelatedResource, with one constant per child element, each assigning what an
 * APIParser reader returns. The ID and PMID elements are read with readInteger, and all the others
 * with readString. Each call overwrites its field, so a repeated element keeps its last value.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIRelatedResource;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The abstract execute declares no ParseException. No constant here can call a reader that
 * declares it unless the abstract signature, and every caller, is widened first.
 */
public enum  RelatedResourceTag {
    /**
     * The ID element is stored in the identifier field.
     */
    ID {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.identifier = APIParser.readInteger(parser, tag);
        }
    },
    AUTHOR {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.author = APIParser.readString(parser, tag);
        }
    },
    TITLE {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.title = APIParser.readString(parser, tag);
        }
    },
    DESCRIPTION {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.description = APIParser.readString(parser, tag);
        }
    },
    /**
     * Link and link title are separate strings, and nothing here checks that both are present.
     */
    LINK {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.link = APIParser.readString(parser, tag);
        }
    },
    LINK_TITLE {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.linkTitle = APIParser.readString(parser, tag);
        }
    },
    /**
     * The PMID is read with readInteger, matching ParentPaperTag rather than PaperTag's readLong.
     */
    PMID {
        @Override
        public void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
            resource.pmid = APIParser.readInteger(parser, tag);
        }
    };

    public abstract void execute(APIRelatedResource resource, XmlPullParser parser, String tag) throws XmlPullParserException, IOException;
}
