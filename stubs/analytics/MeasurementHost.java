package analytics;

import android.os.Bundle;

/**
 * Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call.
 * The measurement service host: its stores, the current screen and the worker checks.
 */
public class MeasurementHost {
    public Object mainComponent;
    public AnalyticsStore analyticsStore;
    public SessionStore sessionStore;
    public EventStore eventStore;
    public String currentScreenKey;
    public ScreenInfo currentScreen;

    public WorkerScheduler getScheduler() {
        return new WorkerScheduler();
    }

    public void checkWorker() {
    }

    public Object o(Bundle bundle, TrimOptions trim) {
        return null;
    }

    /** Throws when the component is missing. */
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
