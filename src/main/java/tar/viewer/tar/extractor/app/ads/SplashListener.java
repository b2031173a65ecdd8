package tar.viewer.tar.extractor.app.ads;

/** Told when the splash's ad step is over (shown, failed or skipped), so the app can move on. */
public interface SplashListener {
    /**
     * Each path of AppOpenLoadCallback ends by calling this.
     */
    void onShowAdComplete();
}
