package adremote;

import android.os.RemoteException;

/**
 * Stand-in, under the name the app calls, for the Google Mobile Ads SDK's internal
 * (obfuscated) remote ad-manager interface; getVideoInfo() returns the loaded ad's video info.
 */
public interface RemoteAdService {
    RemoteInfo getVideoInfo() throws RemoteException;
}
