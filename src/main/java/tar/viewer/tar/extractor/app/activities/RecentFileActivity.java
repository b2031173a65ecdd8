/*
 * Builds a screen that lists file paths saved in the app's Room database. onCreate inflates
 * content_normal, confirms each required child view exists and wraps them in a ContentBinding
 * before calling setContentView. It then wires the search bar's card, search icon, back icon and
 * text field to listener objects built with this activity. Next it opens or reuses the static
 * AppDatabase instance and reads every row of the user table synchronously on the main thread.
 * With at least one row it loads a banner, copies each row's file_uri into filePaths and shows
 * them through a FileAdapter in a vertical RecyclerView; with none it hides the loader and shows
 * the empty view.
 */
package tar.viewer.tar.extractor.app.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.viewbinding.ViewBindings;

import ads.AdUtils;

import common.AdViewBinding;
import prefs.SharedPrefs;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.RecentFileSearchListener;
import app.handlers.SearchTextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import filebrowser.FileAdapter;

import databinding.ContentBinding;

import java.util.ArrayList;

import favourites.FavouriteDao;
import favourites.FavouriteEntity;

import search.SearchBarBinding;

import tar.viewer.tar.extractor.app.R;
import tar.viewer.tar.extractor.app.room.AppDatabase;
import tar.viewer.tar.extractor.app.room.AppDatabase_Impl;

/**
 * Holds the state that onCreate fills in; binding, sharePrefnce and filePaths stay null until
 * onCreate has assigned them, and every later step reads them back through null checks.
 */
public final class RecentFileActivity extends AppCompatActivity {
    /**
     * Static constant, assigned once in the static initializer at the end of the class.
     */
    public static final int startIndex;
    /**
     * Assigned only after all six view lookups succeed; the ad container, search bar, empty view,
     * progress bar and list are all reached through it.
     */
    public ContentBinding binding;
    public FileAdapter adapter;
    public int selectedPosition;
    public SharedPrefs sharePrefnce;
    /**
     * Raw ArrayList of file_uri strings, one per database row in the order the cursor returned
     * them; this same list object is the one passed to the FileAdapter constructor.
     */
    public ArrayList filePaths;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent and attachToRoot false, so the root RelativeLayout is
        // attached only by the setContentView call below.
        View inflate = getLayoutInflater().inflate(R.layout.content_normal, null, false);
        // missingId is moved forward just before each lookup, so a null result falls through every
        // nested if to the throw at the end and that message names the failing view. Example:
        // ad_container and include are found but iv_no_file is absent, so missingId is left at
        // iv_no_file.
        int missingId = R.id.ad_container;
        View adContainerView = ViewBindings.findChildViewById(inflate, R.id.ad_container);
        if (adContainerView != null) {
            AdViewBinding adViewBinding = AdViewBinding.bind(adContainerView);
            missingId = R.id.include;
            View searchBarView = ViewBindings.findChildViewById(inflate, R.id.include);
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
                                // The binding is built only here, once ad_container, include,
                                // iv_no_file, llEmpty, pb_recent_loading and rv_files have all
                                // been found.
                                this.binding = new ContentBinding(relativeLayout, adViewBinding, searchBarBinding, emptyView, progressBar, recyclerView);
                                setContentView(relativeLayout);
                                this.sharePrefnce = new SharedPrefs(this);
                                // Starts empty on each onCreate, so the copy loop below never adds
                                // to paths left from an earlier run.
                                this.filePaths = new ArrayList();
                                ContentBinding titleBinding = this.binding;
                                if (titleBinding != null) {
                                    titleBinding.searchBar.txtTitle.setText(getString(R.string.title_tar_extractor));
                                    ContentBinding searchCardBinding = this.binding;
                                    if (searchCardBinding != null) {
                                        // The card, search icon and back icon share one listener
                                        // class and differ only in the integer passed with the
                                        // activity: 0 for the card, 1 for the search icon, 2 for
                                        // the back icon.
                                        searchCardBinding.searchBar.cardSearch.setOnClickListener(new RecentFileSearchListener(this, 0));
                                        ContentBinding searchTextBinding = this.binding;
                                        if (searchTextBinding != null) {
                                            // The text watcher also receives this activity, with
                                            // the integer 2.
                                            searchTextBinding.searchBar.etxtSearch.addTextChangedListener(new SearchTextWatcher(this, 2));
                                            ContentBinding searchIconBinding = this.binding;
                                            if (searchIconBinding != null) {
                                                searchIconBinding.searchBar.imgSearch.setOnClickListener(new RecentFileSearchListener(this, 1));
                                                ContentBinding backIconBinding = this.binding;
                                                if (backIconBinding != null) {
                                                    backIconBinding.searchBar.imgBack.setOnClickListener(new RecentFileSearchListener(this, 2));
                                                    // Build the database again when there is no instance or its connection is closed
                                                    AppDatabase current = AppDatabase.instance;
                                                    if (current == null || !current.isOpen()) {
                                                        Context applicationContext = getApplicationContext();
                                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                                        // The builder gets the application context, so the
                                                        // static instance refers to it rather than to this
                                                        // activity; the database file is named
                                                        // favourite_files.db.
                                                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "favourite_files.db");
                                                        // Without allowMainThreadQueries Room throws when a
                                                        // query runs on the main thread, and the query below
                                                        // runs directly inside onCreate.
                                                        builder.allowMainThreadQueries();
                                                        AppDatabase.instance = (AppDatabase) builder.build();
                                                    }
                                                    AppDatabase appDatabase = AppDatabase.instance;
                                                    // checkNotNull throws a NullPointerException if
                                                    // instance is still null at this point.
                                                    Intrinsics.checkNotNull(appDatabase);
                                                    FavouriteDao fileDao = appDatabase.favouriteDao();
                                                    fileDao.getClass();
                                                    // acquire hands out a pooled query object with zero
                                                    // bind arguments; it must go back to the pool
                                                    // through release(), which the finally block does.
                                                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
                                                    AppDatabase_Impl databaseImpl = (AppDatabase_Impl) fileDao.database;
                                                    // Room's guard that this blocking call is not made
                                                    // from inside a suspending transaction.
                                                    databaseImpl.assertNotSuspendingTransaction();
                                                    Cursor cursor = databaseImpl.query(query);
                                                    ArrayList rows;
                                                    try {
                                                        // getColumnIndexOrThrow throws
                                                        // IllegalArgumentException if the result lacks an id
                                                        // or file_uri column; the finally block still closes
                                                        // the cursor and releases the query in that case.
                                                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                                        int uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
                                                        // Presized to the cursor's row count, so adding
                                                        // every row never grows the list.
                                                        rows = new ArrayList(cursor.getCount());
                                                        while (cursor.moveToNext()) {
                                                            // A null file_uri is kept as null inside the entity
                                                            // here; it only fails later, when the copy loop
                                                            // checks it.
                                                            rows.add(new FavouriteEntity(cursor.isNull(uriColumn) ? null : cursor.getString(uriColumn), cursor.getInt(idColumn)));
                                                        }
                                                    } finally {
                                                        // Both cleanup steps run even if the column lookup
                                                        // or a row read throws, so the cursor is closed and
                                                        // the query goes back to the pool either way.
                                                        cursor.close();
                                                        query.release();
                                                    }
                                                    // The banner and list are set up only when at least
                                                    // one row came back; with zero rows the else branch
                                                    // runs and no banner is requested.
                                                    if (!rows.isEmpty()) {
                                                        ContentBinding adFrameBinding = this.binding;
                                                        if (adFrameBinding != null) {
                                                            FrameLayout adFrame = adFrameBinding.adContainer.adFrame;
                                                            ContentBinding adLabelBinding = this.binding;
                                                            if (adLabelBinding != null) {
                                                                AppCompatTextView adLabel = adLabelBinding.adContainer.adLabel;
                                                                ContentBinding adContainerBinding = this.binding;
                                                                if (adContainerBinding != null) {
                                                                    RelativeLayout adContainer = adContainerBinding.adContainer.adContainer;
                                                                    // The ad unit ID is the recent_file string resource;
                                                                    // the flag stored under B_RecentList is passed as
                                                                    // the last argument to loadBanner.
                                                                    String adUnitId = getResources().getString(R.string.recent_file);
                                                                    Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                                                                    SharedPrefs prefs = this.sharePrefnce;
                                                                    if (prefs != null) {
                                                                        AdUtils.loadBanner(this, adFrame, adLabel, adContainer, adUnitId, prefs.getBoolean("B_RecentList"));
                                                                        // Copies rows in cursor order: with 3 rows,
                                                                        // filePaths ends up holding their three file_uri
                                                                        // values at indices 0, 1 and 2.
                                                                        int size = rows.size();
                                                                        for (int i = 0; i < size; i++) {
                                                                            ArrayList paths = this.filePaths;
                                                                            if (paths != null) {
                                                                                String fileUri = ((FavouriteEntity) rows.get(i)).fileUri;
                                                                                // A row with a null file_uri makes checkNotNull
                                                                                // throw a NullPointerException here, so onCreate
                                                                                // stops before the adapter is attached and the
                                                                                // progress bar stays visible.
                                                                                Intrinsics.checkNotNull(fileUri);
                                                                                paths.add(fileUri);
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("list");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        ArrayList paths = this.filePaths;
                                                                        if (paths != null) {
                                                                            // The adapter receives this activity, the filled
                                                                            // list and the integer 3.
                                                                            FileAdapter fileAdapter = new FileAdapter(this, paths, 3);
                                                                            this.adapter = fileAdapter;
                                                                            ContentBinding layoutBinding = this.binding;
                                                                            if (layoutBinding != null) {
                                                                                // Vertical and not reversed, so row 0 of the query
                                                                                // is shown at the top.
                                                                                layoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                                                ContentBinding adapterBinding = this.binding;
                                                                                if (adapterBinding != null) {
                                                                                    RecyclerView recentList = adapterBinding.recyclerView;
                                                                                    if (fileAdapter != null) {
                                                                                        recentList.setAdapter(fileAdapter);
                                                                                        ContentBinding fixedSizeBinding = this.binding;
                                                                                        if (fixedSizeBinding != null) {
                                                                                            // setHasFixedSize(true) tells RecyclerView that
                                                                                            // changes to the adapter's contents do not change
                                                                                            // the list's own size, so it can skip a full
                                                                                            // relayout for them.
                                                                                            fixedSizeBinding.recyclerView.setHasFixedSize(true);
                                                                                            ContentBinding progressBinding = this.binding;
                                                                                            if (progressBinding != null) {
                                                                                                // The progress bar is
                                                                                                // hidden only after the adapter has been attached.
                                                                                                progressBinding.progressBar.setVisibility(View.GONE);
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("list");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        // No recent files: hide the loader and show the empty state
                                                        ContentBinding progressBinding = this.binding;
                                                        if (progressBinding != null) {
                                                            progressBinding.progressBar.setVisibility(View.GONE);
                                                            ContentBinding emptyViewBinding = this.binding;
                                                            if (emptyViewBinding != null) {
                                                                emptyViewBinding.emptyView.setVisibility(View.VISIBLE);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
                                                    // Returning here keeps both the filled and the empty
                                                    // path from reaching the missing-view throw at the
                                                    // end of the method.
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling through a failed lookup; getResourceName turns missingId into
        // the resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    static {
        startIndex = 0;
    }
}
