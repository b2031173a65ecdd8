/*
 * Gives measurement code one place to reach its context, clock, worker scheduler, logger and
 * settings.
 */
package analytics;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public interface AnalyticsHost {

    Context getContext();

    Clock getClock();

    WorkerScheduler getScheduler();

    MeasurementLogger getLogger();

    MeasurementSettings getSettings();

}
