package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdLoadCallback. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
