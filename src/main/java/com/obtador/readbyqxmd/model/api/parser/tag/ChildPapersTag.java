/*
 * Builds a list of child papers: the single constant reads one whole child-paper element through
 * APIParser.readChildPaper and appends it, so one call per element keeps them in document order,
 * duplicates included.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIChildPaper;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum ChildPapersTag {
    CHILD_PAPER {
        @Override
        public void execute(ArrayList<APIChildPaper> papers, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            papers.add(APIParser.readChildPaper(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIChildPaper> papers, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
