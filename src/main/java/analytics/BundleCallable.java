package analytics;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BundleCallable implements Callable {
    public final int mode;
    public final TrimOptions trim;
    public final Bundle bundle;
    public final MeasurementService owner;

    public BundleCallable(MeasurementService u02, TrimOptions g1_2, Bundle bundle, int n) {
        this.mode = n;
        this.trim = g1_2;
        this.bundle = bundle;
        this.owner = u02;
    }

    @Override
    public final Object call() {
        Object object;
        // Both paths run the same sequence, so the mode value does not change the result.
        switch (this.mode) {
            default: {
                object = this.owner;
                ((MeasurementService)object).host.checkWorker();
                object = ((MeasurementService)object).host;
                Object object2 = this.trim;
                Bundle bundle = this.bundle;
                return ((MeasurementHost)object).o(bundle, (TrimOptions)object2);
            }
            case 0: 
        }
        object = this.owner;
        ((MeasurementService)object).host.checkWorker();
        object = ((MeasurementService)object).host;
        Object object2 = this.trim;
        Bundle bundle = this.bundle;
        return ((MeasurementHost)object).o(bundle, (TrimOptions)object2);
    }
}
