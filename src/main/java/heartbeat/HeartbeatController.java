/*
 * Coordinates heartbeat storage for one Firebase app. Storage is created lazily per persistence
 * key, getHeartbeatCode reports whether a global heartbeat is due, and the header and flush
 * methods hand HeartbeatCallable jobs to the background executor. Every storage access, here or in
 * the callable, holds this object's monitor.
 */
package heartbeat;

import android.content.Context;
import android.os.Build;

import common.LazyStorage;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatController implements HeartbeatService, HeartbeatInfo {
    public final Context context;

    public final Provider userAgentProvider;
    public final Set consumers;
    public final Executor executor;
    public final LazyStorage storage;

    public HeartbeatController(
            Context context,
            String appId,
            Set consumers,
            Provider userAgentProvider,
            Executor backgroundExecutor) {
        this.storage = new LazyStorage(context, appId);
        this.consumers = consumers;
        this.executor = backgroundExecutor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    public final synchronized int getHeartbeatCode() {
        final long now = System.currentTimeMillis();
        final HeartBeatInfoStorage heartbeatStorage = storage.get();
        if (heartbeatStorage.shouldSendGlobalHeartBeat(now)) {
            heartbeatStorage.postHeartBeatCleanUp();
            // 3 means a global heartbeat was due and cleanup has run; 1 means none was due.
            return 3;
        }
        return 1;
    }

    public final Task getHeartbeatsHeader() {
        // Before the user unlocks the device on Android N and later, storage is not touched and an
        // empty header is returned at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !UserManagerCompat.isUserUnlocked(context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(executor, new HeartbeatCallable(this, 0));
    }

    public final void flushHeartbeats() {
        // With no heartbeat consumers registered, nothing is stored.
        if (consumers.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !UserManagerCompat.isUserUnlocked(context)) {
            Tasks.forResult(null);
            return;
        }
        Tasks.call(executor, new HeartbeatCallable(this, 1));
    }
}
