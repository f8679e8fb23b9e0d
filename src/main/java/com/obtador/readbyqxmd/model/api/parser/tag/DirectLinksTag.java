/*
 * Builds a list of direct links: the single constant reads one full element with
 * APIParser.readDirectLink and appends it to the list it is given, so repeated elements pile up in
 * document order with no deduplication.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIDirectLink;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum  DirectLinksTag {
    DIRECT_LINK {
        @Override
        public void execute(ArrayList<APIDirectLink> links, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            links.add(APIParser.readDirectLink(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIDirectLink> links, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
