package app.handlers;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import tar.viewer.tar.extractor.app.activities.SplashActivity;

/**
 * Listens to the splash's consent request: on success the consent form is shown if one is
 * required, and then (or after a failed request) the ads and the start-up flow are loaded.
 */
public final class SplashHolder implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final SplashActivity activity;

    public SplashHolder(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity,
                formError -> new ConsentLoader(this.activity).loadAds());
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        new ConsentLoader(this.activity).loadAds();
    }
}
