package app.tasks;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public SideSheetRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // This reports a font load failure with the stored reason code.
                FontLoadCallback callback = (FontLoadCallback) this.target;
                int reason = this.value;
                callback.onFontFailed(reason);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The view is held by a reference that may already be cleared. If it is gone,
                // nothing is done.
                View view = (View) sideSheetBehavior.G.get();
                if (view != null) {
                    sideSheetBehavior.y(view, value, false);
                    return;
                }
                return;
        }
    }
}
