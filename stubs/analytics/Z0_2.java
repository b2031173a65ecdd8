package analytics;

import android.os.Bundle;

import java.util.List;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. The screen service; l() gives the parameter sanitizer. */
public class Z0_2 {
    public Sanitizer l() {
        return new Sanitizer();
    }

    public void v(Y0_2 previous, Y0_2 current, long time, boolean log, Bundle params) {
    }

    public static class Sanitizer {
        public Bundle x(String event, Bundle params, List<String> allowed, boolean checked) {
            return params == null ? new Bundle() : new Bundle(params);
        }
    }
}
