package com.google.android.gms.ads;

import adremote.RemoteInfo;

/**
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.VideoController. Only the
 * SDK-internal (obfuscated) setter that AdContainerListener kind 2 calls is here, named
 * {@code setVideoInfo}: it keeps the video info of the loaded ad.
 */
public final class VideoController {
    private RemoteInfo videoInfo;

    public void setVideoInfo(RemoteInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
