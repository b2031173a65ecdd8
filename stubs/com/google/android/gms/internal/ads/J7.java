package com.google.android.gms.internal.ads;

/** Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. A feature flag, read through q1.r_2.d.c.a(flag). */
public class J7 {
}
