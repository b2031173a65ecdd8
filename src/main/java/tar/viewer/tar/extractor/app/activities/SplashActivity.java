/*
 * Splash screen that shows activity_splash, starts AppService and asks the User Messaging Platform
 * for the consent status, handing the answer to two SplashHolder listeners. When the ad step ends,
 * onShowAdComplete opens MainActivity if storage access is already granted, or PermissionActivity
 * if not, and then closes the splash.
 */
package tar.viewer.tar.extractor.app.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import prefs.SharedPrefs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.handlers.SplashHolder;

import androidx.appcompat.app.AppCompatActivity;

import tar.viewer.tar.extractor.app.AppService;
import tar.viewer.tar.extractor.app.ads.SplashListener;

import tar.viewer.tar.extractor.app.R;

public final class SplashActivity extends AppCompatActivity implements SplashListener {
    // The interstitial loaded for the gates of the other screens (set by InterstitialLoadCallback).
    public static InterstitialAd interstitialAd;
    public SharedPrefs sharePrefnce;
    public ConsentInformation consentInformation;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // title_layout is only checked for presence; if it is missing, onCreate throws before the
        // service is started or consent is requested.
        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.title_layout)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.title_layout)));
        }
        setContentView((RelativeLayout) inflate);
        // AppService is started with the application context on every onCreate of this screen.
        startService(new Intent(getApplicationContext(), AppService.class));
        this.sharePrefnce = new SharedPrefs(this);
        // An empty builder, so the consent request uses the library's default parameters.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(this);
        this.consentInformation = consent;
        if (consent != null) {
            // Two separate SplashHolder instances are built from this activity, one passed as the
            // success listener and one as the failure listener.
            SplashHolder successListener = new SplashHolder(this);
            SplashHolder failureListener = new SplashHolder(this);
            // Ask for the consent status; the two SplashHolder listeners take the answer
            consent.requestConsentInfoUpdate(this, params, successListener, failureListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
    }

    /**
     * The start-up ad step is over: without storage access the permission screen opens, else the
     * main screen; the splash is finished either way.
     */
    @Override
    public final void onShowAdComplete() {
        Class<?> next = hasStorageAccess() ? MainActivity.class : PermissionActivity.class;
        startActivity(new Intent(this, next));
        // finish() takes the splash off the back stack, so pressing Back on the next screen does
        // not return to it.
        finish();
    }

    private boolean hasStorageAccess() {
        // From API level R (30) upward only all-files access counts; below R, the
        // WRITE_EXTERNAL_STORAGE runtime permission must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // All-files access on the primary external storage (what isExternalStorageManager() checks)
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
