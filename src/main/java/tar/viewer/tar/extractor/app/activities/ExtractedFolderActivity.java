/*
 * Builds the screen that lists the entries of the app's external "Tar" files directory. onCreate
 * inflates the layout and checks its required child views in a fixed order. It then builds
 * ExtractedFolderBinding and wires the search bar. If the directory has no entries it shows the
 * empty view. Otherwise it loads a banner and fills fileList with the entry names, which
 * FolderAdapter shows in a two-column grid. getBinding and getFileList throw until onCreate has
 * set their fields, so listeners created here must only call them after onCreate has run.
 */
package tar.viewer.tar.extractor.app.activities;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ExtractedFolderSearchListener;
import app.handlers.SearchTextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import filebrowser.FolderAdapter;

import java.io.File;
import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;

import search.SearchBarBinding;

import ads.AdUtils;

import tar.viewer.tar.extractor.app.R;

public final class ExtractedFolderActivity extends AppCompatActivity {

    /**
     * Raw list that onCreate fills with String entry names, not File objects; it is created before
     * the directory is read, so it exists, possibly empty, even when no entries are found.
     */
    public ArrayList fileList;
    public ExtractedFolderBinding binding;

    public FolderAdapter filesAdapter;

    public int selectedIndex = ZERO;
    public static final int ZERO = 0;

    /**
     * Created in onCreate and read for the "B_ExtractedList" flag passed to the banner loader.
     */
    public SharedPrefs sharePrefnce;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Each required view is looked up in turn, and missingId tracks the id being checked so the
        // exception at the end names the first one missing.
        View view = getLayoutInflater().inflate(R.layout.activity_extracted_folder, null, false);
        // missingId always holds the id currently being looked up, so when a lookup returns null
        // the message at the end names that id.
        int missingId = R.id.banner_layout;
        View topBar = ViewBindings.findChildViewById(view, R.id.banner_layout);
        if (topBar != null) {
            AdViewBinding topBarBinding = AdViewBinding.bind(topBar);
            missingId = R.id.searchBar;
            View searchBarView = ViewBindings.findChildViewById(view, R.id.searchBar);
            if (searchBarView != null) {
                SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
                missingId = R.id.saved;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.saved)) != null) {
                    missingId = R.id.noSavedItems;
                    LinearLayoutCompat noSavedItems = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.noSavedItems);

                    if (noSavedItems != null) {
                        missingId = R.id.savedRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.savedRecycler);

                        if (recyclerView != null) {
                            // noSavedItems becomes emptyView and savedRecycler becomes
                            // recyclerView; the saved image is only checked for presence and is
                            // not kept.
                            binding = new ExtractedFolderBinding((RelativeLayout) view, topBarBinding, searchBar, noSavedItems, recyclerView);

                            setContentView(this.getBinding().root);

                            sharePrefnce = new SharedPrefs(this);

                            // Each search-bar control gets its own listener instance that differs
                            // only in the integer passed, 0, 1 or 2 for the click listeners.
                            this.getBinding().searchBar.imgSearch.setOnClickListener(new ExtractedFolderSearchListener(this, 0));
                            this.getBinding().searchBar.imgBack.setOnClickListener(new ExtractedFolderSearchListener(this, 1));
                            this.getBinding().searchBar.etxtSearch.addTextChangedListener(new SearchTextWatcher(this, 1));
                            fileList = new ArrayList();
                            this.getBinding().searchBar.txtTitle.setText(this.getString(R.string.saved));
                            this.getBinding().searchBar.cardSearch.setOnClickListener(new ExtractedFolderSearchListener(this, 2));

                            // If getExternalFilesDir returns null, or list() returns null because
                            // the path is not a readable directory, listFiles is null.
                            File baseDir = this.getExternalFilesDir("Tar");
                            String[] listFiles = baseDir != null ? baseDir.list() : null;

                            // On a null listFiles this throws NullPointerException, so the screen
                            // does not open without a readable directory.
                            Intrinsics.checkNotNull(listFiles);

                            // With zero entries only the empty view is shown: no banner is
                            // requested, fileList stays empty and the grid gets no adapter.
                            if (listFiles.length == 0) {
                                this.getBinding().emptyView.setVisibility(View.VISIBLE);
                            } else {

                                FrameLayout topBarFrame = this.getBinding().topBar.adFrame;
                                AppCompatTextView topBarText = this.getBinding().topBar.adLabel;
                                RelativeLayout topBarRelative = this.getBinding().topBar.adContainer;

                                String adUnitId = this.getResources().getString(R.string.banner);
                                Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");

                                // The banner is requested only when at least one entry exists, and
                                // it is given the frame, label and container of the included
                                // banner layout, the unit id and the stored flag.
                                AdUtils.loadBanner(this, topBarFrame, topBarText, topBarRelative, adUnitId, sharePrefnce.getBoolean("B_ExtractedList"));

                                // Only the bare names are stored, in the order File.list returns
                                // them, which that method does not guarantee to be sorted.
                                for (String fileName : listFiles) {
                                    this.getFileList().add(fileName);
                                }


                                ExtractedFolderBinding layoutBinding = this.getBinding();
                                // Span count 2, so for example five entries take three rows, with
                                // the last row holding one item.
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
                                layoutBinding.recyclerView.setLayoutManager(layoutManager);

                                this.filesAdapter = new FolderAdapter(this, this.getFileList());

                                ExtractedFolderBinding adapterBinding = this.getBinding();
                                FolderAdapter adapter = this.filesAdapter;
                                // filesAdapter was assigned just above, so this branch cannot run
                                // here.
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                                    throw null;
                                }
                                adapterBinding.recyclerView.setAdapter(adapter);
                                // Tells RecyclerView that adapter changes do not change its own
                                // size, so it can skip a full relayout on item updates.
                                this.getBinding().recyclerView.setHasFixedSize(true);
                            }

                            // Returning here skips the exception below, which is reached only when
                            // one of the lookups returned null.
                            return;
                        }
                    }
                }

            }
        }

        String text = "Missing required view with ID: ";
        // getResourceName gives the full "package:id/name" form, e.g. a missing search bar yields
        // "...:id/searchBar" in the message.
        text = text.concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(text);
    }

    /**
     * Returns the binding set in onCreate; before that it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final ExtractedFolderBinding getBinding() {
        ExtractedFolderBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    /**
     * Same guard as getBinding, but the exception names "list" rather than the field name.
     */
    public final ArrayList getFileList() {
        ArrayList current = this.fileList;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        return current;
    }

    /**
     * Binding of activity_extracted_folder: the banner include, the search bar, the empty view and
     * the folder grid.
     */
    public static final class ExtractedFolderBinding {
        /**
         * The inflated root passed to setContentView.
         */
        public final RelativeLayout root;
        public final AdViewBinding topBar;
        public final SearchBarBinding searchBar;
        /**
         * The view with id noSavedItems, shown only when the directory is empty.
         */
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
}
