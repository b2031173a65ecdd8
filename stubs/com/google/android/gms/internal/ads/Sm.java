package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. The combined ad response of AsyncResponseCallable mode 4. */
public class Sm {
    public final Vm response;
    public final JSONObject json;
    public final Ec extras;

    public Sm(Vm response, JSONObject json, Ec extras) {
        this.response = response;
        this.json = json;
        this.extras = extras;
    }
}
