package analytics;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. The base of measurement components; it takes the host's main component. */
public abstract class MeasurementComponent {
    public final Object component;

    public MeasurementComponent(Object component) {
        this.component = component;
    }
}
