package com.google.android.gms.internal.ads;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. A feature flag, read through FlagRegistry.INSTANCE.flags.read(flag). */
public class FeatureFlag {
}
