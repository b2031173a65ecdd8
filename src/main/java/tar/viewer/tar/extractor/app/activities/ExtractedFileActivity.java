/*
 * Lists the files unpacked into a folder under the app's external "Tar" directory and puts a
 * search bar above the list. onCreate binds the layout, attaches the search, text-change and back
 * listeners, then reads the folder name from the "folder_Name" intent extra. An empty folder shows
 * only the empty view. Otherwise a native ad is loaded, and each top-level file plus each direct
 * child of every top-level folder is added to filePaths, which backs the FileAdapter shown in the
 * RecyclerView.
 */
package tar.viewer.tar.extractor.app.activities;

import listing.ActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import common.AdViewBinding;
import prefs.SharedPrefs;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ExtractedFileSearchListener;
import app.handlers.SearchTextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import filebrowser.FileAdapter;

import java.io.File;
import java.util.ArrayList;

import search.SearchBarBinding;

import tar.viewer.tar.extractor.app.R;

public final class ExtractedFileActivity extends AppCompatActivity {
    /**
     * Passed as the third argument to each FileAdapter built in onCreate.
     */
    public static final int DEFAULT_INDEX = 0;
    public ActivityBinding binding;
    /**
     * Name of the subfolder of the external "Tar" directory to list; taken from the intent extra
     * in onCreate.
     */
    public String folderName = "";
    public SharedPrefs sharePrefnce;

    /**
     * Replaced on each pass of the listing loop; the final value is the adapter attached to the
     * RecyclerView.
     */
    public FileAdapter adapter;
    /**
     * Absolute paths to show, passed to every adapter created in onCreate; it stays empty when the
     * folder has no entries.
     */
    public final ArrayList filePaths = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the labeled block below, and missingId tracks the current lookup
        // so that the exception names the first missing view.
        View view = getLayoutInflater().inflate(2131492893, null, false);
        ActivityBinding inflate = null;
        int missingId;
        bind:
        {
            missingId = 2131296324;
            View adView = ViewBindings.findChildViewById(view, missingId);
            if (adView == null) {
                break bind;
            }
            AdViewBinding adViewBinding = AdViewBinding.bind(adView);
            missingId = 2131296485;
            View searchView = ViewBindings.findChildViewById(view, missingId);
            if (searchView == null) {
                break bind;
            }
            SearchBarBinding searchBar = SearchBarBinding.bind(searchView);
            missingId = 2131296502;
            // Must exist, but is not stored in the binding.
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                break bind;
            }
            missingId = 2131296513;
            LinearLayoutCompat emptyView = (LinearLayoutCompat) ViewBindings.findChildViewById(view, missingId);
            if (emptyView == null) {
                break bind;
            }
            missingId = 2131296662;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerView == null) {
                break bind;
            }
            RelativeLayout rootLayout = (RelativeLayout) view;
            inflate = new ActivityBinding(rootLayout, adViewBinding, searchBar, emptyView, recyclerView);
        }
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // Set before setContentView and before any listener is attached, since each later step
        // reads it.
        this.binding = inflate;
        setContentView(view);

        this.sharePrefnce = new SharedPrefs(this);


        ActivityBinding searchCardBinding = this.binding;
        if (searchCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The search card, search icon and back icon each get an ExtractedFileSearchListener built
        // with a different int argument, and the text field gets a SearchTextWatcher.
        searchCardBinding.searchBar.cardSearch.setOnClickListener(new ExtractedFileSearchListener(this,0));


        ActivityBinding searchTextBinding = this.binding;
        if (searchTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchTextBinding.searchBar.etxtSearch.addTextChangedListener(new SearchTextWatcher(this,0));

        ActivityBinding searchIconBinding = this.binding;
        if (searchIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchIconBinding.searchBar.imgSearch.setOnClickListener(new ExtractedFileSearchListener(this,1));

        ActivityBinding backIconBinding = this.binding;
        if (backIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        backIconBinding.searchBar.imgBack.setOnClickListener(new ExtractedFileSearchListener(this,2));

        ActivityBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        titleBinding.searchBar.txtTitle.setText(getString(R.string.extracted_files));



        // The extra is required: checkNotNull throws when it is absent, before any listing
        // happens.
        String stringExtra = getIntent().getStringExtra("folder_Name");
        Intrinsics.checkNotNull(stringExtra);
        this.folderName = stringExtra;
        File externalFilesDir = getExternalFilesDir("Tar");
        // listFiles returns null for a path that is not a directory, and the check below then
        // throws.
        File[] listFiles = new File((externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/" + this.folderName).listFiles();
        Intrinsics.checkNotNull(listFiles);
        if (listFiles.length == 0) {

            // Show empty message

            ActivityBinding activityBinding = this.binding;
            if (activityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding.emptyView.setVisibility(View.VISIBLE);

        }
        else {



            ActivityBinding activityBinding = this.binding;
            if (activityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The ad is requested only when the folder has at least one entry, and it receives the
            // boolean stored under "B_ExtractedList".
            AdViewBinding adViewBinding = activityBinding.nativeAdBinding;
            FrameLayout adFrame = adViewBinding.adFrame;
            ActivityBinding adLabelBinding = this.binding;
            if (adLabelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatTextView adLabel = adViewBinding.adLabel;
            ActivityBinding adContainerBinding = this.binding;
            if (adContainerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RelativeLayout adContainer = adViewBinding.adContainer;

            String adUnitId = getResources().getString(R.string.small_native);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");

            SharedPrefs prefs = this.sharePrefnce;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                throw null;
            }


            ads.AdUtils.loadNativeAd(
                    this, adFrame, adLabel, adContainer, adUnitId,
                    prefs.getBoolean("B_ExtractedList"));


            // Only one level is flattened: a top-level folder contributes its direct children,
            // subfolders included, but not their contents. The order follows listFiles, which
            // guarantees none.
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    // Example: a top-level "a.txt" and a folder "img" holding "1.png" yield the
                    // paths ".../a.txt" and ".../img/1.png"; the folder "img" itself is not
                    // listed.
                    File[] children = new File(file.getAbsolutePath()).listFiles();
                    Intrinsics.checkNotNull(children);
                    for (File child : children) {
                        this.filePaths.add(child.getAbsolutePath());
                    }
                    // A new adapter and layout manager are installed after each top-level entry;
                    // the last adapter is created after every path has been added, so it is built
                    // from the complete list.
                    this.adapter = new FileAdapter(this, this.filePaths,DEFAULT_INDEX);
                    ActivityBinding layoutBinding = this.binding;
                    if (layoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    layoutBinding.recyclerView.setLayoutManager(linearLayoutManager);
                    ActivityBinding adapterBinding = this.binding;
                    if (adapterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FileAdapter fileAdapter = this.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapterBinding.recyclerView.setAdapter(fileAdapter);
                    ActivityBinding fixedSizeBinding = this.binding;
                    if (fixedSizeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Tells the RecyclerView that its own size does not depend on adapter content.
                    fixedSizeBinding.recyclerView.setHasFixedSize(true);
                } else {
                    // A plain file at the top level is listed by its own absolute path.
                    this.filePaths.add(file.getAbsolutePath());
                    this.adapter = new FileAdapter(this, this.filePaths,DEFAULT_INDEX);
                    ActivityBinding layoutBinding = this.binding;
                    if (layoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    layoutBinding.recyclerView.setLayoutManager(linearLayoutManager);
                    ActivityBinding adapterBinding = this.binding;
                    if (adapterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FileAdapter fileAdapter = this.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapterBinding.recyclerView.setAdapter(fileAdapter);
                    ActivityBinding fixedSizeBinding = this.binding;
                    if (fixedSizeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fixedSizeBinding.recyclerView.setHasFixedSize(true);
                }
            }
            // A folder that holds only empty subfolders lists nothing, so the empty view shows.
            if (this.filePaths.isEmpty()) {
                this.binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
