/*
 * Starts ad loading from the splash screen once consent permits it. loadAds throws if the
 * activity's ConsentInformation was never set and does nothing when canRequestAds is false.
 * Otherwise it runs a MultiTaskRunnable wrapping an ActionTask on its own background thread.
 * SplashHolder calls it after the consent-form step and also after a failed consent update.
 */
package app.handlers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.MultiTaskRunnable;
import app.tasks.ActionTask;
import com.google.android.ump.ConsentInformation;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.SplashActivity;

public final class ConsentLoader {

    public final SplashActivity activity;

    public ConsentLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void loadAds() {
        SplashActivity splashActivity = this.activity;
        ConsentInformation consentInfo = splashActivity.consentInformation;
        // This fails fast as an uninitialised property instead of treating missing consent
        // information as a refusal.
        if (consentInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else if (consentInfo.canRequestAds()) {
            ActionTask actionTask = new ActionTask(splashActivity, 4);
            // Creates a new single-thread executor on every call; it is shut down once its one task
            // has run, so no idle worker stays behind.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor(...)");
            executor.execute(new MultiTaskRunnable(splashActivity, 10, actionTask));
            executor.shutdown();
        }
    }
}
