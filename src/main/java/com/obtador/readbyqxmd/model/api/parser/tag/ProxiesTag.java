/*
 * Collects proxies: PROXY passes the parser and tag to APIParser.readProxy and appends the
 * resulting APIProxy to the given list.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIProxy;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each PROXY element is read whole and appended, in document order.
 */
public enum ProxiesTag {
    PROXY {
        @Override
        public void execute(ArrayList<APIProxy> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readProxy(parser, tag));
        }
    };

    /**
     * Appends only: a second PROXY element adds a second entry rather than replacing the first,
     * and a failed read adds nothing because add runs only after the reader returns.
     */
    public abstract void execute(ArrayList<APIProxy> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
