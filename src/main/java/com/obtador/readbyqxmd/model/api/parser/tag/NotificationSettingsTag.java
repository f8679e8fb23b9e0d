/*
 * Builds a caller-supplied list of notification settings: execute passes the element to
 * APIParser.readNotificationSetting and appends the result. Repeated elements add repeated
 * entries, and a reader that throws leaves the list as it was.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each NOTIFICATION_SETTING element is read whole and appended, in document order.
 */
public enum NotificationSettingsTag {
    NOTIFICATION_SETTING {
        @Override
        public void execute(ArrayList<APINotificationSetting> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            list.add(APIParser.readNotificationSetting(parser, tag));
        }
    };

    public abstract void execute(ArrayList<APINotificationSetting> list, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
