/*
 * Reads one mesh heading element directly from the pull parser and appends it to the list it is
 * given. The element's text becomes the name, and its rank attribute becomes the numeric index.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.response.APIMeshHeading;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum MeshHeadingsTag {
    MESH_HEADING {
        @Override
        public void execute(ArrayList<APIMeshHeading> meshHeadings, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            APIMeshHeading heading = new APIMeshHeading();

            parser.require(XmlPullParser.START_TAG, null, tag);
            // getAttributeValue returns null when rank is missing, and Long.valueOf(null) then
            // throws NumberFormatException, which reaches the fallback below.
            String rank = parser.getAttributeValue(null, "rank");

            // For an empty element, next() returns END_TAG straight away, so name and index stay
            // unset but the heading is still added. A nested child tag instead fails the END_TAG
            // check with XmlPullParserException.
            int event = parser.next();
            if (event == XmlPullParser.TEXT) {
                heading.name = parser.getText();
                try {
                    // For example, rank "3" gives index 3, while a missing, non-numeric or
                    // too-large rank such as "x" gives 0.
                    heading.index = Long.valueOf(rank);
                } catch (NumberFormatException e) {
                    heading.index = Long.valueOf(0);
                }
                // nextTag skips whitespace after the text. If a child element follows the text,
                // the END_TAG check below throws.
                parser.nextTag();
            }
            parser.require(XmlPullParser.END_TAG, null, tag);

            meshHeadings.add(heading);
        }
    };

    public abstract void execute(ArrayList<APIMeshHeading> meshHeadings, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
