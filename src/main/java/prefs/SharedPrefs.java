package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's flags (ad switches copied from the remote config), kept in its SharedPreferences. */
public final class SharedPrefs {
    private final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        this.preferences = context.getSharedPreferences("tar_extractor_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A flag that was never stored reads as false.
        return this.preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply saves in the background, and getBoolean sees the new value at once.
        this.preferences.edit().putBoolean(key, value).apply();
    }
}
