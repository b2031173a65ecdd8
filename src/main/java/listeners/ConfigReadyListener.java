package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function0;
import prefs.SharedPrefs;
import tar.viewer.tar.extractor.app.activities.SplashActivity;

/**
 * Runs when the remote config is fetched and activated: copies its ad flags into the app's prefs,
 * then runs the launcher (the splash's app-open ad step).
 */
public final class ConfigReadyListener implements OnSuccessListener<Boolean> {
    /** Every flag the screens read from the prefs. */
    static final String[] KEYS = {
            "AllAppAds", "AppOpenConfig", "BannerMain",
            "B_ExtractedList", "B_RecentList", "B_TarView", "B_TarRecentView",
            "Int_ExtractedFiles", "Int_RecentFiles", "Int_TarFolderItemClick", "Int_TarItemClick", "Int_TarRecentItemClick"
    };

    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final Function0<?> launcher;
    // The caller's kind (1, the splash start-up); there is only the one behaviour.
    public final int kind;

    public ConfigReadyListener(SplashActivity activity, FirebaseRemoteConfig remoteConfig, Function0<?> launcher, int kind) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Boolean activated) {
        // Flags are copied whether or not activation changed anything. A key with no remote value
        // and no default reads as false.
        SharedPrefs prefs = this.activity.sharePrefnce;
        for (String key : KEYS) {
            prefs.putBoolean(key, this.remoteConfig.getBoolean(key));
        }
        // Runs after every flag is written; apply updates the prefs in memory at once, so the next
        // step reads the new values.
        this.launcher.invoke();
    }
}
