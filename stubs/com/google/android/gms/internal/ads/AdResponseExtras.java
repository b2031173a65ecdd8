package com.google.android.gms.internal.ads;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. AsyncResponseCallable mode 4 passes it to CombinedAdResponse. */
public class AdResponseExtras {
}
