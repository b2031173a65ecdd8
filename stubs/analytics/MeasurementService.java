package analytics;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. The binder-side measurement service; host is its host. */
public class MeasurementService {
    public MeasurementHost host;
}
