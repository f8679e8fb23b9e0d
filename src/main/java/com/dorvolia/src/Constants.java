/*
 * Holds fixed settings and endpoint addresses shared across the SDK: version identifiers, timing
 * and limit values, the action names used for local broadcasts, and service base URLs. The static
 * initializer builds each public base path by appending a versioned path segment to its private
 * host URL, so every path is ready as soon as the class loads. Most fields are final compile-time
 * constants; the URL fields are not final and get their values in the static initializer.
 */
package com.dorvolia.src;

import com.dorvolia.src.services.translations.Language;

public final class Constants {

    public static final int VERSION_CODE = 103;

    /**
     * Derived from VERSION_CODE, so changing the int also changes this string; with 103 it yields
     * "103".
     */
    public static final String VERSION_CODE_STRING = String.valueOf(VERSION_CODE);

    public static final int HEIGHT_UPDATE_FREQUENCY = 200;

    public static final Language DEFAULT_LANGUAGE = Language.ENGLISH;

    public static final int TYPING_EVENT_INTERVAL = 5;
    public static final int TYPING_PROMPT_DURATION = 5;

    public static final String LOGIN_RADIUS_API_KEY = "YOUR_LOGIN_RADIUS_API_KEY";
    public static final String RECAPTCHA_API_KEY = "YOUR_RECAPTCHA_SITE_KEY";

    public static final String POWERED_BY_URL = "https://galveren.com";
    public static final String PRIVACY_POLICY_URL = POWERED_BY_URL + "/privacy-policy/";

    /**
     * Sixteen ARGB colors, each with an alpha byte of ff, so all are fully opaque. The C-style
     * declaration is the same as int[]. Only the array reference is final, so any caller can still
     * overwrite its elements.
     */
    public static final int AVATAR_COLORS[] = {
            0xffd4145a,
            0xff8e78ff,
            0xffff7300,
            0xfffbb03b,
            0xffed1e79,
            0xff009244,
            0xffed1c24,
            0xff2e3192,
            0xfffc7d7b,
            0xffffcc00,
            0xff3aa17e,
            0xff4f00bc,
            0xff09c9be,
            0xff662d8c,
            0xff00a8c5,
            0xff0053ae
    };

    public static final int SHOW_CARACTER_WARNING_BEFORE = 20;
    public static final int SHOW_CARACTER_ERROR_BEFORE = 10;

    public static final String USER_AGENT = "galveren/android";

    public static final String SYNDICATION_HEADER_NAME = "X-Request-Signature";

    // Notifications
    public static final String NOTIFICATION_CONNECTION_CHANGE      = "CONNECTION_CHANGE";
    /**
     * Action strings for local broadcasts. DorvoLia.initialize sends
     * NOTIFICATION_CONNECTION_CHANGE with a boolean STATUS extra, and receivers must register for
     * the exact string value.
     */
    public static final String NOTIFICATION_REFRESH_CONTAINER_TIME = "REFRESH_CONTAINER_TIME";
    public static final String NOTIFICATION_REFRESH_CONTAINER_TIME_START = "REFRESH_CONTAINER_TIME_START";
    /**
     * The constant name and its value differ ("REFRESH_NOTIFICATIONS"), so a receiver that matches
     * on the raw string must use the value, not the name.
     */
    public static final String NOTIFICATION_REFRESH_NOTIFICATION_COUNT   = "REFRESH_NOTIFICATIONS";
    public static final String NOTIFICATION_USER_AUTH_CHANGE       = "USER_AUTH_CHANGE";
    public static final String NOTIFICATION_USER_MUTED             = "USER_MUTED";
    public static final String NOTIFICATION_USER_UNMUTED           = "USER_UNMUTED";

    // SharedPreferences
    public static final String PREFERENCES_NAME = "us.playwiththepros.swingshot.UserAuthInfo";

    public static final int USER_REFRESH_FREQUENCY = 2;

    public static final int DEFAULT_FIRST_AD_POSITION = 3;

    // Development

    public static final boolean IS_MOCK_BUILD = false;
    /**
     * Both flags are compile-time constants, so the compiler may leave out code guarded by them
     * when they are false.
     */
    public static final boolean IS_DEV_VERSION = false;

    // Urls

    private static String liveCommentsBaseUrl;
    /**
     * Each private host field ends in a slash, so its public path is formed by plain
     * concatenation. These fields are not final and get their values only in the static
     * initializer below.
     */
    public static String liveCommentsBasePath;
    private static String liveReviewsBaseUrl;
    public static String liveReviewsBasePath;
    private static String liveChatBaseUrl;
    public static String liveChatBasePath;
    private static String pollsBaseUrl;
    public static String pollsBasePath;
    private static String mainBaseUrl;
    public static String mainBasePath;
    public static String authBaseUrl;
    private static String interactionsBaseUrl;
    public static String interactionsBasePath;
    private static String notificationsBaseUrl;
    public static String notificationsBasePath;
    private static String ingestorBaseUrl;
    public static String ingestorBasePath;
    private static String eventFeedBaseUrl;
    public static String eventFeedBasePath;
    private static String loginRadiusBaseUrl;
    public static String loginRadiusBasePath;

    // Static initializer

    static {
        // For example, liveCommentsBasePath becomes the host URL followed by v4/livecomments/. It
        // ends in a slash, so endpoint names can be appended directly.
        liveCommentsBaseUrl = "https://livecomments.galveren.co/";
        liveCommentsBasePath = liveCommentsBaseUrl + "v4/livecomments/";

        liveReviewsBaseUrl = "https://livereviews.galveren.co/";
        liveReviewsBasePath = liveReviewsBaseUrl + "v1/livereviews/";

        liveChatBaseUrl = "https://chat.galveren.co/";
        liveChatBasePath = liveChatBaseUrl + "v4/chat/";

        pollsBaseUrl = "https://polls.galveren.co/";
        pollsBasePath = pollsBaseUrl + "v1/polls/";

        mainBaseUrl = "https://api.galveren.co/";
        mainBasePath = mainBaseUrl + "v2/";

        // Unlike the other hosts, authBaseUrl has no trailing slash and no versioned path, so
        // callers appending to it must supply the leading slash.
        authBaseUrl = "https://auth.galveren.co";

        interactionsBaseUrl = "https://interaction.galveren.co/";
        interactionsBasePath = interactionsBaseUrl + "v4/interaction/";

        notificationsBaseUrl = "https://notifications.galveren.co/";
        notificationsBasePath = notificationsBaseUrl + "v5/";

        ingestorBaseUrl = "https://i.galveren.co/";
        ingestorBasePath = ingestorBaseUrl + "v3/";

        // Uses the wss scheme for a secure WebSocket. The resulting path ends in eventfeed with no
        // trailing slash.
        eventFeedBaseUrl = "wss://realtimeeventfeeds.galveren.co/";
        eventFeedBasePath = eventFeedBaseUrl + "eventfeed";

        // The external identity API base. Its path segment, identity/v2/, is the only one here
        // that is not a service-named version path.
        loginRadiusBaseUrl = "https://api.loginradius.com/";
        loginRadiusBasePath = loginRadiusBaseUrl + "identity/v2/";
    }
}
