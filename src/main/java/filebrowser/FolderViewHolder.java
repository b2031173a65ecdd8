/*
 * Holds one folder row's view binding. Its root layout becomes the item view that adapters and
 * listeners reach through itemView.
 */
package filebrowser;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FolderItemBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final FolderItemBinding binding;

    public FolderViewHolder(FolderItemBinding binding) {
        super((LinearLayoutCompat)binding.root);
        this.binding = binding;
    }
}
