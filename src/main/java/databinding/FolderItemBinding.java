/*
 * Gives a folder cell's adapter direct access to the row's root, icon, name and size views; all
 * four are set once in the constructor.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/** Binding of item_folder: one folder cell with its icon, name and size. */
public final class FolderItemBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView icon;
    public final AppCompatTextView name;
    public final AppCompatTextView size;

    public FolderItemBinding(LinearLayoutCompat root, AppCompatImageView icon, AppCompatTextView name,
                             AppCompatTextView size) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.size = size;
    }
}
