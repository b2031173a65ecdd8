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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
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
 * Lists the recent files stored in the Room database and shows them in a RecyclerView, or an empty
 * state when the table has no rows.
 */
public final class RecentFileActivity extends AppCompatActivity {
    public static final int startIndex;
    public ContentBinding binding;
    public FileAdapter adapter;
    public int selectedPosition;
    public SharedPrefs sharePrefnce;
    public ArrayList filePaths;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent so that its root can become the content view
        // itself; the cast to RelativeLayout further down relies on that root type.
        View inflate = getLayoutInflater().inflate(R.layout.content_normal, null, false);
        // missingId is set to each view's ID before that view is looked up, so when a lookup
        // returns null the exception at the end names the view that is missing.
        int missingId = R.id.ad_container;
        View adContainerView = ViewBindings.findChildViewById(inflate, R.id.ad_container);
        if (adContainerView != null) {
            AdViewBinding adContainerBinding = AdViewBinding.bind(adContainerView);
            missingId = R.id.include;
            View searchBarView = ViewBindings.findChildViewById(inflate, R.id.include);
            if (searchBarView != null) {
                SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBarView);
                missingId = R.id.iv_no_file;
                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_no_file)) != null) {
                    missingId = R.id.llEmpty;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.llEmpty);
                    if (linearLayoutCompat != null) {
                        missingId = R.id.pb_recent_loading;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pb_recent_loading);
                        if (progressBar != null) {
                            missingId = R.id.rv_files;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_files);
                            if (recyclerView != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                // The binding is assigned before any listener is attached; every
                                // later access checks it again and throws if it is still null.
                                this.binding = new ContentBinding(relativeLayout, adContainerBinding, searchBarBinding, linearLayoutCompat, progressBar, recyclerView);
                                setContentView(relativeLayout);
                                this.sharePrefnce = new SharedPrefs(this);
                                // filePaths has to exist before the database rows are copied into
                                // it, since the copy loop throws when the list is null.
                                this.filePaths = new ArrayList();
                                ContentBinding contentBinding = this.binding;
                                if (contentBinding != null) {
                                    ((AppCompatTextView) contentBinding.searchBar.txtTitle).setText(getString(R.string.title_tar_extractor));
                                    ContentBinding contentBinding2 = this.binding;
                                    if (contentBinding2 != null) {
                                        ((CardView) contentBinding2.searchBar.cardSearch).setOnClickListener(new RecentFileSearchListener(this, 0));
                                        ContentBinding contentBinding3 = this.binding;
                                        if (contentBinding3 != null) {
                                            ((AppCompatEditText) contentBinding3.searchBar.etxtSearch).addTextChangedListener(new SearchTextWatcher(this, 2));
                                            ContentBinding contentBinding4 = this.binding;
                                            if (contentBinding4 != null) {
                                                ((AppCompatImageView) contentBinding4.searchBar.imgSearch).setOnClickListener(new RecentFileSearchListener(this, 1));
                                                ContentBinding contentBinding5 = this.binding;
                                                if (contentBinding5 != null) {
                                                    ((AppCompatImageView) contentBinding5.searchBar.imgBack).setOnClickListener(new RecentFileSearchListener(this, 2));
                                                    // Build the database again when there is no instance or its connection is closed
                                                    AppDatabase current = AppDatabase.instance;
                                                    // The builder is used only when there is no instance
                                                    // or its connection is closed, so one open database
                                                    // is shared across activities instead of being
                                                    // opened again on every visit.
                                                    if (current == null || !current.isOpen()) {
                                                        Context applicationContext = getApplicationContext();
                                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "favourite_files.db");
                                                        // This flag is set on the builder before build() is
                                                        // called, so it is part of the configuration the
                                                        // database instance is created with.
                                                        builder.allowMainThreadQueries();
                                                        AppDatabase.instance = (AppDatabase) builder.build();
                                                    }
                                                    AppDatabase appDatabase = AppDatabase.instance;
                                                    // Both branches above leave AppDatabase.instance
                                                    // set, and this check makes a null value fail here
                                                    // rather than at the first DAO call.
                                                    Intrinsics.checkNotNull(appDatabase);
                                                    FavouriteDao fileDao = appDatabase.favouriteDao();
                                                    fileDao.getClass();
                                                    // The query has no bind arguments, so it is acquired
                                                    // with an argument count of 0 and returns every row
                                                    // of the user table.
                                                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
                                                    AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) fileDao.database;
                                                    // This call runs on the main thread inside onCreate,
                                                    // before the rows are read.
                                                    appDatabase_Impl.assertNotSuspendingTransaction();
                                                    Cursor cursor = appDatabase_Impl.query(query);
                                                    ArrayList arrayList;
                                                    try {
                                                        // The column indexes are resolved once before the
                                                        // loop; a table without id or file_uri columns
                                                        // throws before any row is read.
                                                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                                        int uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
                                                        // The initial capacity comes from the row count, so
                                                        // the list does not grow while it is being filled.
                                                        arrayList = new ArrayList(cursor.getCount());
                                                        while (cursor.moveToNext()) {
                                                            // A NULL file_uri is kept as a null field here; it
                                                            // only fails later, when the path is copied into
                                                            // filePaths.
                                                            arrayList.add(new FavouriteEntity(cursor.isNull(uriColumn) ? null : cursor.getString(uriColumn), cursor.getInt(idColumn)));
                                                        }
                                                    } finally {
                                                        // The cursor is closed and the query released even
                                                        // when reading a row throws, so neither stays open
                                                        // after a failed read.
                                                        cursor.close();
                                                        query.release();
                                                    }
                                                    // An empty table skips both the ad and the adapter
                                                    // and goes straight to the empty state.
                                                    if (!arrayList.isEmpty()) {
                                                        ContentBinding contentBinding6 = this.binding;
                                                        if (contentBinding6 != null) {
                                                            FrameLayout frameLayout = (FrameLayout) contentBinding6.adContainer.adFrame;
                                                            ContentBinding contentBinding7 = this.binding;
                                                            if (contentBinding7 != null) {
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) contentBinding7.adContainer.adLabel;
                                                                ContentBinding contentBinding8 = this.binding;
                                                                if (contentBinding8 != null) {
                                                                    RelativeLayout relativeLayout2 = (RelativeLayout) contentBinding8.adContainer.adContainer;
                                                                    String string = getResources().getString(R.string.recent_file);
                                                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                                    SharedPrefs sharedPrefs = this.sharePrefnce;
                                                                    if (sharedPrefs != null) {
                                                                        // The ad loads only when there are recent files; the
                                                                        // B_RecentList preference is passed on as the last
                                                                        // argument.
                                                                        AdUtils.loadBanner(this, frameLayout, appCompatTextView, relativeLayout2, string, sharedPrefs.getBoolean("B_RecentList"));
                                                                        int size = arrayList.size();
                                                                        for (int i = 0; i < size; i++) {
                                                                            ArrayList arrayList2 = this.filePaths;
                                                                            if (arrayList2 != null) {
                                                                                String str = ((FavouriteEntity) arrayList.get(i)).fileUri;
                                                                                // Every stored URI must be non-null; a single NULL
                                                                                // file_uri row makes this check throw and stops
                                                                                // onCreate.
                                                                                Intrinsics.checkNotNull(str);
                                                                                arrayList2.add(str);
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("list");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        ArrayList arrayList3 = this.filePaths;
                                                                        if (arrayList3 != null) {
                                                                            // The adapter gets the same list object that was
                                                                            // filled above, so later changes to filePaths go to
                                                                            // the same list the adapter holds.
                                                                            FileAdapter fileAdapter = new FileAdapter(this, arrayList3, 3);
                                                                            this.adapter = fileAdapter;
                                                                            ContentBinding contentBinding9 = this.binding;
                                                                            if (contentBinding9 != null) {
                                                                                // Orientation 1 gives a vertical list.
                                                                                contentBinding9.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                                                ContentBinding contentBinding10 = this.binding;
                                                                                if (contentBinding10 != null) {
                                                                                    RecyclerView recyclerView2 = contentBinding10.recyclerView;
                                                                                    if (fileAdapter != null) {
                                                                                        recyclerView2.setAdapter(fileAdapter);
                                                                                        ContentBinding contentBinding11 = this.binding;
                                                                                        if (contentBinding11 != null) {
                                                                                            // Fixed size is set because the list contents are
                                                                                            // final once onCreate returns.
                                                                                            contentBinding11.recyclerView.setHasFixedSize(true);
                                                                                            ContentBinding contentBinding12 = this.binding;
                                                                                            if (contentBinding12 != null) {
                                                                                                // The value 8 is View.GONE; the progress bar is
                                                                                                // hidden only after the adapter has been attached.
                                                                                                contentBinding12.progressBar.setVisibility(8);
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
                                                        ContentBinding contentBinding13 = this.binding;
                                                        if (contentBinding13 != null) {
                                                            contentBinding13.progressBar.setVisibility(8);
                                                            ContentBinding contentBinding14 = this.binding;
                                                            if (contentBinding14 != null) {
                                                                // The value 0 is View.VISIBLE and shows the
                                                                // empty-state layout.
                                                                contentBinding14.emptyView.setVisibility(0);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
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
        // This is reached only when one of the required views is missing from the layout; the
        // message gives the resource name stored in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    static {
        startIndex = 0;
    }
}
