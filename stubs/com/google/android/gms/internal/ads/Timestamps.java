package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. stamp puts the clock's current time into the bundle under the given key. */
public class Timestamps {
    public static void stamp(Clock clock, Bundle bundle, String key) {
        bundle.putLong(key, clock.currentTimeMillis());
    }
}
