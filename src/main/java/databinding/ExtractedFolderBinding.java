package databinding;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import common.AdViewBinding;
import search.SearchBarBinding;

/** Binding of activity_extracted_folder: the banner include, the search bar, the empty view and the folder grid. */
public final class ExtractedFolderBinding {
    public final RelativeLayout root;
    public final AdViewBinding topBar;
    public final SearchBarBinding searchBar;
    public final LinearLayoutCompat emptyView;
    public final RecyclerView recyclerView;

    public ExtractedFolderBinding(RelativeLayout root, AdViewBinding topBar, SearchBarBinding searchBar,
                                  LinearLayoutCompat emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.topBar = topBar;
        this.searchBar = searchBar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
