package com.google.android.gms.internal.ads;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. The ads feature flags; HTTP_RESPONSE_READY_TIMING gates the "http-response-ready" timing (AsyncResponseCallable mode 4). */
public class FeatureFlags {
    public static final FeatureFlag HTTP_RESPONSE_READY_TIMING = new FeatureFlag();
}
