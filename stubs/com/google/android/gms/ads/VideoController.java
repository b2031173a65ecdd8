package com.google.android.gms.ads;

import adremote.RemoteInfo;

/**
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.VideoController. Only the
 * SDK-internal setter that AdContainerListener kind 2 calls (obfuscated in the SDK, named
 * {@code setInfo} in the first commit) is here: it keeps the video info of the loaded ad.
 */
public final class VideoController {
    private RemoteInfo info;

    public void setInfo(RemoteInfo info) {
        this.info = info;
    }
}
