// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid 17.x), which no registry here serves with
// FirebaseInstanceIdService: holds the device's push token.
package com.google.firebase.iid;

/**
 * Keeps the push token in memory; null until a token is set (by a test, or by a NEW_TOKEN start of the messaging
 * service).
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private volatile String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
