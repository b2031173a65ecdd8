package common;

import android.content.Context;

import com.google.firebase.components.Lazy;

import heartbeat.HeartBeatInfoStorage;

/** The heartbeat store of one app id, opened on the first get(). */
public final class LazyStorage extends Lazy<HeartBeatInfoStorage> {
    public LazyStorage(Context context, String appId) {
        // The supplier captures context and appId until the first get() runs it.
        super(() -> new HeartBeatInfoStorage(context, appId));
    }
}
