/*
 * Stands in for Firebase's FirebaseInstanceId (firebase-iid needs Google's project settings and
 * servers): the token Google would issue for pushes to this install, here one random token made
 * once per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
