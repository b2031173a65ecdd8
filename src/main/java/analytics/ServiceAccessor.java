/*
 * Abstract base that ties a component to a MeasurementHost. The constructor passes the host's
 * mainComponent to the superclass and keeps the host for the store getters.
 */
package analytics;

/**
 * Base for helpers that reach a host's stores, each passed through MeasurementHost.checkCreated before being returned.
 */
public abstract class ServiceAccessor extends MeasurementComponent {

    public final MeasurementHost host;

    public ServiceAccessor(MeasurementHost host) {
        // The host must be non-null here, since its mainComponent is read before anything else
        // runs.
        super(host.mainComponent);
        this.host = host;
    }

    public final AnalyticsStore getAnalyticsStore() {
        AnalyticsStore analyticsStore = this.host.analyticsStore;
        // Whatever checkCreated does with a store not yet created happens here, before the caller
        // gets the reference.
        MeasurementHost.checkCreated(analyticsStore);
        return analyticsStore;
    }

    public final SessionStore getSessionStore() {
        SessionStore sessionStore = this.host.sessionStore;
        MeasurementHost.checkCreated(sessionStore);
        return sessionStore;
    }

    public final EventStore getEventStore() {
        EventStore eventStore = this.host.eventStore;
        MeasurementHost.checkCreated(eventStore);
        return eventStore;
    }

}
