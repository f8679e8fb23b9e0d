/*
 * Gathers comments into a caller-supplied list: each execute parses one child element with
 * APIParser.readComment and appends it.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIComment;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each COMMENT element is read whole and appended, in document order.
 */
public enum CommentsTag {
    COMMENT {
        @Override
        public void execute(ArrayList<APIComment> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // The list keeps every comment, duplicates included, in call order; if readComment
            // throws, nothing is added and earlier entries stay.
            list.add(APIParser.readComment(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIComment> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
