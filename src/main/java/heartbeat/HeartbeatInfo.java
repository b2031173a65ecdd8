package heartbeat;

/**
 * Says whether a global heartbeat is due: 3 when it is (the first call of a UTC day), else 1.
 */
public interface HeartbeatInfo {
    /**
     * A call may record the day's heartbeat, so a second call that day gives 1.
     */
    int getHeartbeatCode();
}
