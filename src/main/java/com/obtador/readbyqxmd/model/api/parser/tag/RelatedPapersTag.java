/*
 * Collects related paper entries. Each RELATED_PAPER element is parsed by
 * APIParser.readRelatedPaper and appended to the caller's list in document order, with duplicates
 * kept.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIRelatedPaper;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum RelatedPapersTag {
    RELATED_PAPER {
        @Override
        public void execute(ArrayList<APIRelatedPaper> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // The entry is appended only after the read returns, so if the read throws, the list
            // is left unchanged.
            APIRelatedPaper data = APIParser.readRelatedPaper(parser, tag);
            list.add(data);
        }
    };

    public abstract void execute(ArrayList<APIRelatedPaper> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
