/*
 * Maps each child element of a user record to a handler that reads it through APIParser and stores
 * it on a UserInfo. Each constant's execute is one assignment to one UserInfo field. A repeated
 * child therefore replaces the earlier value, and an absent child leaves the field as UserInfo
 * initialised it. The filled UserInfo is the type that RootTag.USERINFO receives from readUserInfo
 * and copies onto an APIResponse. Two fields set here, personalizationCompleted and
 * appleRefreshToken, are not part of that copy.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.parser.UserInfo;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Constant names do not always match the fields they fill. For example, LICENSE_NPI sets npi and
 * ANALYTICS_TRACKING_ENABLED sets analyticsEnabled, so check each body before renaming a field or
 * a constant.
 */
public enum UserInfoTag {

    EMAIL {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // RootTag.USERINFO copies this to response.email, which is separate from the
            // response.rootEmail that the top-level email element fills.
            userInfo.email = APIParser.readString(parser, tag);
        }
    },
    NAME_FIRST {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.firstName = APIParser.readString(parser, tag);
        }
    },
    NAME_LAST {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.lastName = APIParser.readString(parser, tag);
        }
    },
    NAME_NICK {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.nickName = APIParser.readString(parser, tag);
        }
    },
    DESCRIPTION {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // RootTag.USERINFO copies this to response.userDescription, the one field renamed in
            // that copy.
            userInfo.description = APIParser.readString(parser, tag);
        }
    },
    LIBRARY_SUBSCRIBE_CONTACT_DATE {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // The only date read in either enum. If readDate throws, the exception leaves execute
            // and librarySubscribeContactDate keeps its previous value.
            userInfo.librarySubscribeContactDate = APIParser.readDate(parser, tag);
        }
    },
    IS_VALIDATED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.isValidated = APIParser.readBoolean(parser, tag);
        }
    },
    PROFESSION {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // PROFESSION, SPECIALTY, LOCATION and INSTITUTION each use a singular reader and fill
            // one field apiece. RootTag reads the top-level professions, specialties, locations
            // and institutions with the plural list readers instead.
            userInfo.profession = APIParser.readProfession(parser, tag);
        }
    },
    SPECIALTY {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.specialty = APIParser.readSpecialty(parser, tag);
        }
    },
    LOCATION {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.location = APIParser.readLocation(parser, tag);
        }
    },
    INSTITUTION {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.institution = APIParser.readInstitution(parser, tag);
        }
    },
    LICENSE_NPI {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // The NPI is read with readString into npi, not as a number, and is then copied to
            // response.npi.
            userInfo.npi = APIParser.readString(parser, tag);
        }
    },
    SETUP_COMPLETE {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.setupComplete = APIParser.readBoolean(parser, tag);
        }
    },
    ZIP_CODE {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.zipCode = APIParser.readString(parser, tag);
        }
    },
    PERSONALIZATION_COMPLETE {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Set here but not copied by RootTag.USERINFO. The response takes its
            // personalizationCompleted from the top-level PERSONALIZATION_COMPLETE element
            // instead.
            userInfo.personalizationCompleted = APIParser.readBoolean(parser, tag);
        }
    },
    GDPR_COMPLIANCE_REQUIRED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // The field name keeps the spelling used by both UserInfo and APIResponse, so a rename
            // must touch the RootTag.USERINFO copy as well.
            userInfo.gdprComplicanceRequired = APIParser.readBoolean(parser, tag);
        }
    },
    SHOULD_SHOW_PRIVACY_POLICY {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.shouldShowPrivacyPolicy = APIParser.readBoolean(parser, tag);
        }
    },
    SHOULD_SHOW_TERMS_OF_USE {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.shouldShowTermsOfUse = APIParser.readBoolean(parser, tag);
        }
    },
    ANALYTICS_TRACKING_ENABLED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // ANALYTICS_TRACKING_ENABLED and PERSONALIZED_ADS_ENABLED hold the current setting.
            // The two PROMPTED constants below hold separate flags in their own fields, and
            // RootTag.USERINFO copies all four.
            userInfo.analyticsEnabled = APIParser.readBoolean(parser, tag);
        }
    },
    PERSONALIZED_ADS_ENABLED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.personalizedAdsEnabled = APIParser.readBoolean(parser, tag);
        }
    },
    ANALYTICS_TRACKING_PROMPTED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.analyticsTrackingOptInPrompted = APIParser.readBoolean(parser, tag);
        }
    },
    PERSONALIZED_ADS_PROMPTED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.personalizedAdsOptInPrompted = APIParser.readBoolean(parser, tag);
        }
    },
    PRIVACY_POLICY_URL {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.privacyPolicyUrl = APIParser.readString(parser, tag);
        }
    },
    TERMS_OF_USE_URL {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            userInfo.termsOfUseUrl = APIParser.readString(parser, tag);
        }
    },
    APPLE_REFRESH_TOKEN {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Not copied by RootTag.USERINFO. In that enum, response.appleRefreshToken is set only
            // by the top-level APPLE_REFRESH_TOKEN element.
            userInfo.appleRefreshToken = APIParser.readString(parser, tag);
        }
    },
    DEBUG_ENABLED {
        @Override
        public void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Read as a boolean and copied by RootTag.USERINFO to response.debugEnabled.
            userInfo.debugEnabled = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * The semicolon ends the constant list, which the language needs before the abstract method
     * declaration.
     */
    ;

    /**
     * Each constant must override this, and tag is handed to the APIParser readers unchanged.
     */
    public abstract void execute(UserInfo userInfo, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
