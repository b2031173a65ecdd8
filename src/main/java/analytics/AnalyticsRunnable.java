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
                MeasurementService u02 = (MeasurementService)this.owner;
                String string3 = (String)this.first;
                // With no first value, currentScreen is cleared only when currentScreenKey is unset or already equals the new
                // value, so a differing current value is left in place.
                if (string3 == null) {
                    MeasurementHost e1 = u02.host;
                    e1.getScheduler().checkOnWorkerThread();
                    String string4 = e1.currentScreenKey;
                    if (string4 == null || string4.equals(string2)) {
                        e1.currentScreenKey = string2;
                        e1.currentScreen = null;
                    }
                } else {
                    ScreenInfo y0_2 = new ScreenInfo((String)this.third, string3, this.time);
                    MeasurementHost e12 = u02.host;
                    e12.getScheduler().checkOnWorkerThread();
                    String string5 = e12.currentScreenKey;
                    if (string5 != null) {
                        string5.equals(string2);
                    }
                    // With a first value, currentScreenKey and currentScreen are always overwritten, whatever currentScreenKey held before.
                    e12.currentScreenKey = string2;
                    e12.currentScreen = y0_2;
                }
                return;
            }
            case 1: {
                Object object = this.third;
                long l = this.time;
                ((ValueRecorder)this.owner).record(l, object, (String)this.first, (String)this.second);
                return;
            }
        }
        // The screen keys are removed before the bundle is passed on as "screen_view" parameters.
        Bundle bundle = (Bundle)this.first;
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        ScreenService z0_2 = (ScreenService)this.owner;
        Bundle bundle2 = z0_2.getSanitizer().sanitize("screen_view", bundle, null, false);
        z0_2.onScreenChange((ScreenInfo)this.second, (ScreenInfo)this.third, this.time, true, bundle2);
    }
}
