/*
 * Holds the site settings the service returns at startup, nested as result and then settings, and
 * read by Gson. Most switches are primitive ints, so an absent key reads as 0. A few are boxed
 * Integers, which stay null instead. isSDKVersionSupported compares the bundled version code
 * against the site's Android minimum.
 */
package com.dorvolia.src.model.network.bootstrap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dorvolia.src.Constants;

import lombok.Data;

@Data
public class BootstrapResponse {
    @SerializedName("result")
    @Expose
    public BootstrapResult result;

    @Data
    public static class BootstrapResult {
        @SerializedName("settings")
        @Expose
        public BootstrapSettings settings;

        @Data
        public static class BootstrapSettings {
            @SerializedName("sdk_enabled")
            @Expose
            public int sdkEnabled = 1;

            @SerializedName("minimum_android_sdk_version")
            @Expose
            public Integer minimumAndroidSdkVersion;

            /**
             * Kept as a String, unlike the Android minimum, which is an Integer compared
             * numerically.
             */
            @SerializedName("minimum_ios_sdk_version")
            @Expose
            public String minimumiOSSdkVersion;

            @SerializedName("enable_comment_sort")
            @Expose
            public int enableCommentSort;

            @SerializedName("enable_comments_trending_articles")
            @Expose
            public int enableCommentsTrendingArticles;

            @SerializedName("enable_tray_trending_articles")
            @Expose
            public int enableTrayTrendingArticles;

            @SerializedName("enable_dislikes")
            @Expose
            public int enableDislikes;

            @SerializedName("enable_top_comments_filtering")
            @Expose
            public int enableTopCommentsFiltering;

            @SerializedName("enable_reporting_reasons")
            @Expose
            public int enableReportingReasons;

            /**
             * Each of the two custom reasons pairs this kind of switch with its own name and
             * description strings below.
             */
            @SerializedName("enable_reporting_reasons_custom1")
            @Expose
            public int enableReportingReasonsCustom1;

            @SerializedName("enable_reporting_reasons_custom2")
            @Expose
            public int enableReportingReasonsCustom2;

            @SerializedName("reporting_reasons_custom1_name")
            @Expose
            public String reportingReasonsCustom1Name;

            @SerializedName("reporting_reasons_custom1_description")
            @Expose
            public String reportingReasonsCustom1Description;

            @SerializedName("reporting_reasons_custom2_name")
            @Expose
            public String reportingReasonsCustom2Name;

            @SerializedName("reporting_reasons_custom2_description")
            @Expose
            public String reportingReasonsCustom2Description;

            @SerializedName("reporting_reasons_enable_user_disagree")
            @Expose
            public int reportingReasonsEnableUserDisagree;

            /**
             * Boxed like the other Integer switches, so a missing key leaves null instead of 0,
             * and unboxing it without a null check throws.
             */
            @SerializedName("reporting_reasons_terms_service_enabled")
            @Expose
            public Integer reportingReasonsTermsServiceEnabled;

            @SerializedName("reporting_reasons_terms_service_url")
            @Expose
            public String reportingReasonsTermsServiceUrl;

            @SerializedName("reporting_reasons_community_guidelines_enabled")
            @Expose
            public Integer reportingReasonsCommunityGuidelinesEnabled;

            @SerializedName("reporting_reasons_community_guidelines_url")
            @Expose
            public String reportingReasonsCommunityGuidelinesUrl;

            @SerializedName("feedback_survey_sdk_enabled")
            @Expose
            public Integer feedbackSurveySdkEnabled;

            @SerializedName("feedback_survey_sdk_url")
            @Expose
            public String feedbackSurveySdkURL;

            @SerializedName("enable_muting")
            @Expose
            public int enableMuting;

            @SerializedName("disable_cookie_avatars")
            @Expose
            public int disableCookieAvatars;

            /**
             * Defaults to 300 when the key is absent, under the same construction condition as
             * sdkEnabled.
             */
            @SerializedName("show_more_character_limit")
            @Expose
            public int showMoreCharacterLimit = 300;

            /**
             * A version is supported while it is not below the minimum the site asks for.
             */
            public boolean isSDKVersionSupported() {
                // A null minimum means no limit, and the null check runs first so the unboxing
                // never sees null. For example, a minimum of 12 gives false when VERSION_CODE is
                // 11 and true when it is 12 or above.
                return minimumAndroidSdkVersion == null || Constants.VERSION_CODE >= minimumAndroidSdkVersion;
            }
        }
    }
}
