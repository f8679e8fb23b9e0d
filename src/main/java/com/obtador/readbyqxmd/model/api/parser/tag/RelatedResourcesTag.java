/*
 * Builds the list of related resources. Each RELATED_RESOURCE element is read into an
 * APIRelatedResource by APIParser.readRelatedResource and appended to the caller's list in
 * document order.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIRelatedResource;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum RelatedResourcesTag {
    RELATED_RESOURCE {
        @Override
        public void execute(ArrayList<APIRelatedResource> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // If the read throws, nothing is appended and the list keeps only the entries read
            // before.
            APIRelatedResource data = APIParser.readRelatedResource(parser, tag);
            list.add(data);
        }
    };

    public abstract void execute(ArrayList<APIRelatedResource> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
