/*
 * Runs one archive job on a worker thread and hands every outcome back through the activity's
 * handler, so views, toasts and the dialog are touched only from that handler's thread. The
 * constructor captures the name while the dialog is still on screen; run() branches on kind, where
 * 2 takes the extract path and any other value takes the compress path. Success posts a
 * MultiTaskRunnable with the same dialog, and failure posts fail().
 */
package app.tasks;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import archive.TarInputStream;
import kotlin.text.StringsKt;
import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;

/**
 * The work behind the name dialogs, run on the activity's executor. Kind 2 (ExtractActivity)
 * extracts the activity's tar into the "Tar" folder under the typed name and posts
 * MultiTaskRunnable case 8; kind 3 (MainActivity) writes the picked files into "name.tar" in the
 * "Compressed" folder and posts case 9. A failure is shown as a toast and the dialog is closed.
 */
public final class BackgroundTask implements Runnable {
    public final AppCompatActivity activity;
    /**
     * Used as the folder name when extracting and as the archive's base name otherwise.
     */
    public final String name;
    /**
     * Either passed to MultiTaskRunnable on success or dismissed by fail().
     */
    public final Dialog dialog;
    public final int kind;

    public BackgroundTask(AppCompatActivity activity, EditText nameInput, Dialog dialog, int kind) {
        this.activity = activity;
        // Read here, on the click's thread, rather than on the executor.
        this.name = StringsKt.trim(nameInput.getText().toString()).toString();
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ExtractActivity extractActivity = (ExtractActivity) activity;
            // For example, the name "photos" gives the folder "photos" inside the app's external
            // "Tar" directory.
            File folder = new File(extractActivity.getExternalFilesDir("Tar"), name);
            // try-with-resources closes the tar stream whether extraction returns or throws.
            try (TarInputStream in = new TarInputStream(
                    new BufferedInputStream(new FileInputStream(extractActivity.filePath)))) {
                // Creates the target before extraction starts; an existing folder is reused,
                // because the result of mkdirs is not checked.
                folder.mkdirs();
                ExtractActivity.extractTar(in, folder.getAbsolutePath());
                // Reached only when extractTar returns without an IOException.
                extractActivity.handler.post(new MultiTaskRunnable(extractActivity, 8, dialog));
            } catch (IOException e) {
                e.printStackTrace();
                // Posted to the handler because the views and the toast belong to the main thread;
                // the progress bar is hidden and the done image shown before the failure toast.
                extractActivity.handler.post(() -> {
                    extractActivity.binding.progressBar.setVisibility(View.GONE);
                    extractActivity.binding.doneImage.setVisibility(View.VISIBLE);
                    fail("Extraction failed");
                });
            }
        } else {
            MainActivity mainActivity = (MainActivity) activity;
            // For example, the name "backup" gives "backup.tar" in the "Compressed" directory;
            // FileOutputStream overwrites any file already there.
            File out = new File(mainActivity.getExternalFilesDir("Compressed"), name + ".tar");
            try {
                out.getParentFile().mkdirs();
                try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                        new BufferedOutputStream(new FileOutputStream(out)))) {
                    // POSIX mode writes PAX headers for names over 100 characters instead of
                    // throwing.
                    tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
                    // Each entry is named after the file alone, so folder structure is dropped and
                    // two picked files with the same name become two entries with that name.
                    for (Object item : mainActivity.list) {
                        File file = (File) item;
                        tar.putArchiveEntry(new TarArchiveEntry(file, file.getName()));
                        // The bytes written must match the size the entry took from the file, or
                        // closeArchiveEntry fails.
                        Files.copy(file.toPath(), tar);
                        tar.closeArchiveEntry();
                    }
                    // Writes the end-of-archive blocks before the stream closes.
                    tar.finish();
                }
                // Posted after the inner try closes the stream, so the archive is complete when
                // case 9 runs.
                mainActivity.mainHandler.post(new MultiTaskRunnable(mainActivity, 9, dialog));
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written archive so no truncated .tar is left behind.
                out.delete();
                mainActivity.mainHandler.post(() -> fail("Compression failed"));
            }
        }
    }

    /**
     * Called only from runnables posted to a handler, never directly from run().
     */
    private void fail(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
