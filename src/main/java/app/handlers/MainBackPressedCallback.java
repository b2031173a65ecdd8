package app.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import databinding.MainBinding;
import tar.viewer.tar.extractor.app.R;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.drawer.DrawerLayout;

/**
 * Back press on the main screen: an open start drawer is closed (and the banner shown again);
 * otherwise the exit dialog asks whether to leave. Exit finishes the app, cancel dismisses, and
 * dismissing the dialog shows the banner again.
 */
public final class MainBackPressedCallback extends OnBackPressedCallback {

    public final MainActivity activity;

    public MainBackPressedCallback(MainActivity mainActivity) {
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        DrawerLayout drawerLayout = (DrawerLayout) mainBinding.drawer;
        // 8388611 is Gravity.START.
        View startDrawer = drawerLayout.findDrawerWithGravity(8388611);
        if (startDrawer != null && drawerLayout.isDrawerOpen(startDrawer)) {
            ((FrameLayout) mainBinding.frameLayout).setVisibility(View.VISIBLE);
            ((AppCompatTextView) mainBinding.textView).setVisibility(View.GONE);
            drawerLayout.closeDrawers();
            return;
        }
        Dialog dialog = new Dialog(mainActivity);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_exit);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(MainActivity.INIT));
            window.setLayout(-1, -2);
        }
        ((CardView) dialog.findViewById(R.id.btn_exit)).setOnClickListener(new ExitClickListener(dialog, mainActivity));
        ((CardView) dialog.findViewById(R.id.btn_stay)).setOnClickListener(new DismissClickListener(dialog, 2));
        dialog.setOnDismissListener(new DialogDismissListener(mainActivity));
        // While the dialog shows, the banner gives way to the placeholder text, as with an open
        // drawer.
        ((FrameLayout) mainBinding.frameLayout).setVisibility(View.GONE);
        ((AppCompatTextView) mainBinding.textView).setVisibility(View.VISIBLE);
        dialog.show();
    }
}
