// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): the
// messaging service cannot be had here. The token is made on this device and no message ever
// arrives.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    public static FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return true;
    }

    public Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString();
        return Task.forResult(token);
    }

    public Task<Void> deleteToken() {
        token = null;
        return Task.forResult(null);
    }
}
