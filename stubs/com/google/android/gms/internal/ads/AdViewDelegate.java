package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

import adremote.RemoteAdService;

/**
 * Stand-in for the Google Mobile Ads SDK's internal (obfuscated) delegate behind an AdView: it
 * holds the view's VideoController and the remote ad manager. AdContainerListener kind 2 reads
 * both.
 */
public final class AdViewDelegate {
    public VideoController videoController;
    public RemoteAdService remoteAdService;
}
