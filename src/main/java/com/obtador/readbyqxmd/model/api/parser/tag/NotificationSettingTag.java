/*
 * Fills an APINotificationSetting from the child elements of a notification setting, one constant
 * per element. Each constant reads its element's content through an APIParser reader and assigns
 * one field of the target. NOTIFICATION_ID and RANK are read as integers, NAME as a string, and
 * the four push and email elements as booleans. A repeated element overwrites the earlier value.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APINotificationSetting from the child elements of its element.
 */
public enum NotificationSettingTag {
    NOTIFICATION_ID {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.notificationId = APIParser.readInteger(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    RANK {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.rank = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * PUSH_ENABLED and PUSH_SETTING fill two separate booleans, pushEnabled and pushSet. The email
     * pair below splits the same way into emailEnabled and emailSet, and each of the four is read
     * independently.
     */
    PUSH_ENABLED {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.pushEnabled = APIParser.readBoolean(parser, tag);
        }
    },
    PUSH_SETTING {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.pushSet = APIParser.readBoolean(parser, tag);
        }
    },
    EMAIL_ENABLED {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.emailEnabled = APIParser.readBoolean(parser, tag);
        }
    },
    EMAIL_SETTING {
        @Override
        public void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.emailSet = APIParser.readBoolean(parser, tag);
        }
    };

    /**
     * Every override assigns one field of data before returning, so data must be non-null.
     */
    public abstract void execute(APINotificationSetting data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
