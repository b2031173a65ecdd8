package analytics;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

/**
 * Shared services an analytics component gets from its environment.
 */
public interface AnalyticsHost {

    Context getContext();

    Clock getClock();

    h3.e getScheduler();

    V_2 getLogger();

    n0_2 getSettings();

}
