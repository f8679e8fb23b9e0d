// Stand-in for Google Mobile Ads' MobileAds: initialization reports the one built-in adapter as ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        Map<String, AdapterStatus> statusMap = new HashMap<>();
        // Unlike the real SDK, this stub does no setup and posts one fixed READY entry to the main
        // thread.
        statusMap.put("com.google.android.gms.ads.MobileAds",
                new AdapterStatus(AdapterStatus.State.READY, "stand-in ad server", 0));
        InitializationStatus status = () -> statusMap;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static boolean isInitialized() { return initialized; }
}
