package app.handlers;

import tar.viewer.tar.extractor.app.activities.SplashActivity;

/**
 * Only holds the splash activity; it has no behaviour of its own.
 */
public final class SplashHolder {

    public final SplashActivity activity;

    public SplashHolder(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
