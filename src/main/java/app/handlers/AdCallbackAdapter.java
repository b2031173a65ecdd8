package app.handlers;

import adkit.FullScreenCallback;
import ads.AdUtils;
import errors.ShowError;
import kotlin.jvm.functions.Function0;
import tar.viewer.tar.extractor.app.activities.SplashActivity;
import ui.Host;

/**
 * Runs the callback once a full-screen ad is dismissed; a failed show only clears the stored ad
 * and never runs the callback.
 */
public final class AdCallbackAdapter extends FullScreenCallback {

    public final Host host;

    public final Function0 callback;

    public AdCallbackAdapter(Host host, Function0 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToShow(ShowError showError) {
        SplashActivity.interstitialAd = null;
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdDismissed() {
        // A shown interstitial can't be shown again, so the field is cleared before the next step
        // runs.
        SplashActivity.interstitialAd = null;
        AdUtils.onAdClosed(this.host);
        this.callback.invoke();
    }
}
