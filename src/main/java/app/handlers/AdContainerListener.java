package app.handlers;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.ads.K3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import adlog.AdLog;
import adremote.RemoteAdService;
import adremote.RemoteInfo;

/**
 * kinds 0 and 1 swap a banner into a frame and hide a placeholder view; kind 2 stores remote info
 * and forwards each event to the delegate under a lock.
 */
public final class AdContainerListener extends AdListener {
    public final int kind;

    // The banner's container for kinds 0 and 1; a lock object for kind 2.
    public final Object container;

    // The placeholder view for kinds 0 and 1; the forwarded listener for kind 2.
    public Object delegate;

    public final Object content;

    public AdContainerListener(FrameLayout frameLayout, View view, AdView bannerView, int kind) {
        this.kind = kind;
        this.container = frameLayout;
        this.delegate = view;
        this.content = bannerView;
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 2:
                // The lock is the container object, so swapping the delegate and forwarding an
                // event do not overlap.
                synchronized (this.container) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        int i = this.kind;
        Object obj = this.container;
        switch (i) {
            case 0:
                ((AppCompatTextView) this.delegate).setVisibility(View.VISIBLE);
                ((FrameLayout) obj).setVisibility(View.GONE);
                return;
            case 1:
                ((View) this.delegate).setVisibility(View.VISIBLE);
                ((FrameLayout) obj).setVisibility(View.GONE);
                return;
            default:
                K3 k3 = (K3) this.content;
                VideoController sharedPrefs = (VideoController) k3.c;
                RemoteAdService service = (RemoteAdService) k3.i;
                RemoteInfo info = null;
                if (service != null) {
                    try {
                        info = service.getInfo();
                    } catch (RemoteException e2) {
                        AdLog.error("#007 Could not call remote method.", e2);
                    }
                }
                // The remote info is stored even when it is null, which happens with no service or
                // a failed remote call.
                sharedPrefs.setInfo(info);
                synchronized (obj) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdFailedToLoad(loadError);
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 2:
                synchronized (this.container) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        int i = this.kind;
        Object obj = this.content;
        Object obj2 = this.container;
        switch (i) {
            case 0:
                FrameLayout frameLayout = (FrameLayout) obj2;
                frameLayout.setVisibility(View.VISIBLE);
                ((AppCompatTextView) this.delegate).setVisibility(View.GONE);
                // The banner is added only after a successful load; a failed load shows the
                // placeholder and hides the frame, so an empty frame is never left visible. A
                // refresh loads again into the same view, which is taken out before it is re-added.
                frameLayout.removeView((AdView) obj);
                frameLayout.addView((AdView) obj);
                return;
            case 1:
                FrameLayout frameLayout2 = (FrameLayout) obj2;
                frameLayout2.setVisibility(View.VISIBLE);
                ((View) this.delegate).setVisibility(View.GONE);
                frameLayout2.removeView((AdView) obj);
                frameLayout2.addView((AdView) obj);
                return;
            default:
                K3 k3 = (K3) obj;
                VideoController sharedPrefs = (VideoController) k3.c;
                RemoteAdService service = (RemoteAdService) k3.i;
                RemoteInfo info = null;
                if (service != null) {
                    try {
                        info = service.getInfo();
                    } catch (RemoteException e2) {
                        AdLog.error("#007 Could not call remote method.", e2);
                    }
                }
                sharedPrefs.setInfo(info);
                synchronized (this.container) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.kind) {
            case 2:
                synchronized (this.container) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 2:
                synchronized (this.container) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Kind-2 constructor: the delegate starts as null and events are dropped until one is set.
     */
    public AdContainerListener(K3 k3) {
        this.kind = 2;
        this.content = k3;
        this.container = new Object();
    }
}
