package widget;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Drawer helpers: open state of a drawer view, and gravity names for error messages. */
public final class DrawerHelper {

    private DrawerHelper() {
    }

    /** Whether the drawer view is open in the DrawerLayout that holds it. */
    public static boolean isDrawerOpen(View drawer) {
        // Throws if the view's parent is not a DrawerLayout.
        return ((DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
    }

    public static String gravityToString(int gravity) {
        // LEFT is tested before RIGHT; any other value comes back as bare hex with no "0x", e.g.
        // 48 gives "30".
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }
}
