package com.obtador.readbyqxmd.model.api.response;

import com.github.jasminb.jsonapi.models.errors.Error;
import com.github.jasminb.jsonapi.models.errors.Errors;
import com.obtador.readbyqxmd.model.QxError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One answer of the API server. APIParser fills it from an XML body; a JSON body is kept whole in
 * responseString for the caller to read. Fields of elements that were absent stay null.
 */
public class APIResponse {

    /**
     * The value of the response element when the server did what was asked.
     */
    public static final int API_RESPONSE_CODE_SUCCESS = 1;

    public int httpStatusCode;
    public Integer apiResponseCode;
    public String apiResponseMessage;
    public String responseString;

    /**
     * Errors found after the body was read, such as a JSON:API document the server sent with
     * errors. They make success() false.
     */
    public List<QxError> errors = new ArrayList<>();

    public Long userId;
    public String rootEmail;
    public String email;
    public String authKey;
    public String sessionId;
    public String appleRefreshToken;
    public String deviceId;

    public String firstName;
    public String lastName;
    public String nickName;
    public String userDescription;
    public Boolean isValidated;
    public APIProfession profession;
    public APISpecialty specialty;
    public APILocation location;
    public APIInstitution institution;
    public String zipCode;
    public String npi;
    public Boolean debugEnabled;
    public Boolean analyticsEnabled;
    public Boolean personalizedAdsEnabled;
    public Boolean gdprComplicanceRequired;
    public Boolean shouldShowPrivacyPolicy;
    public Boolean shouldShowTermsOfUse;
    public Boolean analyticsTrackingOptInPrompted;
    public Boolean personalizedAdsOptInPrompted;
    public String termsOfUseUrl;
    public String privacyPolicyUrl;
    public boolean setupComplete;
    public Date librarySubscribeContactDate;

    public Long totalFound;
    public Long totalPaper;
    public Boolean useDefaultUrlProtocol;
    public Boolean personalizationCompleted;

    public ArrayList<APIPaper> papers;
    public ArrayList<APITopic> topics;
    public ArrayList<APIInstitution> institutions;
    public ArrayList<APIProxy> proxies;
    public ArrayList<APIRecent> recents;
    public ArrayList<APILabel> labels;
    public ArrayList<APIJournal> journals;
    public ArrayList<APIKeyword> keywords;
    public ArrayList<APISpecialty> specialties;
    public ArrayList<APICategory> categories;
    public ArrayList<APILink> links;
    public ArrayList<APILabelCollection> labelCollections;
    public ArrayList<APILocation> locations;
    public APIProfile profile;
    public ArrayList<APIProfession> professions;
    public ArrayList<APILabelCollectionResult> labelCollectionResults;
    public ArrayList<APINotificationSetting> notificationSettings;
    public ArrayList<APIComment> comments;
    public ArrayList<APIPromotion> promotions;
    public ArrayList<APIConsentUser> consents;
    public ArrayList<APIConsentLocation> requiredConsents;
    public ArrayList<APIConsentLocation> consentsToRequest;
    public APIFollowers followers;
    public ArrayList<APIRelatedPaper> relatedPapers;
    public ArrayList<APIPaper> trendingPapers;
    public ArrayList<APIJournal> recommendJournals;
    public ArrayList<APIKeyword> recommendKeywords;
    public ArrayList<APILabelCollection> recommendLabelCollections;
    public ArrayList<APILabelCollection> promotedLabelCollections;
    public ArrayList<APIPromotion> labelCollectionPromotions;

    /**
     * True when the HTTP status is 2xx, the server's response code (when it sent one) says
     * success, and no errors were added afterwards.
     */
    public boolean success() {
        return httpStatusCode >= 200 && httpStatusCode < 300
                && (apiResponseCode == null || apiResponseCode == API_RESPONSE_CODE_SUCCESS)
                && errors.isEmpty();
    }

    /**
     * The errors this response carries, as the listeners get them: the server's message when it
     * refused the call, else the HTTP status, plus any errors added afterwards.
     */
    public List<QxError> getErrors() {
        List<QxError> result = new ArrayList<>();
        if (apiResponseCode != null && apiResponseCode != API_RESPONSE_CODE_SUCCESS) {
            result.add(new QxError(QxError.ErrorType.API, apiResponseCode, apiResponseMessage));
        } else if ((httpStatusCode < 200 || httpStatusCode >= 300) && errors.isEmpty()) {
            result.add(new QxError(QxError.ErrorType.HTTP, httpStatusCode, apiResponseMessage));
        }
        result.addAll(errors);
        return result;
    }

    public void addJsonApiErrors(Errors jsonApiErrors) {
        if (jsonApiErrors == null || jsonApiErrors.getErrors() == null) {
            errors.add(new QxError(QxError.ErrorType.PARSE, httpStatusCode, null));
            return;
        }
        for (Error error : jsonApiErrors.getErrors()) {
            int code = 0;
            try {
                code = Integer.parseInt(error.getStatus());
            } catch (NumberFormatException e) {
                // a status that is not a number keeps code 0
            }
            errors.add(new QxError(QxError.ErrorType.API, code,
                    error.getDetail() != null ? error.getDetail() : error.getTitle()));
        }
    }
}
