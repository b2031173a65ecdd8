package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. The combined ad response of AsyncResponseCallable mode 4. */
public class CombinedAdResponse {
    public final AdResponse response;
    public final JSONObject json;
    public final AdResponseExtras extras;

    public CombinedAdResponse(AdResponse response, JSONObject json, AdResponseExtras extras) {
        this.response = response;
        this.json = json;
        this.extras = extras;
    }
}
