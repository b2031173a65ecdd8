package adremote;

/**
 * Stand-in, under the name the app calls, for the Google Mobile Ads SDK's internal
 * (obfuscated) video-info interface returned by RemoteAdService.getVideoInfo().
 */
public interface RemoteInfo {
}
