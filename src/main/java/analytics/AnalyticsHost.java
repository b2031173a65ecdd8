package analytics;

import android.content.Context;

/**
 * Shared services an analytics component gets from its environment.
 */
public interface AnalyticsHost {

    Context getContext();

    R1.a_2 getClock();

    h3.e getScheduler();

    V_2 getLogger();

    n0_2 getSettings();

}
