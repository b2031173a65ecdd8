package app.handlers;

import android.util.Log;

import adkit.LoadError;
import adload.LoadCallback;
import interstitial.Interstitial;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.SplashActivity;

/**
 * Keeps the loaded interstitial in a shared static field so other screens can show it.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadError loadError) {
        Log.d("TAG", loadError.toString());
        // The field is cleared on failure so an older ad is never shown.
        SplashActivity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        Interstitial interstitialAd = (Interstitial) obj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        SplashActivity.interstitialAd = interstitialAd;
    }
}
