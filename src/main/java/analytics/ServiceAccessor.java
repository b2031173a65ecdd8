package analytics;

/**
 * Base for helpers that reach a host's stores, each passed through E1.w before being returned.
 */
public abstract class ServiceAccessor extends C.v_2 {

    public final E1 host;

    public ServiceAccessor(E1 host) {
        super(host.C);
        this.host = host;
    }

    public final a0_2 getAnalyticsStore() {
        a0_2 analyticsStore = this.host.x;
        E1.w(analyticsStore);
        return analyticsStore;
    }

    public final j_2 getSessionStore() {
        j_2 sessionStore = this.host.t;
        E1.w(sessionStore);
        return sessionStore;
    }

    public final j0_2 getEventStore() {
        j0_2 eventStore = this.host.r;
        E1.w(eventStore);
        return eventStore;
    }

}
