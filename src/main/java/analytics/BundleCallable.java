package analytics;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BundleCallable implements Callable {
    public final int mode;
    public final G1_2 trim;
    public final Bundle bundle;
    public final u0_2 owner;

    public BundleCallable(u0_2 u02, G1_2 g1_2, Bundle bundle, int n) {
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
                ((u0_2)object).r.j0();
                object = ((u0_2)object).r;
                Object object2 = this.trim;
                Bundle bundle = this.bundle;
                return ((E1)object).o(bundle, (G1_2)object2);
            }
            case 0: 
        }
        object = this.owner;
        ((u0_2)object).r.j0();
        object = ((u0_2)object).r;
        Object object2 = this.trim;
        Bundle bundle = this.bundle;
        return ((E1)object).o(bundle, (G1_2)object2);
    }
}
