package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.handlers.AdCallbackAdapter;
import app.handlers.AdContainerListener;
import app.handlers.InterstitialLoadCallback;
import kotlin.jvm.functions.Function0;
import tar.viewer.tar.extractor.app.R;
import tar.viewer.tar.extractor.app.activities.SplashActivity;
import tar.viewer.tar.extractor.app.ads.AppOpenManager;
import tar.viewer.tar.extractor.app.ads.SplashListener;

/**
 * The app's ad and analytics helpers. An ad is asked for only when its own flag and the global
 * switch ({@link AppOpenManager#adsEnabled}) are on; a slot whose ad fails to load shows its
 * placeholder text and hides the frame.
 */
public final class AdUtils {
    /**
     * Only static helpers, so no instance is ever made.
     */
    private AdUtils() {
    }

    /** Shows the held interstitial and runs next once it is dismissed; without one, runs next at once. */
    public static void showInterstitialAd(Activity activity, boolean enabled, Function0<?> next) {
        // Read from SplashActivity's static field on every call, so the interstitial loaded there
        // serves every later gate.
        InterstitialAd interstitialAd = SplashActivity.interstitialAd;
        // All three must hold. Otherwise next runs right away, before this method returns, so
        // callers must not count on it running later.
        if (enabled && AppOpenManager.adsEnabled && interstitialAd != null) {
            // The callback carrying next is attached before show, so it is in place when the ad's
            // full-screen events come in.
            interstitialAd.setFullScreenContentCallback(new AdCallbackAdapter(activity, next));
            interstitialAd.show(activity);
        } else {
            next.invoke();
        }
    }

    /** Loads a banner into frame; on failure the label shows and the frame hides. Disabled: the slot is hidden. */
    public static void loadBanner(Activity activity, FrameLayout frame, AppCompatTextView label, RelativeLayout container, String adUnitId, boolean enabled) {
        if (enabled && AppOpenManager.adsEnabled) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);
            // The listener switches between frame and label once the load succeeds or fails.
            adView.setAdListener(new AdContainerListener(frame, label, adView, 0));
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            // The whole container goes, not just the frame, so neither ad nor placeholder text
            // takes up space.
            container.setVisibility(View.GONE);
        }
    }

    /** Loads a native ad into frame; on failure the label shows and the frame hides. Disabled: the slot is hidden. */
    public static void loadNativeAd(Activity activity, FrameLayout frame, AppCompatTextView label, RelativeLayout container, String adUnitId, boolean enabled) {
        if (enabled && AppOpenManager.adsEnabled) {
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(nativeAd -> {
                        NativeAdView adView = new NativeAdView(activity);
                        adView.setNativeAd(nativeAd);
                        // Cleared first, so a repeated load replaces the earlier ad instead of
                        // stacking a second one.
                        frame.removeAllViews();
                        frame.addView(adView);
                        frame.setVisibility(View.VISIBLE);
                        label.setVisibility(View.GONE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            label.setVisibility(View.VISIBLE);
                            frame.setVisibility(View.GONE);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /** Logs one analytics event; a logging failure is printed and never stops the caller. */
    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String name) {
        try {
            Bundle bundle = new Bundle();
            // Every event carries this same single parameter with the value "true"; only the event
            // name varies.
            bundle.putString("event_name", "true");
            firebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            // Any Exception is caught here, including one from a null firebaseAnalytics.
            e.printStackTrace();
        }
    }

    /** After an interstitial is dismissed: load the next one. */
    public static void onAdClosed(Activity activity) {
        loadInterstitial(activity);
    }

    /** The splash goes on without an app-open ad. */
    public static void skipAppOpenAd(Activity activity, SplashListener listener) {
        listener.onShowAdComplete();
    }

    /** The splash's ad flow with ads on: the first interstitial is requested for the later gates. */
    public static void startAdFlow(Activity activity) {
        loadInterstitial(activity);
    }

    private static void loadInterstitial(Activity activity) {
        // Only the global switch is checked here, not a per-slot flag; the result goes to
        // InterstitialLoadCallback.
        if (AppOpenManager.adsEnabled) {
            InterstitialAd.load(activity, activity.getString(R.string.InterstitialId), new AdRequest.Builder().build(), new InterstitialLoadCallback());
        }
    }
}
