/*
 * Fills one APIIpRange from XML. Each constant's execute reads its element with
 * APIParser.readString and stores the text in one field of the range it is given. All four values
 * stay text, the identifier included. Nothing here parses addresses, checks that the lower bound
 * does not exceed the upper bound, or stops both the bounds and the CIDR field from being set on
 * one range.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIIpRange;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum IpRangeTag {
    IP_ID {
        @Override
        public void execute(APIIpRange ipRange, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            ipRange.identifier = APIParser.readString(parser, tag);
        }
    },
    UPPER_BOUND {
        @Override
        public void execute(APIIpRange ipRange, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            ipRange.upperBound = APIParser.readString(parser, tag);
        }
    },
    LOWER_BOUND {
        @Override
        public void execute(APIIpRange ipRange, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            ipRange.lowerBound = APIParser.readString(parser, tag);
        }
    },
    CIDR {
        @Override
        public void execute(APIIpRange ipRange, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            ipRange.cidr = APIParser.readString(parser, tag);
        }
    };

    public abstract void execute(APIIpRange ipRange, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}
