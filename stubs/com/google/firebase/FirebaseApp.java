package com.google.firebase;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase's com.google.firebase.FirebaseApp (firebase-common): the default app, made
 * by {@link #initializeApp(Context)}, holding the application context. There are no FirebaseOptions
 * here, so the persistence key encodes the app name and the package name (the real one encodes the
 * app name and the options' application id).
 */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // The SDK gives null without resource options; this always makes the app.
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public Context getApplicationContext() {
        return this.applicationContext;
    }

    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(DEFAULT_APP_NAME.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(this.applicationContext.getPackageName().getBytes(StandardCharsets.UTF_8), flags);
    }
}
