package tar.viewer.tar.extractor.app.activities;

import M3.Intrinsics;

import Q2.FileUtils;

import S0.n_2;

import X1.SharedPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import b2.G_2;
import b2.L_2;
import b2.b_2;
import b2.s_2;

import app.handlers.SplashHolder;

import g.j_2;

import heartbeat.e;

import h4.AppService;
import h4.SplashListener;

import tar.viewer.tar.extractor.app.R;

import v1.a_2;

/**
 * The splash screen starts AppService and then sends a consent request with SplashHolder listeners
 * for both its success and failure callbacks.
 */
public final class SplashActivity extends j_2 implements SplashListener {
    public static a_2 sharedState;
    public SharedPrefs prefs;
    public L_2 consentInformation;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if (((AppCompatImageView) FileUtils.findChildViewById(inflate, R.id.title_layout)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.title_layout)));
        }
        setContentView((RelativeLayout) inflate);
        // The service is started before the consent request, so it runs whatever the consent
        // result is.
        startService(new Intent(getApplicationContext(), AppService.class));
        this.prefs = new SharedPrefs(this);
        e eVar = new e(5);
        L_2 consent = (L_2) ((G_2) b_2.c(this).x).a_3();
        this.consentInformation = consent;
        if (consent != null) {
            SplashHolder successListener = new SplashHolder(this);
            SplashHolder failureListener = new SplashHolder(this);
            // Flag the consent request as started, then run it on the consent executor
            synchronized (consent.c) {
                consent.d = true;
            }
            b_2 consentManager = consent.b;
            n_2 request = new n_2(consentManager, this, eVar, successListener, failureListener, 1, false);
            ((s_2) consentManager.t).execute(request);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
    }
}
