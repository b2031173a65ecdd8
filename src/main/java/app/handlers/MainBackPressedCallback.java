package app.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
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
        // Enabled from the start, so every back press on the main screen lands here instead of the
        // default handling.
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        DrawerLayout drawerLayout = mainBinding.drawer;
        // This is null when the layout has no start drawer; the exit dialog is shown then.
        View startDrawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (startDrawer != null && drawerLayout.isDrawerOpen(startDrawer)) {
            // The banner comes back before the drawer closes.
            mainBinding.frameLayout.setVisibility(View.VISIBLE);
            mainBinding.textView.setVisibility(View.GONE);
            drawerLayout.closeDrawers();
            return;
        }
        Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its default background and size.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((CardView) dialog.findViewById(R.id.btn_exit)).setOnClickListener(new ExitClickListener(dialog, mainActivity));
        ((CardView) dialog.findViewById(R.id.btn_stay)).setOnClickListener(new DismissClickListener(dialog, 2));
        // Set before show, so it covers every way the dialog is dismissed.
        dialog.setOnDismissListener(new DialogDismissListener(mainActivity));
        // While the dialog shows, the banner gives way to the placeholder text, as with an open
        // drawer.
        mainBinding.frameLayout.setVisibility(View.GONE);
        mainBinding.textView.setVisibility(View.VISIBLE);
        dialog.show();
    }
}
