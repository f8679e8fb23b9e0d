/*
 * Fills one APIDirectLink from XML. Each constant's execute reads its element through APIParser
 * and assigns one field of the link it is given, changing it in place. Only ID is read as a
 * number, through readInteger; the rank, URLs and labels all stay strings. The PDF and HTML
 * targets each arrive as a URL and a label in separate elements.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIDirectLink;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum DirectLinkTag {
    ID {
        @Override
        public void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            directLink.identifier = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * The link rank is kept as a string, so no numeric parsing or range check happens here.
     */
    LINK_RANK {
        @Override
        public void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            directLink.linkRank = APIParser.readString(parser, tag);
        }
    },
    PDF_URL {
        @Override
        public void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            directLink.pdfUrl = APIParser.readString(parser, tag);
        }
    },
    PDF_LABEL {
        @Override
        public void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            directLink.pdfLabel = APIParser.readString(parser, tag);
        }
    },
    HTML_URL {
        @Override
        public void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            directLink.htmlUrl = APIParser.readString(parser, tag);
        }
    },
    HTML_LABEL {
        @Override
        public void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            directLink.htmlLabel = APIParser.readString(parser, tag);
        }
    };

    /**
     * None of these overrides declares ParseException, but the abstract method does, so callers
     * must still handle it.
     */
    public abstract void execute(APIDirectLink directLink, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
