/*
 * Keeps a row's binding so FileAdapter can reach its views; the binding's CardView root serves as
 * the item view.
 */
package filebrowser;

import androidx.cardview.widget.CardView;

import databinding.SearchBarBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final SearchBarBinding binding;

    public FileViewHolder(SearchBarBinding searchBinding) {
        super((CardView) searchBinding.root);
        this.binding = searchBinding;
    }
}
