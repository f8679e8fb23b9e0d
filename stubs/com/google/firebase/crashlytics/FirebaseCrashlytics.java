// Stand-in for Firebase Crashlytics (not served by the registry): keeps breadcrumbs, keys and recorded exceptions in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private final Map<String, String> keys = new HashMap<>();
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    /**
     * Unlike the real SDK, this flag is stored but never read, and logs, keys and exceptions are
     * never uploaded.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public void log(String message) { logs.add(message); }

    public void recordException(Throwable throwable) { exceptions.add(throwable); }

    public void setCustomKey(String key, String value) { keys.put(key, value); }
}
