/*
 * Fills an APIRelatedPaper from two child elements: the target PMID, kept as a string, and the
 * list of papers, read by APIParser.readPapers.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIRelatedPaper;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum RelatedPaperTag {
    TARGET_PMID {
        @Override
        public void execute(APIRelatedPaper data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.targetPmid = APIParser.readString(parser, tag);
        }
    },
    /**
     * The papers field is replaced by the reader's result, so a second PAPERS element discards the
     * first.
     */
    PAPERS {
        @Override
        public void execute(APIRelatedPaper data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.papers = APIParser.readPapers(parser, tag);
        }
    };

    public abstract void execute(APIRelatedPaper data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;

}
