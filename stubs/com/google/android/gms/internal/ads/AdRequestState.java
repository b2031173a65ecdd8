package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Stand-in for an internal (obfuscated) class of the Google Mobile Ads SDK; no public API exists. An ad request's state; timingBundle holds its timing bundle. AsyncResponseCallable mode 4 reads it. */
public class AdRequestState {
    public Bundle timingBundle;
}
