/*
 * After a worker check on the service's host, passes the Bundle and TrimOptions to the host's o
 * method and returns its result. The default branch and case 0 make the same calls, so the mode
 * value never changes the outcome.
 */
package analytics;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BundleCallable implements Callable {
    public final int mode;
    public final TrimOptions trim;
    public final Bundle bundle;
    public final MeasurementService owner;

    public BundleCallable(MeasurementService service, TrimOptions trim, Bundle bundle, int mode) {
        this.mode = mode;
        this.trim = trim;
        this.bundle = bundle;
        this.owner = service;
    }

    @Override
    public final Object call() {
        Object object;
        switch (this.mode) {
            default: {
                object = this.owner;
                ((MeasurementService)object).host.checkWorker();
                object = ((MeasurementService)object).host;
                return ((MeasurementHost)object).o(this.bundle, this.trim);
            }
            case 0: 
        }
        object = this.owner;
        ((MeasurementService)object).host.checkWorker();
        object = ((MeasurementService)object).host;
        return ((MeasurementHost)object).o(this.bundle, this.trim);
    }
}
