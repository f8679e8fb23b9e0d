/*
 * Builds a caller-supplied list of label collections: execute hands the element to
 * APIParser.readLabelCollection, which builds one APILabelCollection, and appends the result.
 * Repeated elements give repeated entries, and if the reader throws nothing is appended while
 * earlier entries remain.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each LABEL_COLLECTION element is read whole and appended, in document order.
 */
public enum LabelCollectionsTag {
    LABEL_COLLECTION {
        @Override
        public void execute(ArrayList<APILabelCollection> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readLabelCollection(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APILabelCollection> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
