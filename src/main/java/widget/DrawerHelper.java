package widget;

import android.view.Gravity;

/** Names a drawer gravity for error messages, as androidx DrawerLayout does. */
public final class DrawerHelper {

    private DrawerHelper() {
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }
}
