package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError. The stand-ins
 * report code 3 (no fill) for every load, as there is no ad server.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
