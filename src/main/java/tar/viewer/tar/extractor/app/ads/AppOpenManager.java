package tar.viewer.tar.extractor.app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application class. It holds the global ad switch (copied from the "AllAppAds" flag at
 * start-up) and the state of the app-open ad that the splash loads.
 */
public final class AppOpenManager extends Application {
    /**
     * Static, so code without an application reference can read it. It resets when the process
     * restarts.
     */
    public static boolean adsEnabled;

    public Activity currentActivity;
    public boolean isLoadingAd;
    public AppOpenAd appOpenAd;
    public long loadTime;
}
