// Stand-in for Firebase Instance ID: tokens are made here, nothing reaches a server; the messaging
// host (a test here) starts the service and calls onTokenRefresh. Only the members this app calls are here.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Made once per process, the same on every call. */
    public String getToken() {
        return token;
    }
}
