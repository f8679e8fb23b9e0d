// Stand-in for Adobe Mobile's Config: the context, the privacy status (kept in preferences) and debug logging.
package com.adobe.mobile;

import android.content.Context;
import android.content.SharedPreferences;

public final class Config {
    private static Context context;
    private static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN;
    private static boolean debugLogging;

    private Config() {}

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
        String stored = prefs().getString("privacy", null);
        if (stored != null) privacyStatus = MobilePrivacyStatus.valueOf(stored);
    }

    public static Context getContext() { return context; }

    public static MobilePrivacyStatus getPrivacyStatus() { return privacyStatus; }

    /** Opting out drops the hits waiting to be sent. */
    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
        if (context != null) prefs().edit().putString("privacy", status.name()).apply();
        if (status == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT) Analytics.clearQueue();
    }

    public static void setDebugLogging(Boolean enabled) { debugLogging = enabled != null && enabled; }

    public static Boolean getDebugLogging() { return debugLogging; }

    private static SharedPreferences prefs() { return context.getSharedPreferences("adobe_stand_in", Context.MODE_PRIVATE); }
}
