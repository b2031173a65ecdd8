package analytics;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. A measurement store (MeasurementHost.sessionStore, ServiceAccessor.getSessionStore()): queries by app id, origin and name (empty here). */
public class SessionStore {
    public Object e0(String appId, String origin, String name) {
        return new java.util.ArrayList<Object>();
    }

    public Object F(String appId, String origin, String name) {
        return new java.util.ArrayList<Object>();
    }
}
