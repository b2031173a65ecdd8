package p1;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. The ads SDK singleton (B); j is its clock. */
public class i_2 {
    public static final i_2 B = new i_2();
    public final Clock j = DefaultClock.getInstance();
}
