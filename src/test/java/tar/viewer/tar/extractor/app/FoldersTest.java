/*
 * Robolectric tests for the extracted-folders grid that the main screen opens, and for the file
 * list of one folder: size text, search filtering, what each click starts, sharing, and deleting
 * files and folders. Each test writes zero-filled files under the app's external "Tar" directory
 * with write, then reaches the grid through openFolders. openFolders clicks the main-screen entry
 * and builds the started activity from the captured intent. Rows are found by forcing a measure
 * and layout of the RecyclerView. Delete confirmations go through confirm. After each test the
 * static AppDatabase handle is closed and cleared.
 */
package tar.viewer.tar.extractor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFileActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.room.AppDatabase;

/** The extracted folders and the extracted files, from the main screen's "extracted" entry. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    /**
     * The Robolectric application context, used both for the external files directory and for
     * resolving string resources used as intent keys.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Closes the shared static database handle and sets it to null, so its connection is not left
     * open into the next test.
     */
    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /**
     * Creates the parent directories first, so nested paths such as "b/docs/note.txt" can be
     * written. The file holds the given number of zero bytes, and an existing file at that path is
     * overwritten.
     */
    private File write(String path, int bytes) throws IOException {
        File file = new File(context.getExternalFilesDir("Tar"), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Tar/a: two files (1200 bytes in all); Tar/b: song.tar and docs/note.txt (2 KB + 1 KB). */
    private void extractedFolders() throws IOException {
        write("a/one.txt", 600);
        write("a/two.txt", 600);
        write("b/song.tar", 2048);
        write("b/docs/note.txt", 1024);
    }

    /**
     * The click may post work, so the main looper is drained before the started intent is read.
     * The target activity is built with that same intent so it receives any extras the main screen
     * put on it.
     */
    private ExtractedFolderActivity openFolders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.extractTarGz.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtractedFolderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ExtractedFolderActivity.class, intent).setup().get();
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so the RecyclerView binds view holders
     * before the lookup. A position with no bound holder makes findViewHolderForAdapterPosition
     * return null, and reading itemView then throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The grid cells by folder name (the order is the file system's), each with its size text. */
    private static Map<String, View> cells(RecyclerView grid) {
        // Keying by name keeps the assertions independent of listing order; two cells with the
        // same name would leave only the last one in the map.
        Map<String, View> cells = new HashMap<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            cells.put(text(cell, R.id.folder_name), cell);
        }
        return cells;
    }

    /**
     * Expects the latest dialog to be an androidx AlertDialog. The looper is drained after the
     * positive click so any work the click posts has run before the test asserts.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the whole flow: the grid and its sizes, search, opening folder "a", clearing the
     * search, opening folder "b", then a tar click, a plain-file view, a share and a delete in b's
     * file list.
     */
    @Test
    public void folderGridSearchOpenFolderThenOpenShareAndDeleteFiles() throws Exception {
        extractedFolders();
        ExtractedFolderActivity folders = openFolders();
        RecyclerView grid = folders.getBinding().recyclerView;
        Map<String, View> cells = cells(grid);
        assertEquals(2, cells.size());
        // Folder "a" holds 600 + 600 = 1200 bytes and "b" holds 2048 + 1024 = 3072 bytes. The
        // texts "1.2 KB" and "3.0 KB" fit 1200 / 1024 ≈ 1.17 and 3072 / 1024 = 3.0, each rounded
        // to one decimal, and show that b's size includes its nested docs folder.
        assertEquals("1.2 KB", text(cells.get("a"), R.id.folder_size));
        assertEquals("3.0 KB", text(cells.get("b"), R.id.folder_size));
        assertEquals(View.GONE, folders.getBinding().emptyView.getVisibility());

        // Search for "a": one folder is left, and a click on it opens that folder.
        folders.getBinding().searchBar.imgSearch.performClick();
        // Only "a" contains the letter a, so one folder remains and it is at position 0.
        folders.getBinding().searchBar.etxtSearch.setText("a");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("a", text(row(grid, 0), R.id.folder_name));
        row(grid, 0).performClick();
        // The folder name travels to the next screen under the extra key "folder_Name", with that
        // exact casing.
        assertEquals("a", shadowOf(folders).getNextStartedActivity().getStringExtra("folder_Name"));
        // Closing the search brings back both folders.
        folders.getBinding().searchBar.imgBack.performClick();
        assertEquals(2, grid.getAdapter().getItemCount());

        // The cells are collected again because the search rebound the grid's rows, so views from
        // the earlier map may no longer show the same folders.
        cells(grid).get("b").performClick();
        Intent intent = shadowOf(folders).getNextStartedActivity();
        assertEquals(ExtractedFileActivity.class.getName(), intent.getComponent().getClassName());
        ExtractedFileActivity files = Robolectric.buildActivity(ExtractedFileActivity.class, intent).setup().get();
        RecyclerView list = files.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // The file list's order is not assumed: the tar's index is picked by its suffix. Because
        // there are exactly two files, the note is at 1 - tar.
        int tar = files.adapter.files.get(0).endsWith("song.tar") ? 0 : 1;
        String tarPath = files.adapter.files.get(tar);
        String notePath = files.adapter.files.get(1 - tar);
        assertTrue(notePath.endsWith("b/docs/note.txt"));

        // A tar file opens ExtractActivity, with its absolute path under the key taken from the
        // file_path string resource.
        row(list, tar).performClick();
        Intent extract = shadowOf(files).getNextStartedActivity();
        assertEquals(ExtractActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals(tarPath, extract.getStringExtra(context.getString(R.string.file_path)));

        // A non-tar file is viewed through a content URI from the app's provider authority, with
        // the read grant flag set so the receiving app can open it.
        row(list, 1 - tar).performClick();
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("tar.viewer.tar.extractor.app.provider", uri.getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The Share item starts a chooser that wraps an ACTION_SEND intent; its stream is the same
        // content URI that the view intent used.
        row(list, 1 - tar).findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // After the delete is confirmed, the note is gone from disk and from the list, and the tar
        // is the only entry left.
        row(list, 1 - tar).findViewById(R.id.menuButton).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertFalse(new File(notePath).exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(tarPath, files.adapter.files.get(0));
    }

    /**
     * Long-pressing folder "b" and confirming Delete removes it from disk together with its nested
     * docs/note.txt. Folder "a" is left untouched and becomes the grid's only cell.
     */
    @Test
    public void longPressDeleteRemovesTheFolderFromDiskAndGrid() throws Exception {
        extractedFolders();
        ExtractedFolderActivity folders = openFolders();
        RecyclerView grid = folders.getBinding().recyclerView;
        assertTrue(cells(grid).get("b").performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Folders can't be shared: the menu offers delete only.
        assertFalse(menu.getMenu().findItem(R.id.share).isVisible());
        menu.getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertFalse(new File(context.getExternalFilesDir("Tar"), "b").exists());
        assertTrue(new File(context.getExternalFilesDir("Tar"), "a/one.txt").exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("a", text(row(grid, 0), R.id.folder_name));
    }

    /**
     * Covers two delete failures, a plain file and a folder that vanished before the confirm. Both
     * expect the toast "Folder not Deleted" and a grid that still holds three cells.
     */
    @Test
    public void folderThatCannotBeDeletedStaysListedWithAToast() throws Exception {
        extractedFolders();
        // A plain file at the top of Tar is listed as a grid cell too, so the grid holds a, b and
        // notes.txt.
        File notes = write("notes.txt", 10); // not a folder: the folder delete fails on it
        ExtractedFolderActivity folders = openFolders();
        RecyclerView grid = folders.getBinding().recyclerView;
        cells(grid).get("notes.txt").performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertEquals("Folder not Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(notes.exists());
        assertEquals(3, grid.getAdapter().getItemCount());

        // The folder is gone before the confirm.
        cells(grid).get("a").performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        // Removes a's files and then a itself between choosing Delete and confirming, so the
        // confirmed delete acts on a folder that no longer exists.
        File a = new File(context.getExternalFilesDir("Tar"), "a");
        for (File file : a.listFiles()) {
            file.delete();
        }
        a.delete();
        // Clears the first failure's toast, so the assertion below can only pass on a toast shown
        // by this second confirm.
        ShadowToast.reset();
        confirm();
        assertEquals("Folder not Deleted", ShadowToast.getTextOfLatestToast());
        // Folder "a" is still counted among the three cells even though it is gone from disk.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /**
     * No files are written, so the screen shows its empty view and the grid gets no adapter at
     * all.
     */
    @Test
    public void noExtractedFoldersShowsTheEmptyView() {
        ExtractedFolderActivity folders = openFolders();
        assertEquals(View.VISIBLE, folders.getBinding().emptyView.getVisibility());
        assertNull(folders.getBinding().recyclerView.getAdapter());
    }
}
