package listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import databinding.MainBinding;
import tar.viewer.tar.extractor.app.activities.MainActivity;

/**
 * Drawer listener; mode picks the target: 1 is MainActivity (an opened drawer hides the banner and
 * shows the placeholder text, a closed one the reverse), 2 is the sliding drawer layout itself (the
 * cards follow each slide offset).
 */
public final class DrawerSlideListener implements DrawerLayout.DrawerListener {
    public final Object target;

    public final int mode;

    public DrawerSlideListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // Mode 2 casts target to the app's DrawerLayout, so any other target throws
        // ClassCastException.
        if (this.mode == 2) {
            tar.viewer.tar.extractor.app.drawer.DrawerLayout drawer = (tar.viewer.tar.extractor.app.drawer.DrawerLayout) this.target;
            drawer.setDrawerView(drawerView);
            drawer.updateCardsForOffset(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Mode 1 reacts only to open and close, and mode 2 only to slides.
        if (this.mode == 1) {
            showBanner(false);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        if (this.mode == 1) {
            showBanner(true);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private void showBanner(boolean show) {
        // The cast requires target to be MainActivity in mode 1. A null binding skips the swap, so
        // the two views keep their current state.
        MainBinding binding = ((MainActivity) this.target).binding;
        if (binding != null) {
            binding.frameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            binding.textView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
