package tar.viewer.tar.extractor.app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Load callback of the splash's app-open ad: it records the loaded ad in the application and shows
 * it; the listener is told once the ad is dismissed, could not be shown or failed to load.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager application;
    public final Activity activity;
    public final SplashListener listener;

    public AppOpenLoadCallback(AppOpenManager application, Activity activity, SplashListener listener) {
        this.application = application;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppOpenManager app = this.application;
        app.appOpenAd = ad;
        // The load is over, so a new one may start. loadTime records when this ad arrived.
        app.isLoadingAd = false;
        app.loadTime = new Date().getTime();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is cleared before the listener runs, since an app-open ad can be shown
                // only once.
                app.appOpenAd = null;
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                app.appOpenAd = null;
                listener.onShowAdComplete();
            }
        });
        // Shown at once on the activity passed in. From here, the listener is called only by the
        // content callback.
        ad.show(this.activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.application.isLoadingAd = false;
        // A failed load still ends the ad step, so the splash moves on.
        this.listener.onShowAdComplete();
    }
}
