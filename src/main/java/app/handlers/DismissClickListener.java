/*
 * Closes the given dialog when its view is clicked; the action code passed at construction picks
 * the branch, and each branch only dismisses.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                int defaultIndex = ExtractActivity.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
            case 1: {
                int zero = MainActivity.INIT;
                dialog.dismiss();
                break;
            }
            // Any code other than 0 or 1 checks isShowing first, so a click after the dialog has
            // closed does not call dismiss again.
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
