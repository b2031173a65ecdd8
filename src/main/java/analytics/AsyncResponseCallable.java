/*
 * Runs either a SessionStore query or the assembly of a combined ad response, chosen by mode. The
 * MeasurementService constructor takes modes 0 to 3. Each of these checks the worker and confirms
 * the session store was created, then passes the three strings to e0 (modes 0 and 1) or F (modes 2
 * and 3). The ad constructor fixes mode 4. That mode may stamp an http-response-ready timing mark,
 * then blocks on three pending futures to build a CombinedAdResponse.
 */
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
    /**
     * 0 to 3 select a store query; any other value, including the 4 set by the ad constructor,
     * takes the ad-response path.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * A MeasurementService for modes 0 to 3, or the pending extras part on the ad-response path.
     */
    public final Object owner;

    /**
     * The request state supplies only the timing bundle; the three pending parts supply the
     * response, its JSON and its extras, in that order.
     */
    public AsyncResponseCallable(AdRequestState first, PendingResponsePart second, PendingResponsePart third, PendingResponsePart owner) {
        this.mode = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    /**
     * The three strings reach the store query unchanged and in order first, second, third.
     */
    public AsyncResponseCallable(MeasurementService service, String first, String second, String third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.mode) {
            case 0: {
                MeasurementService service = (MeasurementService)this.owner;
                // The worker check and checkCreated run before every store access in the four
                // store cases.
                service.host.checkWorker();
                SessionStore store = service.host.sessionStore;
                MeasurementHost.checkCreated(store);
                // Modes 0 and 1 run the same e0 query with the same arguments.
                return store.e0((String)this.first, (String)this.second, (String)this.third);
            }
            case 1: {
                MeasurementService service = (MeasurementService)this.owner;
                service.host.checkWorker();
                SessionStore store = service.host.sessionStore;
                MeasurementHost.checkCreated(store);
                return store.e0((String)this.first, (String)this.second, (String)this.third);
            }
            case 2: {
                MeasurementService service = (MeasurementService)this.owner;
                service.host.checkWorker();
                SessionStore store = service.host.sessionStore;
                MeasurementHost.checkCreated(store);
                // Modes 2 and 3 run the same F query with the same arguments.
                return store.F((String)this.first, (String)this.second, (String)this.third);
            }
            case 3: {
                MeasurementService service = (MeasurementService)this.owner;
                service.host.checkWorker();
                SessionStore store = service.host.sessionStore;
                MeasurementHost.checkCreated(store);
                return store.F((String)this.first, (String)this.second, (String)this.third);
            }
        }
        // The timing stamp is added only when the flag reads true and the request carries a timing
        // bundle. A null bundle skips the step without error.
        FeatureFlag flag = FeatureFlags.HTTP_RESPONSE_READY_TIMING;
        if (((Boolean)FlagRegistry.INSTANCE.flags.read(flag)).booleanValue()) {
            Bundle bundle = ((AdRequestState)this.first).timingBundle;
            if (bundle != null) {
                Timestamps.stamp(AdsSdk.INSTANCE.clock, bundle, "http-response-ready");
            }
        }
        // Each get blocks until its part completes, taken in order response, JSON, extras. An
        // interrupt or a failed part surfaces as InterruptedException or ExecutionException from
        // call.
        return new CombinedAdResponse((AdResponse)((PendingResponsePart)this.second).future.get(), (JSONObject)((PendingResponsePart)this.third).future.get(), (AdResponseExtras)((PendingResponsePart)this.owner).future.get());
    }
}
