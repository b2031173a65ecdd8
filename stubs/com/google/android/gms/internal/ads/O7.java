package com.google.android.gms.internal.ads;

/** Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. The ads feature flags; b2 gates the "http-response-ready" timing (AsyncResponseCallable mode 4). */
public class O7 {
    public static final J7 b2 = new J7();
}
