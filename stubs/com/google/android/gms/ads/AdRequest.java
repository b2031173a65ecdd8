package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest: an empty request
 * (there is no ad server here).
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
