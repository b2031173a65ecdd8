/*
 * Shows the permission request screen and handles the result. The constructor registers a result
 * launcher. onCreate checks the layout's views and attaches RequestPermissionClickListener to the
 * confirm button. On request code 1, a grant in the first result slot opens MainActivity and
 * closes this screen. A denial does nothing if write storage access is already granted; otherwise
 * it shows an explanation dialog or a short toast, depending on whether the rationale may be
 * shown.
 */
package tar.viewer.tar.extractor.app.activities;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.handlers.RequestPermissionClickListener;
import app.handlers.PermissionResultHandler;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import databinding.ActivityPermissionBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.handlers.PermissionDialogListener;

import androidx.appcompat.app.AppCompatActivity;

import tar.viewer.tar.extractor.app.R;

public final class PermissionActivity extends AppCompatActivity {


    public ActivityPermissionBinding binding;
    /**
     * Index of the grant result that is checked.
     */
    public static final int ZERO = 0;
    /**
     * Registered in the constructor, before the activity starts, as the activity-result API
     * requires.
     */
    public final ActivityResultLauncher permissionLauncher;

    public PermissionActivity() {
        super();
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultHandler(this, 8));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // missingId tracks the id being looked up, so the exception below names the first one that
        // returned null.
        int missingId = R.id.confirmBtn;

        AppCompatButton confirm = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.confirmBtn);

        if (confirm != null) {

            missingId = R.id.img;
            CardView img = (CardView) ViewBindings.findChildViewById(view, R.id.img);

            if (img != null) {

                missingId = R.id.permissionImage;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.permissionImage)) != null) {
                    missingId = R.id.permissionText;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.permissionText)) != null) {
                        missingId = R.id.permissionText2;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.permissionText2)) != null) {


                            // Only the root and the confirm button are kept; the image and text
                            // views are just checked for presence.
                            RelativeLayout layout = (RelativeLayout) view;
                            this.binding = new ActivityPermissionBinding(layout, confirm);

                            setContentView(layout);

                            // binding was set just above, so this guard cannot throw here.
                            ActivityPermissionBinding current = this.binding;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            ((AppCompatButton) current.confirmBtn).setOnClickListener(new RequestPermissionClickListener(this, 4));

                            return;
                        }
                    }
                }
            }
        }

        // Example: a layout without permissionText ends here with missingId set to
        // R.id.permissionText.
        String text = "Missing required view with ID: ";
        text = text.concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(text);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and an empty result array, are ignored.
        if (requestCode == 1 && grantResults.length != 0) {
            // Only the first result is checked, even if
            // several permissions were requested.
            if (grantResults[ZERO] == PackageManager.PERMISSION_GRANTED) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                this.startActivity(mainIntent);
                // finish removes this screen, so the user does not return to it with back from
                // MainActivity.
                this.finish();
            } else {

                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // If write storage access is already granted, the denial is dropped with no dialog
                // or toast.
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                int sdkInt = Build.VERSION.SDK_INT;
                String notificationPermission = Manifest.permission.POST_NOTIFICATIONS;

                boolean shouldShowRequest = false;
                // permission is WRITE_EXTERNAL_STORAGE, never the notification permission, so
                // TextUtils.equals is false and this branch runs on every SDK level.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(notificationPermission, permission)) {
                    // API 32 and above use the activity method; API 31 uses ActivityCompat; 23 to
                    // 30 use the activity method; below 23 shouldShowRequest stays false.
                    if (sdkInt >= Build.VERSION_CODES.S_V2) {
                        shouldShowRequest = shouldShowRequestPermissionRationale(permission);
                    } else if (sdkInt == Build.VERSION_CODES.S) {
                        // API 31 goes through androidx.core's own workaround for that release.
                        shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    } else if (sdkInt >= Build.VERSION_CODES.M) {
                        shouldShowRequest = shouldShowRequestPermissionRationale(permission);
                    }
                }

                // The rationale check is false when the system will no longer show the prompt or
                // on API levels below 23, and then only the toast is shown.
                if (shouldShowRequest) {
                    PermissionDialogListener dialogListener = new PermissionDialogListener(this);
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, 2131951629);
                    dialogBuilder.setMessage("You need to allow access to both the permissions");
                    // The OK button runs PermissionDialogListener; Cancel has no listener and only
                    // closes the dialog.
                    dialogBuilder.setPositiveButton("OK", dialogListener);
                    dialogBuilder.setNegativeButton("Cancel", null);
                    dialogBuilder.create().show();
                } else {
                    Toast toast = Toast.makeText(this, "Permission is necessary to use this app", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

}
