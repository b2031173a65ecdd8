/*
 * When a dialog on the main screen is dismissed, this shows the banner frame again and hides the
 * text view. The same pair is restored when ActivityResultHandler sees a cancelled screen and when
 * MainMenuClickListener closes the drawer.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public DialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        String propertyName = "binding";
        if (mainBinding != null) {
            mainBinding.frameLayout.setVisibility(View.VISIBLE);
            // binding is read again before its second use; if either read is null, the listener
            // throws as for an uninitialised property.
            mainBinding = mainActivity.binding;
            if (mainBinding != null) {
                mainBinding.textView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
    }
}
