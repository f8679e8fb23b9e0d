/*
 * Builds a list of IP ranges: the single constant reads one range element via
 * APIParser.readIpRange and appends it to the list it is given. Each successful call adds one
 * entry, and identical ranges are all kept, in order.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIIpRange;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum IpRangesTag {
    IP_RANGE {
        @Override
        public void execute(ArrayList<APIIpRange> ipRanges, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            ipRanges.add(APIParser.readIpRange(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APIIpRange> ipRanges, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
