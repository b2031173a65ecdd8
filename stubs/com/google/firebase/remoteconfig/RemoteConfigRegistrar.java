package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Stand-in for Firebase's com.google.firebase.remoteconfig.RemoteConfigRegistrar: its component
 * factory (a private lambda in the SDK that builds the RemoteConfigComponent). Here the one
 * remote config is the FirebaseRemoteConfig stand-in's instance, which this returns.
 */
public class RemoteConfigRegistrar {
    public static Object createComponent(Qualified<?> blockingExecutor, ComponentContainer container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
