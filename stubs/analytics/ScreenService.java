package analytics;

import android.os.Bundle;

import java.util.List;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. The screen service; getSanitizer() gives the parameter sanitizer. */
public class ScreenService {
    public Sanitizer getSanitizer() {
        return new Sanitizer();
    }

    public void onScreenChange(ScreenInfo previous, ScreenInfo current, long time, boolean log, Bundle params) {
    }

    public static class Sanitizer {
        public Bundle sanitize(String event, Bundle params, List<String> allowed, boolean checked) {
            return params == null ? new Bundle() : new Bundle(params);
        }
    }
}
