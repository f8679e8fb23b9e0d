package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILabel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each LABEL element is read whole and appended, in document order.
 */
public enum LabelsTag {
    LABEL {
        @Override
        public void execute(ArrayList<APILabel> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readLabel(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APILabel> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
