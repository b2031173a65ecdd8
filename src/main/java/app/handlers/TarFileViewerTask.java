package app.handlers;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import filebrowser.FileAdapter;

import java.io.File;
import java.util.ArrayList;

import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

/**
 * Fills the tar list. Mode 0 runs on the executor: it collects the .tar files of the app's
 * "Compressed" folder and those the media store knows (each path once, existing files only), then
 * posts mode 1 to the main thread, which adds them to the list and shows them (or the empty view
 * when there are none).
 */
public final class TarFileViewerTask implements Runnable {
    public final TarFileViewerActivity activity;
    public final int mode;
    private final ArrayList<String> found;

    public TarFileViewerTask(TarFileViewerActivity activity, int mode) {
        // A fresh list for each mode-0 task; mode 1 gets the list that mode 0 filled.
        this(activity, mode, new ArrayList<>());
    }

    private TarFileViewerTask(TarFileViewerActivity activity, int mode, ArrayList<String> found) {
        this.activity = activity;
        this.mode = mode;
        this.found = found;
    }

    @Override
    public final void run() {
        TarFileViewerActivity activity = this.activity;
        if (this.mode == 0) {
            // listFiles gives null when the folder is missing or unreadable; that case is checked
            // below.
            File[] compressed = activity.getExternalFilesDir("Compressed").listFiles();
            if (compressed != null) {
                for (File file : compressed) {
                    // The match ignores case, so "A.TAR" is listed too.
                    if (file.isFile() && file.getName().toLowerCase().endsWith(".tar")) {
                        found.add(file.getAbsolutePath());
                    }
                }
            }
            // The media store may give no answer (no provider, no access): then only the app's own
            // folder is listed.
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{"%.tar"}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // A path already taken from the app's folder is skipped, and rows whose file
                    // no longer exists are dropped.
                    if (path != null && !found.contains(path) && new File(path).isFile()) {
                        found.add(path);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Views are touched only in mode 1, which this post runs on the main thread.
            activity.mainHandler.post(new TarFileViewerTask(activity, 1, found));
            return;
        }
        activity.pathList.addAll(found);
        FileAdapter fileAdapter = new FileAdapter(activity, activity.pathList, 1);
        activity.adapter = fileAdapter;
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(fileAdapter);
        activity.binding.recyclerView.setHasFixedSize(true);
        activity.binding.progressBar.setVisibility(View.GONE);
        // The empty view shows only when both sources gave nothing.
        activity.binding.emptyView.setVisibility(activity.pathList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
