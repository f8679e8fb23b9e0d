// Stand-in for the old Firebase Instance ID API: the token is the messaging stand-in's token.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    public String getToken() { return FirebaseMessaging.getInstance().getToken().getResult(); }
}
