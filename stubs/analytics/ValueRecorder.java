package analytics;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. Records a value under an origin and a name at a time. */
public class ValueRecorder {
    public void record(long time, Object value, String origin, String name) {
    }
}
