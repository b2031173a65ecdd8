package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. A pending ad-response part; future is its future. */
public class PendingResponsePart {
    public Future future;
}
