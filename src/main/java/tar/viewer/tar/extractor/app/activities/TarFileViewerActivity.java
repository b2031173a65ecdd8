/*
 * Sets up a file-list screen whose content comes from a background task. onCreate inflates
 * content_tarfile_viewer, checks each required child view, builds a ContentBinding and wires the
 * search bar to TarFileViewerSearchListener and SearchTextWatcher objects built with this
 * activity. The file path comes from an intent extra keyed by the file_path string resource and
 * stays empty if absent. A TarFileViewerTask holding this activity is queued on a single
 * background thread; mainHandler is bound to the main looper, so anything posted to it runs on the
 * UI thread. onDestroy shuts the executor down.
 */
package tar.viewer.tar.extractor.app.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import common.AdViewBinding;
import prefs.SharedPrefs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SearchTextWatcher;
import app.handlers.TarFileViewerSearchListener;
import app.handlers.TarFileViewerTask;

import androidx.appcompat.app.AppCompatActivity;

import filebrowser.FileAdapter;

import databinding.ContentBinding;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import search.SearchBarBinding;

import tar.viewer.tar.extractor.app.R;

public final class TarFileViewerActivity extends AppCompatActivity {
    public static final int initialPage;
    /**
     * A single thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService executor;
    public final Handler mainHandler;
    public ContentBinding binding;
    public int position;
    public FileAdapter adapter;
    public String filePath;
    public SharedPrefs sharePrefnce;
    /**
     * Typed list of path strings; null until onCreate creates it.
     */
    public ArrayList<String> pathList;

    /**
     * These fields are set at construction, before onCreate runs, so the executor and main-thread
     * handler exist for the activity's whole life and filePath starts as the empty string rather
     * than null.
     */
    public TarFileViewerActivity() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor(...)");
        this.executor = executorService;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.filePath = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.content_tarfile_viewer, null, false);
        // missingId holds the ID of the view being looked up, so the exception at the end can name
        // whichever view was missing.
        int missingId = R.id.ad_container;
        View adContainerView = ViewBindings.findChildViewById(inflate, R.id.ad_container);
        if (adContainerView != null) {
            AdViewBinding adViewBinding = AdViewBinding.bind(adContainerView);
            missingId = 2131296489;
            View searchBarView = ViewBindings.findChildViewById(inflate, 2131296489);
            if (searchBarView != null) {
                SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBarView);
                missingId = R.id.iv_no_file;
                // iv_no_file is only checked for presence; it is not stored in the binding.
                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_no_file)) != null) {
                    missingId = R.id.llEmpty;
                    LinearLayoutCompat emptyView = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.llEmpty);
                    if (emptyView != null) {
                        missingId = R.id.pb_recent_loading;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pb_recent_loading);
                        if (progressBar != null) {
                            missingId = R.id.rv_files;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_files);
                            if (recyclerView != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                // Built only after every required view lookup above has returned a
                                // view.
                                this.binding = new ContentBinding(relativeLayout, adViewBinding, searchBarBinding, emptyView, progressBar, recyclerView);
                                setContentView(relativeLayout);
                                this.sharePrefnce = new SharedPrefs(this);
                                // filePath is replaced only when the extra key is present;
                                // String.valueOf turns a key that maps to a null string into the
                                // text "null" rather than null.
                                if (getIntent().hasExtra(getString(R.string.file_path))) {
                                    this.filePath = String.valueOf(getIntent().getStringExtra(getString(R.string.file_path)));
                                }
                                ContentBinding titleBinding = this.binding;
                                if (titleBinding != null) {
                                    titleBinding.searchBar.txtTitle.setText(getString(R.string.title_tar_file_viewer));
                                    ContentBinding searchCardBinding = this.binding;
                                    if (searchCardBinding != null) {
                                        // The card, search icon and back icon share one listener
                                        // class and differ only in the integer passed with the
                                        // activity: 0, 1 and 2.
                                        searchCardBinding.searchBar.cardSearch.setOnClickListener(new TarFileViewerSearchListener(this, 0));
                                        ContentBinding searchIconBinding = this.binding;
                                        if (searchIconBinding != null) {
                                            searchIconBinding.searchBar.imgSearch.setOnClickListener(new TarFileViewerSearchListener(this, 1));
                                            ContentBinding backIconBinding = this.binding;
                                            if (backIconBinding != null) {
                                                backIconBinding.searchBar.imgBack.setOnClickListener(new TarFileViewerSearchListener(this, 2));
                                                ContentBinding searchTextBinding = this.binding;
                                                if (searchTextBinding != null) {
                                                    // The text watcher receives this activity with the
                                                    // integer 3.
                                                    searchTextBinding.searchBar.etxtSearch.addTextChangedListener(new SearchTextWatcher(this, 3));
                                                    // pathList is created before the task is submitted,
                                                    // because the task runs on the executor thread once
                                                    // onCreate returns.
                                                    this.pathList = new ArrayList();
                                                    // The task receives this activity and the integer 0;
                                                    // onCreate returns right after queuing it without
                                                    // waiting for it to finish.
                                                    this.executor.execute(new TarFileViewerTask(this, 0));
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required view is missing; missingId holds the ID of the last lookup
        // that was tried.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The activity's own teardown runs first, then the executor is stopped.
        super.onDestroy();
        // Queued work still runs; the executor's thread then ends instead of outliving the screen.
        this.executor.shutdown();
    }

    static {
        // initialPage is assigned once here, when the class is initialized.
        initialPage = 0;
    }
}
