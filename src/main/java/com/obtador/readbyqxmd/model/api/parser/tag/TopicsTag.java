/*
 * Collects topics: each TOPIC element goes through APIParser.readTopic, and the APITopic it
 * returns is appended.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APITopic;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each TOPIC element is read whole and appended, in document order.
 */
public enum TopicsTag {
    TOPIC {
        @Override
        public void execute(ArrayList<APITopic> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readTopic(parser, tag));
        }
    };

    /**
     * Appends in document order with no check for duplicate ids; the caller supplies and owns the
     * list.
     */
    public abstract void execute(ArrayList<APITopic> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
