/*
 * Collects APIRecent entries: RECENT hands each element to APIParser.readRecent and appends the
 * result to the caller's list.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIRecent;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each RECENT element is read whole and appended, in document order.
 */
public enum RecentsTag {
    RECENT {
        @Override
        public void execute(ArrayList<APIRecent> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readRecent(parser, tag));
        }
    };

    /**
     * Entries keep their arrival order and are never deduplicated; a reader failure leaves that
     * entry out because add runs only after the read returns.
     */
    public abstract void execute(ArrayList<APIRecent> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
