package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. The ads SDK singleton (INSTANCE); clock is its clock. */
public class AdsSdk {
    public static final AdsSdk INSTANCE = new AdsSdk();
    public final Clock clock = DefaultClock.getInstance();
}
