// Stand-in for Firebase In-App Messaging (not served by the registry): with no campaign server there are no messages, so a triggered event shows nothing.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private final List<String> triggeredEvents = new ArrayList<>();

    private FirebaseInAppMessaging() {}

    public static FirebaseInAppMessaging getInstance() { return INSTANCE; }

    public void triggerEvent(String eventName) { triggeredEvents.add(eventName); }
}
