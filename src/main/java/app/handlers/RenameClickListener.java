/*
 * Checks the name typed in a rename dialog and, if it is not blank, queues a BackgroundTask
 * holding the field and dialog on the host activity's executor. Code 0 takes an ExtractActivity,
 * swaps its done image for the progress bar and queues task code 2; any other code takes a
 * MainActivity and queues task code 3 with no view changes. In both branches a blank name shows a
 * short toast and queues nothing.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import bindings.MainBinding;
import kotlin.text.StringsKt;
import app.tasks.BackgroundTask;
import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class RenameClickListener implements View.OnClickListener {
    public final int action;
    public final EditText nameInput;
    /**
     * Cast to ExtractActivity or MainActivity depending on the action code, so the two must match.
     */
    public final AppCompatActivity activityHolder;
    public final Dialog dialog;

    public RenameClickListener(EditText editText, AppCompatActivity activityHolder, Dialog dialog, int action) {
        this.action = action;
        this.nameInput = editText;
        this.activityHolder = activityHolder;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        AppCompatActivity activityHolder = this.activityHolder;
        EditText editText = this.nameInput;
        switch (this.action) {
            case 0: {
                int defaultIndex = ExtractActivity.DEFAULT_INDEX;
                // Trimming makes a name of only spaces count as empty: '  ' trims to '' and its
                // length 0 leads to the toast.
                String name = StringsKt.trim(editText.getText().toString()).toString();
                ExtractActivity extractActivity = (ExtractActivity) activityHolder;
                if (name.length() == 0) {
                    Toast.makeText(extractActivity, "Please Enter FileName", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The image is hidden and the progress bar shown before
                // the task is queued, so the indicator is up while the rename runs.
                MainBinding mainBinding = extractActivity.binding;
                if (mainBinding != null) {
                    mainBinding.doneImage.setVisibility(View.GONE);
                    MainBinding progressBinding = extractActivity.binding;
                    if (progressBinding != null) {
                        progressBinding.progressBar.setVisibility(View.VISIBLE);
                        // The task gets the EditText and dialog, not the trimmed name computed
                        // here.
                        extractActivity.executor.execute(new BackgroundTask(extractActivity, editText, dialog, 2));
                        return;
                    }
                }
                // Reached when either read of binding is null; if only the second read fails, the
                // done image is already hidden when this throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                int zero = MainActivity.INIT;
                String name = StringsKt.trim(editText.getText().toString()).toString();
                MainActivity mainActivity = (MainActivity) activityHolder;
                if (name.length() == 0) {
                    Toast.makeText(mainActivity, "Please Enter FileName", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mainActivity.executor.execute(new BackgroundTask(mainActivity, editText, dialog, 3));
                    return;
                }
            }
        }
    }
}
