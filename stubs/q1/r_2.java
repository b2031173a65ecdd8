package q1;

import com.google.android.gms.internal.ads.J7;

/**
 * Stand-in, under the name the first commit calls, for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists.
 * The ads flag registry (d.c.a(flag) reads a flag). With no ad server every flag is off.
 */
public class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(J7 flag) {
            return Boolean.FALSE;
        }
    }
}
