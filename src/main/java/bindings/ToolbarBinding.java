/*
 * Gives a screen its toolbar's back card, to wire the back action, and its title view, to set the
 * text; all three views are fixed at construction.
 */
package bindings;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/** Binding of layout_toolbar: the back card and the title. */
public final class ToolbarBinding {
    public final RelativeLayout root;
    public final CardView backCard;
    public final AppCompatTextView titleView;

    public ToolbarBinding(RelativeLayout root, CardView backCard, AppCompatTextView titleView) {
        this.root = root;
        this.backCard = backCard;
        this.titleView = titleView;
    }
}
