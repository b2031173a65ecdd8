/*
 * Dialog button handler that asks the system, for the permission screen, for the external storage
 * write and read permissions with request code 1. The answer is delivered to that activity's
 * permission-result callback.
 */
package app.handlers;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import tar.viewer.tar.extractor.app.activities.PermissionActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public PermissionDialogListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }
}
