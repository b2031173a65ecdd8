package analytics;

import android.os.Bundle;

public final class AnalyticsRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;
    public final Object owner;

    /**
     * Argument order differs from field order: the second constructor argument lands in first, and
     * the trailing int selects the branch taken in run().
     */
    public AnalyticsRunnable(Object object, Object object2, Object object3, Object object4, long l, int n) {
        this.type = n;
        this.first = object2;
        this.second = object3;
        this.third = object4;
        this.time = l;
        this.owner = object;
    }

    @Override
    public final void run() {
        // Type 0 records a screen on the owner's host, type 1 forwards the fields to the owner,
        // and any other type logs a screen view built from the bundle.
        switch (this.type) {
            case 0: {
                String string2 = (String)this.second;
                u0_2 u02 = (u0_2)this.owner;
                String string3 = (String)this.first;
                // With no first value, W is cleared only when X is unset or already equals the new
                // value, so a differing current value is left in place.
                if (string3 == null) {
                    E1 e1 = u02.r;
                    e1.k().m();
                    String string4 = e1.X;
                    if (string4 == null || string4.equals(string2)) {
                        e1.X = string2;
                        e1.W = null;
                    }
                } else {
                    Y0_2 y0_2 = new Y0_2((String)this.third, string3, this.time);
                    E1 e12 = u02.r;
                    e12.k().m();
                    String string5 = e12.X;
                    if (string5 != null) {
                        string5.equals(string2);
                    }
                    // With a first value, X and W are always overwritten, whatever X held before.
                    e12.X = string2;
                    e12.W = y0_2;
                }
                return;
            }
            case 1: {
                Object object = this.third;
                long l = this.time;
                ((H0_2)this.owner).t(l, object, (String)this.first, (String)this.second);
                return;
            }
        }
        // The screen keys are removed before the bundle is passed on as "screen_view" parameters.
        Bundle bundle = (Bundle)this.first;
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        Z0_2 z0_2 = (Z0_2)this.owner;
        Bundle bundle2 = z0_2.l().x("screen_view", bundle, null, false);
        z0_2.v((Y0_2)this.second, (Y0_2)this.third, this.time, true, bundle2);
    }
}
