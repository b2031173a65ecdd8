/*
 * Robolectric tests for the tar file list and the recent files screen, both opened from
 * main-screen entries. Files are written into the app's external "Compressed" directory.
 * openTarList waits for the background listing, then drains the main looper so the list is filled
 * before any assertion. A fake MediaStore provider supplies paths from outside the app, and the
 * static database handle is reset after each test.
 */
package tar.viewer.tar.extractor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;
import tar.viewer.tar.extractor.app.room.AppDatabase;

/** The tar list and the recent files, from the main screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Closes and clears the static database handle between tests, so its connection is not left
     * open.
     */
    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /**
     * Writes 1536 zero bytes under any name in a single flat directory, so non-tar names such as
     * notes.txt can be used to check filtering.
     */
    private File compressed(String name) throws IOException {
        File file = new File(context.getExternalFilesDir("Compressed"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1536]);
        }
        return file;
    }

    /** Clicks a main-screen entry and opens the screen it starts. */
    private <T extends Activity> T fromMain(int entry, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entryView = entry == 1 ? main.binding.extractTxz : main.binding.extractTgz;
        entryView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private TarFileViewerActivity openTarList() throws Exception {
        TarFileViewerActivity activity = fromMain(1, TarFileViewerActivity.class);
        // The listing runs on the activity's single-thread executor, then posts to the main thread.
        activity.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Forces a 1080x1920 layout so view holders are bound; a position with no bound holder throws
     * NullPointerException at itemView.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tarListSearchOpenThenRecentDelete() throws Exception {
        String alpha = compressed("alpha.tar").getAbsolutePath();
        compressed("beta.tar");
        compressed("notes.txt");
        TarFileViewerActivity tar = openTarList();
        RecyclerView list = tar.binding.recyclerView;
        // Only the two .tar files are listed; notes.txt is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tar.binding.progressBar.getVisibility());

        tar.binding.searchBar.imgSearch.performClick();
        // "LPH" matches alpha.tar, so the search is expected to ignore case.
        tar.binding.searchBar.etxtSearch.setText("LPH");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(alpha, tar.adapter.files.get(0));
        // With no match the count drops to zero and the empty view shows; closing the search hides
        // it again.
        tar.binding.searchBar.etxtSearch.setText("zzz");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tar.binding.emptyView.getVisibility());
        tar.binding.searchBar.imgBack.performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tar.binding.emptyView.getVisibility());

        // After a search the click opens the row that is shown, not the one at that index before.
        tar.binding.searchBar.etxtSearch.setText("alpha");
        row(list, 0).performClick();
        Intent opened = shadowOf(tar).getNextStartedActivity();
        assertEquals(ExtractActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(alpha, opened.getStringExtra(context.getString(R.string.file_path)));

        // Opening alpha once from the tar list puts it in the recent list.
        RecentFileActivity recent = fromMain(4, RecentFileActivity.class);
        assertEquals(1, recent.filePaths.size());
        assertEquals(alpha, recent.filePaths.get(0));
        // Deleting from the recent list removes the database record and empties the list, while
        // the file itself stays on disk.
        row(recent.binding.recyclerView, 0).findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppDatabase.getInstance(context).favouriteDao().getFiles(alpha).isEmpty());
        assertEquals(0, recent.adapter.getItemCount());
        assertEquals(View.VISIBLE, recent.binding.emptyView.getVisibility());
        assertTrue(new File(alpha).exists());
    }

    @Test
    public void everyThirdClickGoesThroughTheGateAndTheFileIsRecordedOnce() throws Exception {
        String path = compressed("gamma.tar").getAbsolutePath();
        TarFileViewerActivity tar = openTarList();
        View row = row(tar.binding.recyclerView, 0);
        // Each of three clicks on the same row must start a screen carrying the same path.
        for (int click = 1; click <= 3; click++) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(tar).getNextStartedActivity();
            assertEquals(path, opened.getStringExtra(context.getString(R.string.file_path)));
        }
        // The third click went through the interstitial gate, which resets the counter.
        assertEquals(0, tar.position);
        // Three opens of the same file leave exactly one database record for it.
        assertEquals(1, AppDatabase.getInstance(context).favouriteDao().getFiles(path).size());
    }

    /** A media store that knows one tar outside the app, one already listed and one that is gone. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test sets the
         * paths before registering it.
         */
        static String[] paths;

        @Override public boolean onCreate() { return true; }
        /**
         * Requires "%.tar" as the first selection argument, a LIKE pattern for names ending in
         * .tar. MatrixCursor.addRow throws IllegalArgumentException when the row length differs
         * from the projection, so the query must ask for exactly one column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            assertEquals("%.tar", args[0]);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void mediaStoreTarsAreAddedOnceAndOnlyWhenTheyExist() throws Exception {
        String own = compressed("own.tar").getAbsolutePath();
        File other = new File(context.getExternalFilesDir("Download"), "other.tar");
        other.createNewFile();
        // Supplies one tar outside the app, one already in Compressed, and one path that does not
        // exist.
        MediaStoreProvider.paths = new String[]{other.getAbsolutePath(), own, "/gone/missing.tar"};
        // Registered under MediaStore's authority, so the screen's media queries reach this fake.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TarFileViewerActivity tar = openTarList();
        // The app's own tar comes first and is not repeated; the outside tar follows, and the
        // missing path is dropped.
        assertEquals(Arrays.asList(own, other.getAbsolutePath()), tar.pathList);
    }

    @Test
    public void noTarFilesAndNoMediaStoreShowsTheEmptyView() throws Exception {
        // No files are written and no media provider is registered: the list is empty, the empty
        // view shows and the progress bar is hidden.
        TarFileViewerActivity tar = openTarList();
        assertEquals(0, tar.pathList.size());
        assertEquals(View.VISIBLE, tar.binding.emptyView.getVisibility());
        assertEquals(View.GONE, tar.binding.progressBar.getVisibility());
    }

    @Test
    public void recentClickOpensExtractWithTheRecentSource() throws Exception {
        String path = compressed("delta.tar").getAbsolutePath();
        TarFileViewerActivity tar = openTarList();
        // Opening delta from the tar list records it, so the recent screen has a row at position
        // 0.
        row(tar.binding.recyclerView, 0).performClick();
        RecentFileActivity recent = fromMain(4, RecentFileActivity.class);
        row(recent.binding.recyclerView, 0).performClick();
        Intent opened = shadowOf(recent).getNextStartedActivity();
        assertEquals(path, opened.getStringExtra(context.getString(R.string.file_path)));
        // The recent screen marks its intent with the recent_file string under the source key; the
        // file still has one database record.
        assertEquals(context.getString(R.string.recent_file), opened.getStringExtra(context.getString(R.string.source)));
        assertEquals(1, AppDatabase.getInstance(context).favouriteDao().getFiles(path).size());
    }
}
