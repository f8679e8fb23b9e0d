// Stand-in for Firebase Analytics (not served by the registry): keeps the consent, the collection switch and the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {}
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {}
    }

    private static FirebaseAnalytics instance;

    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    private final Map<String, String> userProperties = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) { consent.putAll(consentSettings); }

    public void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    /** Events are kept only while collection is enabled and analytics storage is not denied. */
    public void logEvent(String name, Bundle params) {
        // Only the event name is kept and the params bundle is dropped. Nothing leaves the device,
        // unlike the real SDK, which uploads events with their parameters.
        if (collectionEnabled && consent.get(ConsentType.ANALYTICS_STORAGE) != ConsentStatus.DENIED) events.add(name);
    }

    public void setUserProperty(String name, String value) { userProperties.put(name, value); }

    public void setUserId(String id) { userId = id; }
}
