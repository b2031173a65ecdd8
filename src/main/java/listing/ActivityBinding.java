/*
 * Holds views that are already bound and finds none itself, so whoever builds it must pass views
 * from one inflated layout.
 */
package listing;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import common.AdViewBinding;
import search.SearchBarBinding;

/** Binding of activity_extracted_file: the native ad include, the search bar, the empty view and the file list. */
public final class ActivityBinding {
    public final RelativeLayout root;
    public final AdViewBinding nativeAdBinding;
    public final SearchBarBinding searchBar;
    public final LinearLayoutCompat emptyView;
    public final RecyclerView recyclerView;

    /**
     * Stores the references as given, with no null checks; nativeAdBinding and searchBar are
     * bindings of included layouts, not plain views.
     */
    public ActivityBinding(RelativeLayout root, AdViewBinding nativeAdBinding, SearchBarBinding searchBar,
                           LinearLayoutCompat emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.nativeAdBinding = nativeAdBinding;
        this.searchBar = searchBar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
