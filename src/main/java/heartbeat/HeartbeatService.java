package heartbeat;

import com.google.android.gms.tasks.Task;

/** Gives the stored heartbeats as one encoded header value. */
public interface HeartbeatService {
    /**
     * Asynchronous: the header value is ready only when the task completes.
     */
    Task<String> getHeartbeatsHeader();
}
