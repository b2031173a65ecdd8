package adlog;

import android.util.Log;

/**
 * Stand-in, under the name the app calls, for the Google Mobile Ads SDK's internal
 * (obfuscated) client logger: errors go to android.util.Log with the SDK's tag "Ads".
 */
public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
