/*
 * Sends events, screen views and user details to Firebase Analytics, and event triggers to
 * Firebase In-App Messaging. initialize must run before getInstance returns anything but null. All
 * analytics calls use the application context kept at initialization.
 */
package com.obtador.readbyqxmd.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.obtador.readbyqxmd.model.db.DBUser;

/**
 * Sends the app's events, screens and user details to analytics, and the triggers of in-app
 * messages.
 */
public class AnalyticsManager {

    private static AnalyticsManager ourInstance;

    private final Context context;

    /**
     * Keeps the application context, so the long-lived instance holds no activity; later calls do
     * not replace it.
     */
    public static synchronized void initialize(Context context) {
        if (ourInstance == null) {
            ourInstance = new AnalyticsManager(context.getApplicationContext());
        }
    }

    /**
     * Null until initialize has run.
     */
    public static AnalyticsManager getInstance() {
        return ourInstance;
    }

    private AnalyticsManager(Context context) {
        this.context = context;
    }

    public void trackFirebaseEvent(String eventName) {
        // Logs the event with no parameters.
        trackFirEvent(eventName, null);
    }

    public void trackFirEvent(String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }

    public void trackScreenName(Activity activity, String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // The screen class is the activity's simple class name, or null without an activity.
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity == null ? null : activity.getClass().getSimpleName());
        trackFirEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public void inAppMsgTriggerEvent(String eventName) {
        FirebaseInAppMessaging.getInstance().triggerEvent(eventName);
    }

    /**
     * Tags the events that follow with the logged-in user, or with nobody after a logout.
     */
    public void setUserDetails() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        UserManager userManager = UserManager.getInstance();
        // With no UserManager or no active user the id is null, which clears it for the events
        // that follow.
        Long userId = userManager == null ? null : userManager.getActiveUserId();
        analytics.setUserId(userId == null ? null : String.valueOf(userId));
        DBUser user = userId == null ? null : userManager.getDbUser();
        // A missing user, profession or specialty sets the property to null, clearing it.
        analytics.setUserProperty("profession", user == null || user.getProfession() == null ? null : user.getProfession().getName());
        analytics.setUserProperty("specialty", user == null || user.getSpecialty() == null ? null : user.getSpecialty().getName());
    }
}
