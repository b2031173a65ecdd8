package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig. There is no
 * server beyond the defaults: fetchAndActivate() succeeds and activates what setDefaultsAsync
 * gave. Values are read as the real SDK reads them: active value, else default, else false/"".
 */
public class FirebaseRemoteConfig {
    private static final Pattern BOOLEAN_TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The fetch returns the defaults (no server); activating them reports true when they changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !this.active.equals(this.defaults);
        this.active.clear();
        this.active.putAll(this.defaults);
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        // In the SDK an active value matching neither true nor false text falls back to the
        // default; here it gives false.
        String value = getString(key);
        return BOOLEAN_TRUE_PATTERN.matcher(value).matches();
    }

    public synchronized String getString(String key) {
        String value = this.active.get(key);
        if (value == null) {
            value = this.defaults.get(key);
        }
        return value == null ? "" : value;
    }
}
