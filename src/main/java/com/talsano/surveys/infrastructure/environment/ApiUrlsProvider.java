/*
 * Builds the survey SDK's endpoint URLs from two bases, a survey host and a respondent host, each
 * read once in the constructor from manifest meta-data or a built-in default. Endpoint templates
 * contain a {workspaceKey} placeholder, and per-survey templates also contain {surveyId}; both are
 * filled by plain string replacement at call time. The workspace key is fetched from its provider
 * on every call rather than stored. Only the config endpoint uses the survey host; the other
 * endpoints use the respondent host.
 */
package com.talsano.surveys.infrastructure.environment;

import android.content.Context;

import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.helpers.ManifestMetaData;

import java.net.MalformedURLException;
import java.net.URL;

public class ApiUrlsProvider {

    private final String surveyBaseUrl;
    private final String respondentBaseUrl;
    private final WorkspaceKeyProvider workspaceKeyProvider;
    private final Logger logger;

    public ApiUrlsProvider(Context context,
                           WorkspaceKeyProvider workspaceKeyProvider,
                           Logger logger) {
        this.logger = logger;
        this.workspaceKeyProvider = workspaceKeyProvider;
        surveyBaseUrl = obtainSurveyHost(context);
        respondentBaseUrl = obtainRespondentHost(context);
    }

    /**
     * Throws MalformedURLException when the resolved string has no known protocol, for example a
     * meta-data override without a scheme.
     */
    public URL getConfigEndpoint() throws MalformedURLException {
        return new URL(getEndpointStringUrl(surveyBaseUrl, "workspaces/{workspaceKey}/mobile_surveys_v5_0.json"));
    }

    public URL getInstalledEndpoint() throws MalformedURLException {
        return new URL(getEndpointStringUrl(respondentBaseUrl, "workspaces/{workspaceKey}/installed.json"));
    }

    public URL getAnswersEndpoint(String surveyId) throws MalformedURLException {
        return getRespondentUrl("workspaces/{workspaceKey}/surveys/{surveyId}/answered_v3.json", surveyId);
    }

    public URL getSeenEndpoint(String surveyId) throws MalformedURLException {
        return getRespondentUrl("workspaces/{workspaceKey}/surveys/{surveyId}/seen.json", surveyId);
    }

    private String obtainSurveyHost(Context context) {
        return obtainHost("com.talsano.surveys.surveyBaseUrl", "https://survey.talsano.com/", context);
    }

    private String obtainRespondentHost(Context context) {
        return obtainHost("com.talsano.surveys.respondentBaseUrl", "https://respondent.talsano.com/", context);
    }

    // Manifest meta-data may override the default host
    private String obtainHost(String metadataName, String defaultValue, Context context) {
        String url = ManifestMetaData.obtainOrNull(metadataName, context);
        if (url == null) {
            return defaultValue;
        }
        logger.log("Url overridden: " + url + " / " + metadataName);
        return url;
    }

    /**
     * replace substitutes every occurrence and does no URL-encoding. A null workspace key makes
     * String.replace throw NullPointerException.
     */
    private String getEndpointStringUrl(String hostUrl, String endpoint) {
        return (hostUrl + endpoint)
                .replace("{workspaceKey}", workspaceKeyProvider.getWorkspaceKey());
    }

    /**
     * The survey id is substituted after the workspace key. For example, surveyId "42" turns
     * .../surveys/{surveyId}/seen.json into .../surveys/42/seen.json.
     */
    private URL getRespondentUrl(String endpoint, String surveyId) throws MalformedURLException {
        final String url = getEndpointStringUrl(respondentBaseUrl, endpoint);
        return new URL(url.replace("{surveyId}", surveyId));
    }
}
