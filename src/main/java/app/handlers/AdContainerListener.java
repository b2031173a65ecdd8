/*
 * An AdListener with two roles, chosen by kind. For kinds 0 and 1 it manages a banner host: a load
 * shows the frame, hides the placeholder and reattaches the AdView, while a failure shows the
 * placeholder and hides the frame. Kind 2, built by the single-argument constructor, wraps an
 * AdViewDelegate. On load and on failure it first hands the remote service's video info to the
 * delegate's VideoController. Each overridden event is then forwarded to the listener held in
 * delegate, when one is set, while holding the lock object stored in container.
 */
package app.handlers;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.ads.AdViewDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import adlog.AdLog;
import adremote.RemoteAdService;
import adremote.RemoteInfo;

public final class AdContainerListener extends AdListener {
    /**
     * onAdLoaded and onAdFailedToLoad send every value other than 0 and 1 to their delegate-based
     * default branch. The other callbacks act only on 2. Kinds 0 and 1 differ only in casting the
     * placeholder to AppCompatTextView or to a plain View.
     */
    public final int kind;

    // The banner's container for kinds 0 and 1; a lock object for kind 2.
    public final Object container;

    // The placeholder view for kinds 0 and 1; the forwarded listener for kind 2.
    public Object delegate;

    /**
     * The AdView that is attached to the frame for kinds 0 and 1; the AdViewDelegate for kind 2.
     */
    public final Object content;

    /**
     * Banner-host constructor; the caller passes kind 0 or 1 to match the placeholder's type.
     */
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
                // The lock in container guards delegate, which is public and not final. A null
                // listener means the event is dropped.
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
        int kind = this.kind;
        Object container = this.container;
        switch (kind) {
            case 0:
                ((AppCompatTextView) this.delegate).setVisibility(View.VISIBLE);
                ((FrameLayout) container).setVisibility(View.GONE);
                return;
            case 1:
                ((View) this.delegate).setVisibility(View.VISIBLE);
                ((FrameLayout) container).setVisibility(View.GONE);
                return;
            default:
                // Only non-banner kinds reach here, so content holds the AdViewDelegate.
                AdViewDelegate adViewDelegate = (AdViewDelegate) this.content;
                VideoController videoController = adViewDelegate.videoController;
                RemoteAdService service = adViewDelegate.remoteAdService;
                RemoteInfo videoInfo = null;
                // Without a remote service, or when the remote call throws RemoteException (which
                // is logged), the controller is given null video info.
                if (service != null) {
                    try {
                        videoInfo = service.getVideoInfo();
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                }
                // The controller is updated before the forwarded callback runs, so it is current
                // by the time the listener is told.
                videoController.setVideoInfo(videoInfo);
                synchronized (container) {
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
        int kind = this.kind;
        Object content = this.content;
        Object container = this.container;
        switch (kind) {
            case 0:
                FrameLayout frameLayout = (FrameLayout) container;
                frameLayout.setVisibility(View.VISIBLE);
                ((AppCompatTextView) this.delegate).setVisibility(View.GONE);
                // The banner is added only after a successful load; a failed load shows the
                // placeholder and hides the frame, so an empty frame is never left visible. A
                // refresh loads again into the same view, which is taken out before it is re-added.
                frameLayout.removeView((AdView) content);
                frameLayout.addView((AdView) content);
                return;
            case 1:
                FrameLayout bannerFrame = (FrameLayout) container;
                bannerFrame.setVisibility(View.VISIBLE);
                ((View) this.delegate).setVisibility(View.GONE);
                // The view is removed before it is added again because addView throws
                // IllegalStateException for a child that still has a parent.
                bannerFrame.removeView((AdView) content);
                bannerFrame.addView((AdView) content);
                return;
            default:
                AdViewDelegate adViewDelegate = (AdViewDelegate) content;
                VideoController videoController = adViewDelegate.videoController;
                RemoteAdService service = adViewDelegate.remoteAdService;
                RemoteInfo videoInfo = null;
                if (service != null) {
                    try {
                        videoInfo = service.getVideoInfo();
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                }
                videoController.setVideoInfo(videoInfo);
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
     * Forwarding constructor: kind is fixed at 2 and a new Object becomes the lock. delegate stays
     * null until a listener is stored in it, and events that arrive before then are dropped.
     */
    public AdContainerListener(AdViewDelegate adViewDelegate) {
        this.kind = 2;
        this.content = adViewDelegate;
        this.container = new Object();
    }
}
