package tar.viewer.tar.extractor.app.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import java.util.HashMap;

import app.slidingdrawer.CardSlidingDrawerLayout;
import app.slidingdrawer.DrawerSettings;

/** The main screen's drawer layout (inflated from activity_main): cards slide with the drawer. */
public class DrawerLayout extends CardSlidingDrawerLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gravity resolved to LEFT or RIGHT by the layout direction (see toAbsoluteGravity). */
    public int getAbsoluteGravity(int gravity) {
        return toAbsoluteGravity(gravity);
    }

    /** The per-side drawer settings, keyed by absolute gravity. */
    public HashMap<Integer, DrawerSettings> getSettings() {
        // Returns the live map, not a copy, so changes to it affect the layout.
        return settings;
    }

    /**
     * The child whose layout gravity resolves to the same horizontal side as {@code gravity}
     * (START/END resolved by the layout direction), or null when there is none.
     */
    public View findDrawerWithGravity(int gravity) {
        int layoutDirection = ViewCompat.getLayoutDirection(this);
        // Only the horizontal bits are compared, after START and END are resolved. So in a
        // left-to-right layout, a child with START matches a request for LEFT.
        int absHorizGravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Children are checked in order, and the first match is returned.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child must carry this layout's LayoutParams, or the cast fails.
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((GravityCompat.getAbsoluteGravity(childGravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK) == absHorizGravity) {
                return child;
            }
        }
        return null;
    }
}
