/*
 * Maps each top-level element of an API reply to a handler that reads the element with an
 * APIParser reader and stores the result on an APIResponse. Every constant overrides execute with
 * a single assignment, except USERINFO, which reads a whole UserInfo and copies its fields across.
 * The caller supplies the parser and the tag text, and each handler passes both to its reader
 * unchanged. Handlers share nothing but the response they write. A field therefore ends up with
 * the value from the last handler that writes it, and a reader that throws leaves its target field
 * as it was.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.parser.UserInfo;
import com.obtador.readbyqxmd.model.api.response.APIResponse;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each execute only assigns, so if a reply element arrives twice the second value replaces the
 * first rather than being merged with it. Because the assignment happens after the reader returns,
 * a failure part-way through a reply keeps every field already filled.
 */
public enum RootTag {

    RESPONSE {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // The status code is read as an integer, while ids and counts such as userId,
            // totalPaper and totalFound are read with readLong.
            response.apiResponseCode = APIParser.readInteger(parser, tag);
        }
    },
    RESPONSEMESSAGE {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.apiResponseMessage = APIParser.readString(parser, tag);
        }
    },
    USER_ID {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.userId = APIParser.readLong(parser, tag);
        }
    },
    EMAIL {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // The top-level email goes to rootEmail, and the email inside USERINFO goes to
            // response.email. Neither can overwrite the other, so the two may differ in one reply.
            response.rootEmail = APIParser.readString(parser, tag);
        }
    },
    AUTH_KEY {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.authKey = APIParser.readString(parser, tag);
        }
    },
    SESSION_ID {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.sessionId = APIParser.readString(parser, tag);
        }
    },
    APPLE_REFRESH_TOKEN {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.appleRefreshToken = APIParser.readString(parser, tag);
        }
    },
    USERINFO {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Reads the whole nested user element into one UserInfo. If this throws, none of the
            // copies below run and every response field keeps its earlier value.
            UserInfo userInfo = APIParser.readUserInfo(parser, tag);
            // Each copy is unconditional. Whatever readUserInfo left in a UserInfo field,
            // including for a child element the reply omitted, overwrites the response value, even
            // one set earlier by another handler.
            response.email = userInfo.email;
            response.firstName = userInfo.firstName;
            response.lastName = userInfo.lastName;
            response.nickName = userInfo.nickName;
            response.librarySubscribeContactDate = userInfo.librarySubscribeContactDate;
            // description lands in userDescription, the only field in this list whose name changes
            // on the way across.
            response.userDescription = userInfo.description;
            response.isValidated = userInfo.isValidated;
            response.profession = userInfo.profession;
            response.specialty = userInfo.specialty;
            response.location = userInfo.location;
            response.institution = userInfo.institution;
            response.zipCode = userInfo.zipCode;
            response.npi = userInfo.npi;
            response.debugEnabled = userInfo.debugEnabled;
            response.analyticsEnabled = userInfo.analyticsEnabled;
            response.personalizedAdsEnabled = userInfo.personalizedAdsEnabled;
            response.gdprComplicanceRequired = userInfo.gdprComplicanceRequired;
            response.shouldShowPrivacyPolicy = userInfo.shouldShowPrivacyPolicy;
            response.shouldShowTermsOfUse = userInfo.shouldShowTermsOfUse;
            response.analyticsTrackingOptInPrompted = userInfo.analyticsTrackingOptInPrompted;
            response.personalizedAdsOptInPrompted = userInfo.personalizedAdsOptInPrompted;
            response.termsOfUseUrl = userInfo.termsOfUseUrl;
            response.privacyPolicyUrl = userInfo.privacyPolicyUrl;
            // UserInfo's personalizationCompleted and appleRefreshToken are not copied. In this
            // enum, response.personalizationCompleted and response.appleRefreshToken are set only
            // by the top-level PERSONALIZATION_COMPLETE and APPLE_REFRESH_TOKEN elements.
            response.setupComplete = userInfo.setupComplete;
        }
    },
    SPHINX {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Only totalFound is taken from what readSphinx returns. TOTAL_FOUND writes the same
            // field, so when a reply carries both, the handler that runs second decides the value.
            // For example, SPHINX giving 40 and then TOTAL_FOUND giving 12 leaves 12.
            response.totalFound = APIParser.readSphinx(parser, tag).totalFound;
        }
    },
    TOTAL_PAPER {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // totalPaper is a separate count from totalFound and is never touched by SPHINX.
            response.totalPaper = APIParser.readLong(parser, tag);
        }
    },
    USE_DEFAULT_URLPROTOCOL {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.useDefaultUrlProtocol = APIParser.readBoolean(parser, tag);
        }
    },
    PAPERS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // PAPERS and TRENDING_PAPERS share readPapers, and only the target field tells the two
            // lists apart.
            response.papers = APIParser.readPapers(parser, tag);
        }
    },
    TOPICS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.topics = APIParser.readTopics(parser, tag);
        }
    },
    INSTITUTIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.institutions = APIParser.readInstitutions(parser, tag);
        }
    },
    PROXIES {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.proxies = APIParser.readProxies(parser, tag);
        }
    },
    RECENTS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.recents = APIParser.readRecents(parser, tag);
        }
    },
    LABELS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.labels = APIParser.readLabels(parser, tag);
        }
    },
    JOURNALS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // JOURNALS uses readJournals, while RECOMMEND_JOURNALS below has its own reader and
            // field.
            response.journals = APIParser.readJournals(parser, tag);
        }
    },
    TOTAL_FOUND {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // A plain long count that shares totalFound with SPHINX above, so the two elements
            // compete for one field.
            response.totalFound = APIParser.readLong(parser, tag);
        }
    },
    KEYWORDS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.keywords = APIParser.readKeywords(parser, tag);
        }
    },
    SPECIALTIES {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.specialties = APIParser.readSpecialties(parser, tag);
        }
    },
    CATEGORIES {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.categories = APIParser.readCategories(parser, tag);
        }
    },
    LINKS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.links = APIParser.readLinks(parser, tag);
        }
    },
    LABEL_COLLECTIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // readLabelCollections also serves RECOMMEND_LABEL_COLLECTIONS and
            // PROMOTED_LABEL_COLLECTIONS. Each writes its own field, so all three lists can come
            // back in one reply.
            response.labelCollections = APIParser.readLabelCollections(parser, tag);
        }
    },
    LOCATIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.locations = APIParser.readLocations(parser, tag);
        }
    },
    PROFILE {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.profile = APIParser.readProfile(parser, tag);
        }
    },
    PROFESSIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.professions = APIParser.readProfessions(parser, tag);
        }
    },
    RESULTS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // A results element at this level is always read as label collection results and
            // stored in labelCollectionResults, not in a general results field.
            response.labelCollectionResults = APIParser.readLabelCollectionResults(parser, tag);
        }
    },
    NOTIFICATION_SETTINGS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.notificationSettings = APIParser.readNotificationSettings(parser, tag);
        }
    },
    COMMENTS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.comments = APIParser.readComments(parser, tag);
        }
    },
    PROMOTIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // readPromotions also feeds labelCollectionPromotions through
            // LABEL_COLLECTION_PROMOTIONS, and the two lists are kept apart only by field.
            response.promotions = APIParser.readPromotions(parser, tag);
        }
    },
    PERSONALIZATION_COMPLETE {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // The only writer of response.personalizationCompleted in this enum, since USERINFO
            // does not copy the value UserInfo holds.
            response.personalizationCompleted = APIParser.readBoolean(parser, tag);
        }
    },
    DEVICE_ID {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.deviceId = APIParser.readString(parser, tag);
        }
    },
    CURRENT_CONSENTS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // CURRENT_CONSENTS fills consents. REQUIRED_CONSENTS and CONSENTS_TO_REQUESTS below
            // each use their own reader and field, so the three consent lists never overwrite one
            // another.
            response.consents = APIParser.readCurrentConsents(parser, tag);
        }
    },
    REQUIRED_CONSENTS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.requiredConsents = APIParser.readRequiredConsents(parser, tag);
        }
    },
    CONSENTS_TO_REQUESTS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.consentsToRequest = APIParser.readConsentsToRequests(parser, tag);
        }
    },
    FOLLOWERS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Followers are read with the label collection follower reader and stored in the
            // followers field.
            response.followers = APIParser.readLabelCollectionFollowers(parser, tag);
        }
    },
    RELATED_PAPERS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.relatedPapers = APIParser.readRelatedPapers(parser, tag);
        }
    },
    TRENDING_PAPERS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Uses the same reader as PAPERS, but the result lands in trendingPapers, so a reply
            // can carry both lists without one replacing the other.
            response.trendingPapers = APIParser.readPapers(parser, tag);
        }
    },
    RECOMMEND_JOURNALS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Uses a dedicated recommend reader, unlike the recommended label collections below,
            // which reuse the ordinary label collection reader.
            response.recommendJournals = APIParser.readRecommendJournals(parser, tag);
        }
    },
    RECOMMEND_KEYWORDS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            response.recommendKeywords = APIParser.readRecommendKeywords(parser, tag);
        }
    },
    RECOMMEND_LABEL_COLLECTIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Reuses readLabelCollections, so recommended label collections have the same shape as
            // those under LABEL_COLLECTIONS.
            response.recommendLabelCollections = APIParser.readLabelCollections(parser, tag);
        }
    },
    PROMOTED_LABEL_COLLECTIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Also uses readLabelCollections, and differs from the two constants above only in the
            // field it fills.
            response.promotedLabelCollections = APIParser.readLabelCollections(parser, tag);
        }
    },
    LABEL_COLLECTION_PROMOTIONS {
        @Override
        public void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException{
            // Uses the same reader as PROMOTIONS and writes a separate field, so both promotion
            // lists survive in one reply.
            response.labelCollectionPromotions = APIParser.readPromotions(parser, tag);
        }
    },

    /**
     * The semicolon closes the constant list, which the language requires before the abstract
     * method that follows.
     */
    ;

    /**
     * Abstract, so every constant must supply its own handler, and a constant added without a body
     * does not compile. tag is passed through to the APIParser readers unchanged.
     */
    public abstract void execute(APIResponse response, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}
