package filebrowser;

import androidx.appcompat.widget.LinearLayoutCompat;

import q1.o_2;

import s0.U_2;

/**
 * Holds the inflated row binding, whose root layout serves as the item view.
 */
public final class FolderViewHolder extends U_2 {
    public final o_2 binding;

    public FolderViewHolder(o_2 binding) {
        super((LinearLayoutCompat)binding.s);
        this.binding = binding;
    }
}
