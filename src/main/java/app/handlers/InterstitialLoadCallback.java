/*
 * Stores a loaded interstitial in the static SplashActivity.interstitialAd. When loading fails it
 * logs the error and clears that field, so readers find either a ready ad or null.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.SplashActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        Log.d("TAG", loadError.toString());
        SplashActivity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        SplashActivity.interstitialAd = interstitialAd;
    }
}
