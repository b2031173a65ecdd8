package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingRegistrar: its component
 * factory (a private lambda in the SDK that builds FirebaseMessaging). There is no messaging SDK
 * here, so it builds nothing.
 */
public class FirebaseMessagingRegistrar {
    public static Object createComponent(Qualified<?> transportFactory, ComponentContainer container) {
        return null;
    }
}
