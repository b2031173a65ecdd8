package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import tar.viewer.tar.extractor.app.activities.PermissionActivity;

/**
 * The permission screen's confirm button. From Android 11 on, all-files access is asked for on the
 * system settings page (the answer comes back to PermissionResultHandler); before that, both storage
 * permissions are requested with request code 1.
 */
public final class RequestPermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int kind;

    public RequestPermissionClickListener(PermissionActivity permissionActivity, int kind) {
        this.activity = permissionActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PermissionActivity permissionActivity = this.activity;
        // API 30 is Android 11; from there all-files access is granted on the system settings
        // page, not through a runtime prompt.
        if (Build.VERSION.SDK_INT >= 30) {
            // The "package:" URI opens the page for this app instead of the list of all apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + permissionActivity.getPackageName()));
            permissionActivity.permissionLauncher.launch(intent);
        } else {
            // The answer comes back to the activity's onRequestPermissionsResult under request
            // code 1.
            ActivityCompat.requestPermissions(permissionActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }
}
