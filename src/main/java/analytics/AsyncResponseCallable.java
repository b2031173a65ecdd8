package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.ads.AdRequestState;
import com.google.android.gms.internal.ads.AdResponseExtras;
import com.google.android.gms.internal.ads.FeatureFlag;
import com.google.android.gms.internal.ads.PendingResponsePart;
import com.google.android.gms.internal.ads.FeatureFlags;
import com.google.android.gms.internal.ads.CombinedAdResponse;
import com.google.android.gms.internal.ads.AdResponse;
import com.google.android.gms.internal.ads.AdsSdk;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.Timestamps;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * Callable wrapper shared by different call sites.
 */
public final class AsyncResponseCallable implements Callable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    /**
     * This constructor always uses mode 4, which takes the default path in call().
     */
    public AsyncResponseCallable(AdRequestState first, PendingResponsePart second, PendingResponsePart third, PendingResponsePart owner) {
        this.mode = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    public AsyncResponseCallable(MeasurementService u02, String string2, String string3, String string4, int n) {
        this.mode = n;
        this.first = string2;
        this.second = string3;
        this.third = string4;
        this.owner = u02;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object call() throws InterruptedException, ExecutionException {
        // Modes 0 and 1 both run e0 and modes 2 and 3 both run F, with the same three strings
        // passed in order; every other mode builds the combined result.
        switch (this.mode) {
            case 0: {
                MeasurementService u02 = (MeasurementService)this.owner;
                u02.host.checkWorker();
                SessionStore j_2Var = u02.host.sessionStore;
                MeasurementHost.checkCreated(j_2Var);
                String string2 = (String)this.third;
                return j_2Var.e0((String)this.first, (String)this.second, string2);
            }
            case 1: {
                MeasurementService u02 = (MeasurementService)this.owner;
                u02.host.checkWorker();
                SessionStore j_2Var = u02.host.sessionStore;
                MeasurementHost.checkCreated(j_2Var);
                String string3 = (String)this.third;
                return j_2Var.e0((String)this.first, (String)this.second, string3);
            }
            case 2: {
                MeasurementService u02 = (MeasurementService)this.owner;
                u02.host.checkWorker();
                SessionStore j_2Var = u02.host.sessionStore;
                MeasurementHost.checkCreated(j_2Var);
                String string4 = (String)this.third;
                return j_2Var.F((String)this.first, (String)this.second, string4);
            }
            case 3: {
                MeasurementService u02 = (MeasurementService)this.owner;
                u02.host.checkWorker();
                SessionStore j_2Var = u02.host.sessionStore;
                MeasurementHost.checkCreated(j_2Var);
                String string5 = (String)this.third;
                return j_2Var.F((String)this.first, (String)this.second, string5);
            }
        }
        FeatureFlag j72 = FeatureFlags.HTTP_RESPONSE_READY_TIMING;
        // The bundle is tagged only when the flag is on and the bundle is non-null.
        if (((Boolean)FlagRegistry.INSTANCE.flags.read(j72)).booleanValue()) {
            Bundle bundle = ((AdRequestState)this.first).timingBundle;
            if (bundle != null) {
                Timestamps.stamp(AdsSdk.INSTANCE.clock, bundle, "http-response-ready");
            }
        }
        // Each get() blocks until its future completes and rethrows a failure as
        // ExecutionException.
        return new CombinedAdResponse((AdResponse)((PendingResponsePart)this.second).future.get(), (JSONObject)((PendingResponsePart)this.third).future.get(), (AdResponseExtras)((PendingResponsePart)this.owner).future.get());
    }
}
