/*
 * Robolectric tests drive the app's start: the splash with all-files access granted or refused,
 * the permission screen's round trip to the settings page and its rationale dialog, and the main
 * screen's ad slots, interstitial gate and analytics logging. Storage access is faked by setting
 * the app-op mode that the shadow AppOpsManager holds. The splash is pumped on the main looper
 * until it starts a screen. AppOpenManager.adsEnabled and SplashActivity.interstitialAd are static
 * state that every test can see, so they are reset after each test.
 */
package tar.viewer.tar.extractor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.handlers.AdContainerListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import prefs.SharedPrefs;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.PermissionActivity;
import tar.viewer.tar.extractor.app.activities.SplashActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;
import tar.viewer.tar.extractor.app.ads.AppOpenManager;

/** The start (splash, consent, remote config, app-open step), the permission screen, ad slots and analytics. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application Robolectric built from the manifest; the first test asserts that its class
     * is AppOpenManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static fields keep their values between tests run in the same sandbox, so a test that
     * switches ads on or holds an interstitial would leak into the next one without this reset.
     */
    @After
    public void resetAdSwitch() {
        AppOpenManager.adsEnabled = false;
        SplashActivity.interstitialAd = null;
    }

    /** All-files access (what Environment.isExternalStorageManager() reads on API 30+). */
    private void setStorageAccess(boolean granted) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // The op is keyed by uid and package, so both must be this app's for the access check to
        // see the mode; MODE_ERRORED makes the access read as refused.
        shadowOf(appOps).setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Runs the splash until it opens the next screen (the remote-config step runs on its own thread). */
    private Intent runSplash() throws InterruptedException {
        // setup() takes the splash through create, start and resume before the loop starts
        // pumping.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Up to 200 rounds of at least 10 ms each, so the background remote-config step gets about
        // two seconds to post back; the loop stops at the first screen found.
        for (int i = 0; i < 200 && next == null; i++) {
            // Runs whatever the background thread has posted to the main looper, which is where
            // the splash decides on the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            // An intent for a class whose name ends in AppService is passed over and the next one
            // is taken, so only the screen the splash opens is returned; only one such intent is
            // skipped per round.
            if (next != null && next.getComponent().getClassName().endsWith("AppService")) {
                next = shadowOf(splash).getNextStartedActivity();
            }
            // Real time passes between rounds so the remote-config thread can progress, because
            // idling the looper alone does not run it.
            Thread.sleep(10);
        }
        assertNotNull("the splash opened no screen", next);
        // The splash must also finish itself, or it would stay on the back stack behind the next
        // screen.
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void splashWithStorageAccessOpensMainWithDefaultsInPrefs() throws Exception {
        setStorageAccess(true);
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the defaults xml reached the prefs, and the global ad switch followed AllAppAds
        SharedPrefs prefs = new SharedPrefs(app);
        // Each of these five keys must read true after the splash.
        for (String key : new String[]{"AllAppAds", "AppOpenConfig", "BannerMain", "B_TarView", "Int_TarItemClick"}) {
            assertTrue(key, prefs.getBoolean(key));
        }
        assertTrue(AppOpenManager.adsEnabled);
        assertEquals(AppOpenManager.class, app.getClass());
    }

    @Test
    public void splashWithoutStorageAccessOpensPermissionScreen() throws Exception {
        setStorageAccess(false);
        Intent next = runSplash();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Builds the permission screen and taps confirm; callers then read the settings request that
     * this tap leaves on the shadow.
     */
    private PermissionActivity confirmOnPermissionScreen() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.confirmBtn).performClick();
        return activity;
    }

    @Test
    public void grantOnSettingsPageOpensMain() {
        setStorageAccess(false);
        PermissionActivity activity = confirmOnPermissionScreen();
        ShadowActivity shadow = shadowOf(activity);
        // The confirm tap must have started the all-files settings page for a result.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        // Access is switched on before the result is delivered, so the screen sees it granted when
        // the result arrives.
        setStorageAccess(true);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalOnSettingsPageShowsToastAndStays() {
        setStorageAccess(false);
        PermissionActivity activity = confirmOnPermissionScreen();
        ShadowActivity shadow = shadowOf(activity);
        // The user backs out of the settings page while access is still refused.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission is necessary to use this app", ShadowToast.getTextOfLatestToast());
        // Drains every remaining started intent; each one may only be the settings page again, so
        // MainActivity was never opened.
        for (Intent started = shadow.getNextStartedActivity(); started != null; started = shadow.getNextStartedActivity()) {
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.getAction());
        }
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void refusedRequestWithRationaleShowsDialogThatAsksAgain() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Makes the rationale check for the write permission return true, which leads to the
        // dialog path.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Called directly with request code 1 and both permissions denied (-1 is
        // PERMISSION_DENIED), so no system dialog is involved.
        activity.onRequestPermissionsResult(1, new String[]{write, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the positive button must request permissions again with the same code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void mainScreenWithAdsOnShowsPlaceholderAndLogsEntry() {
        // Ads are on globally and the BannerMain flag is set, so the main screen tries to load its
        // banner.
        AppOpenManager.adsEnabled = true;
        new SharedPrefs(app).putBoolean("BannerMain", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delivers the banner's load failure, which has to happen before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        // no ad server: the banner load fails, the placeholder shows and the frame hides
        assertEquals(View.VISIBLE, main.findViewById(R.id.ads_text).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());

        // Clears earlier logs so that only the entries from this click are searched.
        ShadowLog.clear();
        main.findViewById(R.id.extract_txz).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // The analytics log line for the click must carry the event name Tar Files.
        assertTrue(logs.stream().anyMatch(item -> item.msg.contains("name=Tar Files")));
        // no interstitial is held, so the gate goes straight on
        assertEquals(TarFileViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a held interstitial that fails to show is dropped and the gate still goes on
        SplashActivity.interstitialAd = new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Show failed.", "test"));
            }
        };
        main.findViewById(R.id.extract_txz).performClick();
        // The gate must drop the failed ad from the static field, so the next click does not try
        // to show it again.
        assertNull(SplashActivity.interstitialAd);
        assertEquals(TarFileViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a banner that reports a load again (a refresh) stays in its frame once
        FrameLayout frame = new FrameLayout(main);
        // The listener gets a fresh frame, the placeholder text view, a new AdView and 0.
        AdContainerListener listener = new AdContainerListener(frame, main.findViewById(R.id.ads_text), new AdView(main), 0);
        listener.onAdLoaded();
        listener.onAdLoaded();
        // A second onAdLoaded must not add the AdView again; adding a view that already has a
        // parent would throw IllegalStateException.
        assertEquals(1, frame.getChildCount());
    }
}
