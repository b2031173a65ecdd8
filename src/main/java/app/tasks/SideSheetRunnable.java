package app.tasks;

import androidx.core.content.res.ResourcesCompat.FontCallback;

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
                FontCallback callback = (FontCallback) this.target;
                int reason = this.value;
                callback.onFontRetrievalFailed(reason);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The view is held by a reference that may already be cleared: setState settles the
                // view to the state, or only records the state when the view is gone.
                sideSheetBehavior.setState(value);
                return;
        }
    }
}
