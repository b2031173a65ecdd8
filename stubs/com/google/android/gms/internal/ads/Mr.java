package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

/** Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. A pending ad-response part; t is its future. */
public class Mr {
    public Future t;
}
