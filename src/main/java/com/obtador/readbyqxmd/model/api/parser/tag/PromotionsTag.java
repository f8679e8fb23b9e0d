/*
 * Collects promotions: the one constant hands the parser and tag to APIParser.readPromotion and
 * appends the APIPromotion it returns to the caller's list.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each PROMOTION element is read whole and appended, in document order.
 */
public enum PromotionsTag {
    PROMOTION {
        @Override
        public void execute(ArrayList<APIPromotion> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readPromotion(parser, tag));
        }
    };

    /**
     * The list is only appended to, never cleared or checked for duplicates, so the caller owns it
     * and decides whether it starts empty; a reader exception passes straight through and adds
     * nothing.
     */
    public abstract void execute(ArrayList<APIPromotion> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
