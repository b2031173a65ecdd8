/*
 * Handles the confirm button of a delete dialog for the row at position in a FileAdapter, removing
 * that path from the adapter's shared files list and refreshing the list. When the adapter's mode
 * is 3, the path is deleted as a row of the favourites Room database, and the hosting
 * RecentFileActivity shows its empty view once the list is empty. In any other mode, files under
 * the app's Compressed or Tar external directories are deleted straight from disk. Other paths are
 * first looked up in MediaStore, and their row is deleted before the file itself.
 */
package filebrowser;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import favourites.FavouriteDao;

import kotlin.text.StringsKt;

import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.room.AppDatabase;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    /**
     * The position is fixed when the listener is made, so it must still index the same path when
     * the dialog is confirmed.
     */
    public DeleteFileListener(FileAdapter fileAdapter, int position) {
        adapter = fileAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (adapter.mode == 3) {
            Context context = adapter.context;
            // Reopen the favourites database unless an open instance already exists.
            AppDatabase current = AppDatabase.instance;
            if (current == null || !current.isOpen()) {
                // Main-thread queries are allowed because the delete below runs synchronously
                // inside the click callback.
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "favourite_files.db");
                builder.allowMainThreadQueries();
                AppDatabase.instance = builder.build();
            }
            FavouriteDao favouritesDao = AppDatabase.instance.favouriteDao();
            Object path = adapter.files.get(position);
            RoomDatabase db = favouritesDao.database;
            db.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteStatement = favouritesDao.deleteStatement;
            // The shared statement is bound to the path at parameter 1 and must be handed back
            // through release, which the outer finally does even when the update throws.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindString(1, (String) path);
            try {
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    // If the update throws, the transaction ends without setTransactionSuccessful
                    // having run, so the delete is rolled back and the favourite row stays in
                    // place.
                    db.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
            adapter.files.remove(position);
            adapter.notifyDataSetChanged();
            // The recent list shows its empty state once its last entry is gone.
            if (adapter.files.isEmpty()) {
                ((RecentFileActivity) context).binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            final String compressedRoot = adapter.context.getExternalFilesDir("Compressed").getAbsolutePath();
            final String tarRoot = adapter.context.getExternalFilesDir("Tar").getAbsolutePath();
            Log.d("ContentValues", "onBindViewHolder: ggg" + adapter.files.get(position));
            // Matching is a case-sensitive substring test, so any path containing the full
            // Compressed or Tar directory path counts as app-owned and is deleted directly.
            if (StringsKt.contains(adapter.files.get(position), compressedRoot, false) || StringsKt.contains(adapter.files.get(position), tarRoot, false)) {
                File deleteFile = new File(adapter.files.get(position));
                // A path already gone from disk keeps its list entry and only shows the failure
                // toast.
                if (deleteFile.exists()) {
                    deleteFile.delete();
                    adapter.files.remove(position);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(adapter.context, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(adapter.context, "File not Deleted", Toast.LENGTH_SHORT).show();
                }
                // Returning here keeps app-owned files out of the MediaStore lookup below.
                return;
            }
            final String[] selection = new String[1];
            final Context context = this.adapter.context;
            final File file = new File(this.adapter.files.get(position));
            final String[] projection = new String[]{MediaStore.Images.Media._ID};
            selection[0] = file.getAbsolutePath();
            ContentResolver contentResolver = context.getContentResolver();
            // The lookup matches the DATA column against the absolute path and asks only for the
            // row id, which is then turned into a content URI for the delete.
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, MediaStore.MediaColumns.DATA + " = ?", selection, null);
            assert cursor != null;
            try {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);

                    contentResolver.delete(contentUri, null, null);
                    // The file is deleted from disk only if it still exists after the row delete,
                    // and the success toast appears only in that case.
                    File fileOnDisk = new File(adapter.files.get(position));
                    if (fileOnDisk.exists()) {
                        fileOnDisk.delete();
                        Toast.makeText(context, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "File cannot be deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
            } finally {
                // The cursor is closed even when the lookup or the delete throws.
                cursor.close();
            }
            // The entry leaves the list once its MediaStore row was deleted; with no matching row
            // the file is kept and so is its entry.
            adapter.files.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
