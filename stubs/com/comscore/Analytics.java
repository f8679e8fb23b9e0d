// Stand-in for comScore's Analytics entry point (com.comscore analytics SDK): configuration and start; it sends nothing.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static boolean started;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
