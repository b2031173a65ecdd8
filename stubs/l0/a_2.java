package l0;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;

/** Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. m stamps the clock's current time into the bundle under the given key. */
public class a_2 {
    public static void m(Clock clock, Bundle bundle, String key) {
        bundle.putLong(key, clock.currentTimeMillis());
    }
}
