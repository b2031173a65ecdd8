package app.handlers;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdUtils;
import kotlin.jvm.functions.Function0;
import tar.viewer.tar.extractor.app.activities.SplashActivity;

/**
 * Runs the callback once a full-screen ad is dismissed or fails to show; either way the stored ad
 * is cleared first.
 */
public final class AdCallbackAdapter extends FullScreenContentCallback {

    public final Activity host;

    public final Function0 callback;

    public AdCallbackAdapter(Activity host, Function0 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError showError) {
        SplashActivity.interstitialAd = null;
        this.callback.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A shown interstitial can't be shown again, so the field is cleared before the next step
        // runs.
        SplashActivity.interstitialAd = null;
        AdUtils.onAdClosed(this.host);
        this.callback.invoke();
    }
}
