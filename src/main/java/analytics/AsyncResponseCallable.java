package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Dc;
import com.google.android.gms.internal.ads.Ec;
import com.google.android.gms.internal.ads.J7;
import com.google.android.gms.internal.ads.Mr;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.Sm;
import com.google.android.gms.internal.ads.Vm;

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
    public AsyncResponseCallable(Dc first, Mr second, Mr third, Mr owner) {
        this.mode = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    public AsyncResponseCallable(u0_2 u02, String string2, String string3, String string4, int n) {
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
                u0_2 u02 = (u0_2)this.owner;
                u02.r.j0();
                j_2 j_2Var = u02.r.t;
                E1.w(j_2Var);
                String string2 = (String)this.third;
                return j_2Var.e0((String)this.first, (String)this.second, string2);
            }
            case 1: {
                u0_2 u02 = (u0_2)this.owner;
                u02.r.j0();
                j_2 j_2Var = u02.r.t;
                E1.w(j_2Var);
                String string3 = (String)this.third;
                return j_2Var.e0((String)this.first, (String)this.second, string3);
            }
            case 2: {
                u0_2 u02 = (u0_2)this.owner;
                u02.r.j0();
                j_2 j_2Var = u02.r.t;
                E1.w(j_2Var);
                String string4 = (String)this.third;
                return j_2Var.F((String)this.first, (String)this.second, string4);
            }
            case 3: {
                u0_2 u02 = (u0_2)this.owner;
                u02.r.j0();
                j_2 j_2Var = u02.r.t;
                E1.w(j_2Var);
                String string5 = (String)this.third;
                return j_2Var.F((String)this.first, (String)this.second, string5);
            }
        }
        J7 j72 = O7.b2;
        // The bundle is tagged only when the flag is on and the bundle is non-null.
        if (((Boolean)q1.r_2.d.c.a(j72)).booleanValue()) {
            Bundle bundle = ((Dc)this.first).D;
            if (bundle != null) {
                l0.a_2.m(p1.i_2.B.j, bundle, "http-response-ready");
            }
        }
        // Each get() blocks until its future completes and rethrows a failure as
        // ExecutionException.
        return new Sm((Vm)((Mr)this.second).t.get(), (JSONObject)((Mr)this.third).t.get(), (Ec)((Mr)this.owner).t.get());
    }
}
