package analytics;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. A store of the host (MeasurementHost.analyticsStore), reached through ServiceAccessor.getAnalyticsStore(). */
public class AnalyticsStore {
}
