package heartbeat;

import java.util.List;

/** The dates (yyyy-MM-dd, UTC) on which heartbeats were stored for one user agent. */
public final class HeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    /**
     * The list is kept as passed; getAllHeartBeats passes a fresh copy.
     */
    public HeartBeatResult(String userAgent, List<String> usedDates) {
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }
}
