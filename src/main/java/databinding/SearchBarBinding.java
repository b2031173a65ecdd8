/*
 * Gives a file row's adapter direct access to its card root and child views. Like the other
 * bindings here, it only stores what its constructor is given.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/** Binding of the file row fi_item_layout: icon, name, size and the menu button. */
public final class SearchBarBinding {
    public final CardView root;
    public final AppCompatImageView icon;
    /**
     * A LinearLayoutCompat rather than an image, so a click listener set here covers the whole
     * container.
     */
    public final LinearLayoutCompat menuButton;
    public final AppCompatTextView name;
    public final AppCompatTextView size;

    public SearchBarBinding(CardView root, AppCompatImageView icon, LinearLayoutCompat menuButton,
                            AppCompatTextView name, AppCompatTextView size) {
        this.root = root;
        this.icon = icon;
        this.menuButton = menuButton;
        this.name = name;
        this.size = size;
    }
}
