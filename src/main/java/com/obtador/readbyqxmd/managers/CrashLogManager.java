package com.obtador.readbyqxmd.managers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * Sends breadcrumbs, handled exceptions and user details to the crash reporter, so a later crash
 * report shows what led to it.
 */
public class CrashLogManager {

    private static CrashLogManager ourInstance;

    public static synchronized CrashLogManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new CrashLogManager();
        }
        return ourInstance;
    }

    private CrashLogManager() {
    }

    public void leaveBreadcrumb(String breadcrumb) {
        FirebaseCrashlytics.getInstance().log(breadcrumb);
    }

    public void logHandledException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void addMetaData(Map<String, String> metaData) {
        for (Map.Entry<String, String> entry : metaData.entrySet()) {
            FirebaseCrashlytics.getInstance().setCustomKey(entry.getKey(), entry.getValue());
        }
    }
}
