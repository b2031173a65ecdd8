package analytics;

import android.os.Bundle;

/**
 * Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call.
 * The measurement service host: its stores, the current screen and the worker checks.
 */
public class E1 {
    public Object C;
    public a0_2 x;
    public j_2 t;
    public j0_2 r;
    public String X;
    public Y0_2 W;

    public h3.e k() {
        return new h3.e();
    }

    public void j0() {
    }

    public Object o(Bundle bundle, G1_2 g1_2) {
        return null;
    }

    /** Throws when the component is missing. */
    public static void w(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
