package failures;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function0;

/** A failed remote-config fetch: start-up goes on with the flags already in the prefs. */
public final class FailureHandler implements OnFailureListener {
    public final Function0<?> launcher;

    public FailureHandler(Function0<?> launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FirebaseRemoteConfig", "Fetch failed", e);
        // The launcher runs after a failure too, so start-up goes on without fresh flags.
        this.launcher.invoke();
    }
}
