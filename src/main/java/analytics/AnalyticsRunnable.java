/*
 * Runs one of three deferred actions chosen by an integer type. The type also decides how the
 * three generic payload fields and the owner are cast. Type 0 updates the host's current screen
 * key and ScreenInfo on the worker thread. Type 1 hands the payloads to a ValueRecorder. Any other
 * type strips the screen name and class from a Bundle, sanitizes it as a screen_view event and
 * reports a screen change to a ScreenService.
 */
package analytics;

import android.os.Bundle;

public final class AnalyticsRunnable implements Runnable {
    /**
     * Only 0 and 1 have their own cases; every other value takes the screen-change path after the
     * switch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Used as the ScreenInfo time, the first argument of record, or the timestamp for
     * onScreenChange, depending on type.
     */
    public final long time;
    public final Object owner;

    public AnalyticsRunnable(Object owner, Object first, Object second, Object third, long time, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String screenKey = (String)this.second;
                MeasurementService service = (MeasurementService)this.owner;
                String screenClass = (String)this.first;
                // With no first value, currentScreen is cleared only when currentScreenKey is unset or already equals the new
                // value, so a differing current value is left in place.
                if (screenClass == null) {
                    MeasurementHost host = service.host;
                    // Host screen state is read and written only after this worker-thread check.
                    host.getScheduler().checkOnWorkerThread();
                    String currentKey = host.currentScreenKey;
                    if (currentKey == null || currentKey.equals(screenKey)) {
                        host.currentScreenKey = screenKey;
                        host.currentScreen = null;
                    }
                } else {
                    // The third value becomes the ScreenInfo's first argument and the first value
                    // its second, next to the event time.
                    ScreenInfo screen = new ScreenInfo((String)this.third, screenClass, this.time);
                    MeasurementHost host = service.host;
                    host.getScheduler().checkOnWorkerThread();
                    // With a first value, currentScreenKey and currentScreen are always overwritten, whatever currentScreenKey held before.
                    host.currentScreenKey = screenKey;
                    host.currentScreen = screen;
                }
                return;
            }
            case 1: {
                ((ValueRecorder)this.owner).record(this.time, this.third, (String)this.first, (String)this.second);
                return;
            }
        }
        // Reached for every type other than 0 and 1; first must be the Bundle, and second and
        // third the ScreenInfo values passed on.
        Bundle bundle = (Bundle)this.first;
        // The caller's Bundle is changed in place, so it no longer holds these keys when it
        // reaches sanitize.
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        ScreenService screenService = (ScreenService)this.owner;
        Bundle params = screenService.getSanitizer().sanitize("screen_view", bundle, null, false);
        screenService.onScreenChange((ScreenInfo)this.second, (ScreenInfo)this.third, this.time, true, params);
    }
}
