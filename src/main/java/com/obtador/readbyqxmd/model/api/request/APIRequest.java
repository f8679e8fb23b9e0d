/*
 * Describes a single API call before it is sent: a relative path, a flag saying whether the answer
 * is JSON, and an ordered map of parameters already turned into strings. Static state picks the
 * server: the chosen ApiEnvironment and a cached base address read from system properties, both
 * shared by every request. Static factory methods build the request for each endpoint, the setters
 * at the end write parameters through setParameter and its format step, and getUrl and
 * getEncodedParameters then give the address and the body.
 */
package com.obtador.readbyqxmd.model.api.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One call to the API server: a path under the server's base address and its parameters, sent as
 * an HTTP POST form. Lists go as comma-separated values, dates as "yyyy-MM-dd HH:mm:ss" in UTC
 * and flags as 1 or 0. A parameter set to null is left out. The server answers in XML, read by
 * APIParser, except for the calls marked as JSON, whose body is kept as it came.
 */
public class APIRequest {

    /**
     * The constant order matters: setApiEnvironment picks by position, so 0 is PROD, 1 STAGING, 2
     * QA and 3 DEVINT, and inserting or reordering constants changes which server a stored index
     * means.
     */
    public enum ApiEnvironment {
        PROD,
        STAGING,
        QA,
        DEVINT
    }

    /**
     * Shared by all requests; PROD until setApiEnvironment runs.
     */
    private static ApiEnvironment apiEnvironment = ApiEnvironment.PROD;
    /**
     * Cached base address; null means not read yet or not configured, and getApiBaseUrl tries the
     * lookup again while it is null.
     */
    private static String apiBaseUrl;

    /**
     * Chooses the server environment by its index in ApiEnvironment and reads its base address:
     * the system property "read.api.base.<environment>" (e.g. read.api.base.staging), else
     * "read.api.base". Runs and tests point it at their own server. Without either, calls fail
     * with a NETWORK error.
     */
    public static void setApiEnvironment(int index) {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException before either static field
        // changes, so the previous environment stays in effect.
        apiEnvironment = ApiEnvironment.values()[index];
        // The address is read again at once, replacing the cached value from the previous
        // environment.
        apiBaseUrl = readApiBaseUrl(apiEnvironment);
    }

    private static String readApiBaseUrl(ApiEnvironment environment) {
        String base = System.getProperty("read.api.base." + environment.name().toLowerCase(Locale.US));
        // The environment property wins: with both read.api.base.qa and read.api.base set and QA
        // chosen, the first is returned.
        return base != null ? base : System.getProperty("read.api.base");
    }

    public static ApiEnvironment getApiEnvironment() {
        return apiEnvironment;
    }

    /**
     * The base address of the chosen environment, or null when none is configured.
     */
    public static String getApiBaseUrl() {
        // Because the lookup repeats while the result is null, a property set after startup is
        // picked up on the next call; once found, the value stays cached until setApiEnvironment
        // runs again.
        if (apiBaseUrl == null) {
            apiBaseUrl = readApiBaseUrl(apiEnvironment);
        }
        return apiBaseUrl;
    }

    /**
     * Relative to the base address; the compound subclass passes null here.
     */
    private final String path;
    /**
     * True only for the four factories in the registration lookups region, which use the
     * two-argument constructor with true; every other request is false.
     */
    private final boolean jsonResponse;
    /**
     * LinkedHashMap keeps parameters in the order they were first set, so the encoded body is
     * stable; replacing a value keeps its place, while removing it and setting it again moves it
     * to the end.
     */
    private final Map<String, String> parameters = new LinkedHashMap<>();

    /**
     * Protected, so requests come from the factory methods below or from subclasses; this form
     * expects an XML answer.
     */
    protected APIRequest(String path) {
        this(path, false);
    }

    protected APIRequest(String path, boolean jsonResponse) {
        this.path = path;
        this.jsonResponse = jsonResponse;
    }

    public String getPath() {
        return path;
    }

    public boolean isJsonResponse() {
        return jsonResponse;
    }

    public Map<String, String> getParameters() {
        // A read-only view, not a copy: later setParameter calls show through it.
        return Collections.unmodifiableMap(parameters);
    }

    public String getParameter(String name) {
        // Returns the formatted string, e.g. "1" after setPrintPaper(true), or null when the
        // parameter is unset.
        return parameters.get(name);
    }

    /**
     * The full address of this call, or null when no server is configured.
     */
    public String getUrl() {
        String base = getApiBaseUrl();
        if (base == null) {
            return null;
        }
        // Exactly one slash joins base and path: for getPapersRequest, a base ending in "/v1"
        // gives "/v1/papers/get", and a base ending in "/v1/" gives the same.
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    /**
     * The parameters as an application/x-www-form-urlencoded body.
     */
    public String getEncodedParameters() {
        StringBuilder builder = new StringBuilder();
        try {
            // Values are never null here because setParameter removes a name instead of storing
            // null.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Both name and value are form-encoded, so a space becomes "+" and "&" becomes
                // "%26"; a value "a b" under email is sent as email=a+b.
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    public void setParameter(String name, Object value) {
        // Null means absent: wrapper setters such as setPMID(null) or setIsPublic(null) drop the
        // parameter, whereas the primitive boolean setters always send 1 or 0.
        if (value == null) {
            parameters.remove(name);
        } else {
            // Values are converted once, when set, so a later change to a passed collection or
            // Date does not alter the stored text.
            parameters.put(name, format(value));
        }
    }

    private static String format(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            // SimpleDateFormat keeps mutable state, so a fresh instance per call avoids sharing
            // one across threads; Locale.US keeps the digits ASCII whatever the device locale.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format((Date) value);
        }
        // An empty collection gives an empty string, so the parameter is still sent as its name
        // followed by "=" and nothing; a null item becomes the text "null".
        if (value instanceof Collection) {
            StringBuilder builder = new StringBuilder();
            for (Object item : (Collection<?>) value) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                // Each item is formatted again, so a list of true and false becomes "1,0" and a
                // list of Dates becomes UTC timestamps joined by commas.
                builder.append(format(item));
            }
            return builder.toString();
        }
        // Numbers and strings fall through to String.valueOf; a Long pmid of 123 is sent as "123".
        return String.valueOf(value);
    }

    // region account

    /** Logs in with the session cookie the sign-in pages left in the WebView. */
    public static APIRequest loginRequest() {
        return new APIRequest("login/cookie");
    }

    public static APIRequest emailLoginRequest(String email, String password) {
        // Both values are stored as given; a null password removes the parameter rather than
        // sending an empty one.
        APIRequest request = new APIRequest("login/email");
        request.setParameter("email", email);
        request.setParameter("password", password);
        return request;
    }

    public static APIRequest checkAuthKeyRequest() {
        return new APIRequest("login/check");
    }

    public static APIRequest sendResetLinkRequest(String email) {
        APIRequest request = new APIRequest("password/reset");
        request.setParameter("email", email);
        return request;
    }

    /** The user's details and everything the user follows, in one answer. */
    public static APIRequest getAllInfoRequest() {
        return new APIRequest("user/all");
    }

    /**
     * Like most factories here, this sets no parameters; callers add them with the setters at the
     * end before sending.
     */
    public static APIRequest setRegisterInfoRequest() {
        return new APIRequest("user/set");
    }

    public static APIRequest setSubscriptions() {
        return new APIRequest("user/subscriptions");
    }

    /** setupComplete is "1" when done, "0" when not. */
    public static APIRequest setSetupComplete(String setupComplete) {
        APIRequest request = new APIRequest("user/setup_complete");
        // Stored as a string and sent unchanged; passing "1" gives the same text setParameter
        // would produce for true.
        request.setParameter("setup_complete", setupComplete);
        return request;
    }

    public static APIRequest getProfileInfo() {
        return new APIRequest("user/profile");
    }

    public static APIRequest setGcmRegistrationIdRequest() {
        return new APIRequest("user/push_token");
    }

    public static APIRequest getNotificationSettingsRequest() {
        return new APIRequest("notifications/get");
    }

    public static APIRequest setNotificationSettingsRequest() {
        return new APIRequest("notifications/set");
    }

    /** Sends the user's consents as a JSON:API document (setConsentJson). */
    public static APIRequest setConsentsJson() {
        // The answer is still treated as XML, because the one-argument constructor leaves
        // jsonResponse false.
        return new APIRequest("consents/set");
    }

    // endregion

    // region registration lookups (JSON:API answers)

    public static APIRequest getSpecialtiesRequest(Long professionId) {
        // A null professionId leaves profession_id out, so the request is sent without it.
        APIRequest request = new APIRequest("registration/specialties", true);
        request.setParameter("profession_id", professionId);
        return request;
    }

    public static APIRequest getProfessionsRequest() {
        return new APIRequest("registration/professions", true);
    }

    public static APIRequest getLocationsRequest() {
        return new APIRequest("registration/locations", true);
    }

    /** Institutions whose e-mail domain or name match the text. */
    public static APIRequest getPotentialInstitutions(String term) {
        APIRequest request = new APIRequest("institutions/potential", true);
        // A null term drops the parameter; otherwise the term is form-encoded with the rest of the
        // body, so spaces and symbols can be passed as typed.
        request.setParameter("term", term);
        return request;
    }

    // endregion

    // region papers

    public static APIRequest getPapersRequest() {
        return new APIRequest("papers/get");
    }

    /** As getPapersRequest, for a reader without an account. */
    public static APIRequest getPapersOpenRequest() {
        // The open/ prefix marks the account-free variants; each differs from its signed-in
        // counterpart only in this path.
        return new APIRequest("open/papers/get");
    }

    /** The featured feed: papers chosen for the user's specialties. */
    public static APIRequest getSpecialtyPapersRequest() {
        return new APIRequest("papers/featured");
    }

    public static APIRequest searchPapersRequest() {
        return new APIRequest("papers/search");
    }

    public static APIRequest getRelatedOrTrendingPapersRequest() {
        return new APIRequest("papers/related");
    }

    public static APIRequest getCrawlerLinksRequest() {
        return new APIRequest("papers/links");
    }

    public static APIRequest setThumbStatusRequest() {
        return new APIRequest("papers/thumb");
    }

    public static APIRequest addShareRequest() {
        return new APIRequest("papers/share");
    }

    /** Reports papers the user scrolled past in a feed. */
    public static APIRequest addSkipPapersRequest() {
        return new APIRequest("papers/viewed");
    }

    public static APIRequest setAccessStatusRequest() {
        return new APIRequest("papers/access_status");
    }

    public static APIRequest trackHtmlUrl(String url) {
        // The address travels form-encoded in the body, so any query string inside it arrives
        // intact.
        APIRequest request = new APIRequest("papers/track_html_url");
        request.setParameter("url", url);
        return request;
    }

    public static APIRequest markPaperReadRequest() {
        // Each kind of read (pdf, html, abstract) has a separate duration endpoint below;
        // setDuration writes the duration parameter they share.
        return new APIRequest("read/pdf");
    }

    public static APIRequest markPaperReadDurationRequest() {
        return new APIRequest("read/pdf_duration");
    }

    public static APIRequest markPaperHtmlReadRequest() {
        return new APIRequest("read/html");
    }

    public static APIRequest markPaperHtmlReadDurationRequest() {
        return new APIRequest("read/html_duration");
    }

    public static APIRequest markAbstractReadRequest() {
        return new APIRequest("read/abstract");
    }

    public static APIRequest markAbstractReadDurationRequest() {
        return new APIRequest("read/abstract_duration");
    }

    public static APIRequest getRecentsRequest() {
        return new APIRequest("recents/get");
    }

    public static APIRequest promotionView() {
        return new APIRequest("promotions/viewed");
    }

    // endregion

    // region comments

    public static APIRequest getCommentsRequest() {
        return new APIRequest("comments/get");
    }

    public static APIRequest addCommentRequest() {
        return new APIRequest("comments/add");
    }

    public static APIRequest removeCommentRequest() {
        return new APIRequest("comments/remove");
    }

    public static APIRequest setCommentStatusRequest() {
        return new APIRequest("comments/status");
    }

    // endregion

    // region journals, keywords, specialties

    public static APIRequest getJournalsRequest() {
        return new APIRequest("journals/get");
    }

    public static APIRequest getSearchJournalRequest() {
        return new APIRequest("journals/search");
    }

    public static APIRequest getSearchJournalOpenRequest() {
        return new APIRequest("open/journals/search");
    }

    /** Specialties with the journals suggested for them. */
    public static APIRequest getSuggestedJournalsRequest() {
        return new APIRequest("specialties/get");
    }

    public static APIRequest getSpecialtiesOpenRequest() {
        return new APIRequest("open/specialties/get");
    }

    public static APIRequest getKeywordsRequest() {
        return new APIRequest("keywords/get");
    }

    public static APIRequest setKeywordsRequest() {
        return new APIRequest("keywords/set");
    }

    public static APIRequest removeKeywordsRequest() {
        return new APIRequest("keywords/remove");
    }

    // endregion

    // region labels and collections

    public static APIRequest getLabelsRequest() {
        return new APIRequest("labels/get");
    }

    /** Creates a label (no label id) or changes one, and adds a paper to it when a pmid is set. */
    public static APIRequest setLabelRequest() {
        return new APIRequest("labels/set");
    }

    /** Deletes a label, or only takes a paper out of it when a pmid is set. */
    public static APIRequest removeLabelRequest() {
        return new APIRequest("labels/remove");
    }

    /** The user's labels after the changes sent before it. */
    public static APIRequest getAffectedLabelRequest() {
        // Builds the same labels/get request as getLabelsRequest; only the factory name differs.
        return new APIRequest("labels/get");
    }

    public static APIRequest getLabelCollectionsRequest() {
        return new APIRequest("collections/get");
    }

    public static APIRequest getSearchLabelCollectionRequest() {
        return new APIRequest("collections/search");
    }

    public static APIRequest getSearchLabelCollectionOpenRequest() {
        return new APIRequest("open/collections/search");
    }

    public static APIRequest getLabelCollectionsRecommendationsRequest() {
        return new APIRequest("collections/recommended");
    }

    public static APIRequest getLabelCollectionsRecommendationsOpenRequest() {
        return new APIRequest("open/collections/recommended");
    }

    public static APIRequest getLabelFollowers() {
        return new APIRequest("collections/followers");
    }

    // endregion

    // region institutions and proxies

    public static APIRequest getInstitutionsRequest() {
        return new APIRequest("institutions/get");
    }

    public static APIRequest setProxySettingsRequest() {
        return new APIRequest("proxies/set_settings");
    }

    public static APIRequest removeProxySettings() {
        return new APIRequest("proxies/remove_settings");
    }

    public static APIRequest setProxyLoginStatus() {
        return new APIRequest("proxies/login_status");
    }

    // endregion

    // region parameters

    public void setPMID(Long pmid) { setParameter("pmid", pmid); }
    /**
     * Collection setters send a comma-joined list, e.g. pmids 11 and 12 become "11,12"; an empty
     * collection still sends the name with an empty value.
     */
    public void setPMIDs(Collection<Long> pmids) { setParameter("pmids", pmids); }
    public void setDoi(String doi) { setParameter("doi", doi); }
    public void setPage(Long page) { setParameter("page", page); }
    public void setLimit(Long limit) { setParameter("limit", limit); }
    public void setSort(String sort) { setParameter("sort", sort); }
    public void setSearchTerm(String searchTerm) { setParameter("search_term", searchTerm); }
    public void setTerm(String term) { setParameter("term", term); }
    /**
     * Primitive boolean setters always store "1" or "0"; only a direct setParameter call with null
     * can remove these keys.
     */
    public void setPrintPaper(boolean printPaper) { setParameter("print_paper", printPaper); }
    public void setPrintPMID(boolean printPMID) { setParameter("print_pmid", printPMID); }
    public void setPrintLabel(boolean printLabel) { setParameter("print_label", printLabel); }
    public void setPrintJournal(boolean printJournal) { setParameter("print_journal", printJournal); }
    public void setPrintCategory(boolean printCategory) { setParameter("print_category", printCategory); }
    public void setPrintProxy(boolean printProxy) { setParameter("print_proxy", printProxy); }
    public void setPrintInstitution(boolean printInstitution) { setParameter("print_institution", printInstitution); }
    public void setMergePMID(boolean mergePMID) { setParameter("merge_pmid", mergePMID); }
    public void setPersonalizedPromotions(boolean personalizedPromotions) { setParameter("personalized_promotions", personalizedPromotions); }
    public void setJournalIDs(Collection<Long> journalIDs) { setParameter("journal_ids", journalIDs); }
    public void setKeywordIDs(Collection<Long> keywordIDs) { setParameter("keyword_ids", keywordIDs); }
    public void setKeywordNames(Collection<String> keywordNames) { setParameter("keyword_names", keywordNames); }
    public void setLabelCollectionIDs(Collection<Long> labelCollectionIDs) { setParameter("label_collection_ids", labelCollectionIDs); }
    public void setExtraSpecialtyIDs(Collection<Long> extraSpecialtyIDs) { setParameter("extra_specialty_ids", extraSpecialtyIDs); }
    public void setSpecialtyIds(Collection<Long> specialtyIds) { setParameter("specialty_ids", specialtyIds); }
    public void setSpecialtyID(Long specialtyID) { setParameter("specialty_id", specialtyID); }
    public void setSpecialtyVersion(Long specialtyVersion) { setParameter("specialty_version", specialtyVersion); }
    public void setExcludeSubscribed(boolean excludeSubscribed) { setParameter("exclude_subscribed", excludeSubscribed); }
    public void setLabelID(String labelID) { setParameter("label_id", labelID); }
    public void setLabelName(String labelName) { setParameter("label_name", labelName); }
    public void setLabelDescription(String labelDescription) { setParameter("label_description", labelDescription); }
    /**
     * A Boolean, unlike the print flags: null removes is_public, while true or false sends 1 or 0.
     */
    public void setIsPublic(Boolean isPublic) { setParameter("is_public", isPublic); }
    public void setStartLabelPaperIdAfter(Long labelPaperId) { setParameter("start_label_paper_id_after", labelPaperId); }
    public void setEndLabelPaperId(Long labelPaperId) { setParameter("end_label_paper_id", labelPaperId); }
    /**
     * Date setters go through the UTC formatting in format, so the device time zone does not
     * change the text sent.
     */
    public void setPaperUpdateAfterDate(Date date) { setParameter("paper_update_after_date", date); }
    public void setStartDate(Date startDate) { setParameter("start_date", startDate); }
    public void setEndDate(Date endDate) { setParameter("end_date", endDate); }
    public void setExcludeDate(boolean excludeDate) { setParameter("exclude_date", excludeDate); }
    public void setStartRank(Long startRank) { setParameter("start_rank", startRank); }
    public void setExcludeRank(boolean excludeRank) { setParameter("exclude_rank", excludeRank); }
    public void setPromotionId(String promotionId) { setParameter("promotion_id", promotionId); }
    public void setPromotionIds(Collection<String> promotionIds) { setParameter("promotion_ids", promotionIds); }
    public void setCommentID(Long commentID) { setParameter("comment_id", commentID); }
    public void setFromID(Long fromID) { setParameter("from_id", fromID); }
    public void setToID(Long toID) { setParameter("to_id", toID); }
    public void setContent(String content) { setParameter("content", content); }
    public void setThumb(Long thumb) { setParameter("thumb", thumb); }
    public void setReport(Long report) { setParameter("report", report); }
    /**
     * Both setStatus overloads write the same status key, so the last call wins: setStatus(2L)
     * followed by setStatus("x") sends status=x.
     */
    public void setStatus(Long status) { setParameter("status", status); }
    public void setStatus(String status) { setParameter("status", status); }
    public void setData(String data) { setParameter("data", data); }
    public void setConsentJson(String consentJson) { setParameter("consent_json", consentJson); }
    public void setProfileUserId(Long profileUserId) { setParameter("profile_user_id", profileUserId); }
    /**
     * The key is profile_nick_name, with an extra underscore the method name does not show.
     */
    public void setProfileNickname(String profileNickname) { setParameter("profile_nick_name", profileNickname); }
    public void setForce(boolean force) { setParameter("force", force); }
    public void setInstitutionID(Long institutionID) { setParameter("institution_id", institutionID); }
    public void setProxyID(Long proxyID) { setParameter("proxy_id", proxyID); }
    /**
     * The key is the singular proxy_setting_id, although the method name says Settings.
     */
    public void setProxySettingsID(Long proxySettingsID) { setParameter("proxy_setting_id", proxySettingsID); }
    public void setProxySettingsIDs(Collection<Long> proxySettingsIDs) { setParameter("proxy_setting_ids", proxySettingsIDs); }
    public void setLoginType(String loginType) { setParameter("login_type", loginType); }
    public void setUsername(String username) { setParameter("username", username); }
    public void setExtraInput1(String extraInput1) { setParameter("extra_input1", extraInput1); }
    public void setExtraInput2(String extraInput2) { setParameter("extra_input2", extraInput2); }
    public void setLinkIDs(Collection<String> linkIDs) { setParameter("link_ids", linkIDs); }
    public void setPdfUrl(String pdfUrl) { setParameter("pdf_url", pdfUrl); }
    public void setScreenType(String screenType) { setParameter("screen_type", screenType); }
    public void setScreenLabelCollectionId(Long collectionId) { setParameter("screen_label_collection_id", collectionId); }
    public void setDuration(Long duration) { setParameter("duration", duration); }
    public void setShareType(String shareType) { setParameter("share_type", shareType); }
    public void setRegistrationId(String registrationId) { setParameter("registration_id", registrationId); }
    public void setEnabled(boolean enabled) { setParameter("enabled", enabled); }
    public void setLibrarySubscribeContactDate(Date date) { setParameter("library_subscribe_contact_date", date); }
    public void setTermsOfUseAcceptedDate(Date date) { setParameter("terms_of_use_accepted_date", date); }
    public void setPrivacyPolicyAcceptedDate(Date date) { setParameter("privacy_policy_accepted_date", date); }

    // endregion
}
