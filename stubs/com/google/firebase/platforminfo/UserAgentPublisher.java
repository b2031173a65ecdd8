package com.google.firebase.platforminfo;

/**
 * Stand-in for Firebase's com.google.firebase.platforminfo.UserAgentPublisher (firebase-common, not
 * used here because FirebaseApp is a stand-in): gives the user agent string of the SDKs in use.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
