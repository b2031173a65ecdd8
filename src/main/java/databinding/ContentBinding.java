/*
 * Groups the views of a list screen: the ad slot, search bar, empty view, progress bar and list.
 * It only stores what the constructor receives.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.AdViewBinding;

/** Binding of content_tarfile_viewer and content_normal: the tar list and the recent list. */
public final class ContentBinding {
    public final RelativeLayout root;
    public final AdViewBinding adContainer;
    /**
     * Fully qualified: this is the type from package search, not the databinding.SearchBarBinding
     * of the same simple name.
     */
    public final search.SearchBarBinding searchBar;
    public final LinearLayoutCompat emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ContentBinding(RelativeLayout root, AdViewBinding adContainer, search.SearchBarBinding searchBar,
                          LinearLayoutCompat emptyView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.adContainer = adContainer;
        this.searchBar = searchBar;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
