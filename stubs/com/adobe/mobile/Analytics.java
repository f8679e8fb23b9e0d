// Stand-in for Adobe Mobile's Analytics: page views (states) and actions become hits; with no collection server the hits stay queued.
package com.adobe.mobile;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    /** One tracking call: a state (page view) or an action, with its context data. */
    public static final class Hit {
        public final boolean isAction;
        public final String name;
        public final Map<String, Object> contextData;

        Hit(boolean isAction, String name, Map<String, Object> contextData) {
            this.isAction = isAction;
            this.name = name;
            this.contextData = Collections.unmodifiableMap(contextData == null ? new HashMap<>() : new HashMap<>(contextData));
        }
    }

    private static final List<Hit> queue = new ArrayList<>();

    private Analytics() {}

    public static void trackState(String state, Map<String, Object> contextData) { add(new Hit(false, state, contextData)); }

    public static void trackAction(String action, Map<String, Object> contextData) { add(new Hit(true, action, contextData)); }

    private static synchronized void add(Hit hit) {
        if (Config.getPrivacyStatus() == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT) return;
        if (Boolean.TRUE.equals(Config.getDebugLogging())) Log.d("ADBMobile", (hit.isAction ? "action " : "state ") + hit.name + " " + hit.contextData);
        queue.add(hit);
    }

    public static synchronized long getQueueSize() { return queue.size(); }

    public static synchronized List<Hit> getQueuedHits() { return new ArrayList<>(queue); }

    public static synchronized void clearQueue() { queue.clear(); }
}
