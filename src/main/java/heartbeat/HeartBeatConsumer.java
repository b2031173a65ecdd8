package heartbeat;

/**
 * Marker for a component that sends heartbeats: HeartbeatController stores heartbeats only when
 * at least one is registered.
 */
public interface HeartBeatConsumer {
}
