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
    private String userId;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void setCrashlyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public boolean isCrashlyticsCollectionEnabled() { return collectionEnabled; }

    public void log(String message) { logs.add(message); }

    public void recordException(Throwable throwable) { exceptions.add(throwable); }

    public void setCustomKey(String key, String value) { keys.put(key, value); }

    public void setCustomKey(String key, boolean value) { keys.put(key, String.valueOf(value)); }

    public void setCustomKey(String key, int value) { keys.put(key, String.valueOf(value)); }

    public void setUserId(String id) { userId = id; }

    public List<String> getLogs() { return new ArrayList<>(logs); }

    public List<Throwable> getRecordedExceptions() { return new ArrayList<>(exceptions); }
}
