/*
 * Exit button handler: it dismisses the dialog if it is still showing, then finishes the main
 * activity together with every activity below it that shares its affinity.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class ExitClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final MainActivity activity;

    public ExitClickListener(Dialog dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.activity.finishAffinity();
    }
}
