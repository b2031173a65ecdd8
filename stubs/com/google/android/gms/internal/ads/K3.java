package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

import adremote.RemoteAdService;

/**
 * Stand-in, under the name the first commit calls, for the Google Mobile Ads SDK's internal
 * (obfuscated) delegate behind an AdView: it holds the view's VideoController ({@code c}) and the
 * remote ad manager ({@code i}). AdContainerListener kind 2 reads both.
 */
public final class K3 {
    public VideoController c;
    public RemoteAdService i;
}
