package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists.
 * The ads flag registry (INSTANCE.flags.read(flag) reads a flag). With no ad server every flag is off.
 */
public class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final Flags flags = new Flags();

    public static class Flags {
        public Object read(FeatureFlag flag) {
            return Boolean.FALSE;
        }
    }
}
