package app.handlers;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.PermissionActivity;

/**
 * Back from the all-files access settings page: with access granted the main screen opens and the
 * permission screen finishes; without it a toast says so and the screen stays.
 */
public final class PermissionResultHandler implements ActivityResultCallback<ActivityResult> {
    public final PermissionActivity activity;
    public final int kind;

    public PermissionResultHandler(PermissionActivity permissionActivity, int kind) {
        this.activity = permissionActivity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        PermissionActivity permissionActivity = this.activity;
        // The result object is not read; the grant is checked afresh. This is only reached from
        // API 30 on, where this overload exists.
        if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
            permissionActivity.startActivity(new Intent(permissionActivity, MainActivity.class));
            // Finished so that back from the main screen does not return here.
            permissionActivity.finish();
        } else {
            Toast.makeText(permissionActivity, "Permission is necessary to use this app", Toast.LENGTH_SHORT).show();
        }
    }
}
