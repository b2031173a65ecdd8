package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

/** Binding of activity_permission: the root and the confirm button (PermissionActivity looks the views up). */
public final class ActivityPermissionBinding {
    public final RelativeLayout root;
    public final AppCompatButton confirmBtn;

    /**
     * Plain holder; the caller passes views it has already looked up.
     */
    public ActivityPermissionBinding(RelativeLayout root, AppCompatButton confirmBtn) {
        this.root = root;
        this.confirmBtn = confirmBtn;
    }
}
