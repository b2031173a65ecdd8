package com.google.android.gms.internal.ads;

/**
 * Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists.
 * j boxes the int value of an (R8-unboxed) enum constant for an int list; here the value itself.
 */
public class Ls {
    public static Integer j(int value) {
        return Integer.valueOf(value);
    }
}
