package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists.
 * box boxes the int value of an (R8-unboxed) enum constant for an int list; here the value itself.
 */
public class UnboxedEnums {
    public static Integer box(int value) {
        return Integer.valueOf(value);
    }
}
