/*
 * Reads one PMID element into a new APIPmid and appends it to the caller's list. The PMID is taken
 * from the element's text and a label paper id from its label_paper_id attribute.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.response.APIPmid;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum PmidsTag {
    PMID {
        @Override
        public void execute(ArrayList<APIPmid> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            APIPmid apiPmid = new APIPmid();
            parser.require(XmlPullParser.START_TAG, null, tag);
            // The attribute has to be read before next(), because once the parser leaves the start
            // tag its attributes can no longer be read.
            String labelPaperId = parser.getAttributeValue(null, "label_paper_id");
            if (parser.next() == XmlPullParser.TEXT) {
                String text = parser.getText();
                // Text that is not a valid long becomes 0 instead of failing the parse: for
                // example "123" gives 123 and "abc" gives 0.
                try {
                    apiPmid.pmid = Long.valueOf(text);
                } catch (NumberFormatException e) {
                    apiPmid.pmid = 0l;
                }
                // A missing attribute passes null to Long.valueOf, which throws
                // NumberFormatException, so it also becomes 0. If the element has no text, neither
                // field is assigned.
                try {
                    apiPmid.paperLabelId = Long.valueOf(labelPaperId);
                } catch (NumberFormatException e) {
                    apiPmid.paperLabelId = 0l;
                }
                parser.nextTag();
            }
            // Throws unless the parser sits on this element's end tag, so an element with child
            // elements fails here before anything is added.
            parser.require(XmlPullParser.END_TAG, null, tag);
            list.add(apiPmid);
        }
    };

    public abstract void execute(ArrayList<APIPmid> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
