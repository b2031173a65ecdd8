package adremote;

import android.os.RemoteException;

/**
 * Stand-in, under the name the first commit calls, for the Google Mobile Ads SDK's internal
 * (obfuscated) remote ad-manager interface; getInfo() returns the loaded ad's video info.
 */
public interface RemoteAdService {
    RemoteInfo getInfo() throws RemoteException;
}
