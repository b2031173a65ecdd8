/*
 * Handles clicks on an ExtractActivity by action code: code 0 finishes the activity, and any other
 * code calls AdUtils.showInterstitialAd with the activity, a stored flag and a new ActionTask
 * built with code 1.
 */
package app.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ads.AdUtils;
import prefs.SharedPrefs;
import app.tasks.ActionTask;
import tar.viewer.tar.extractor.app.activities.ExtractActivity;

public final class ExtractClickListener implements View.OnClickListener {
    public final int action;
    public final ExtractActivity activity;

    public ExtractClickListener(ExtractActivity extractActivity, int action) {
        this.action = action;
        this.activity = extractActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExtractActivity extractActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultIndex = ExtractActivity.DEFAULT_INDEX;
                extractActivity.finish();
                break;
            }
            default: {
                int defaultIndex = ExtractActivity.DEFAULT_INDEX;
                // The preference store must be set before clicks arrive; if it is null the
                // uninitialized-property exception is thrown and no ad call is made.
                SharedPrefs sharedPrefs = extractActivity.sharePrefnce;
                if (sharedPrefs != null) {
                    // The flag is read from the preferences under the activity's source key.
                    AdUtils.showInterstitialAd(extractActivity, sharedPrefs.getBoolean(extractActivity.source), new ActionTask(extractActivity, 1));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                    throw null;
                }
            }
        }
    }
}
