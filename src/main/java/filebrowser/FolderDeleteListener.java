/*
 * Deletes a folder after the user confirms, then removes its entry from the adapter and shows a
 * toast. The folder's children are force-deleted through Commons IO before Files.delete removes
 * the folder itself. A symbolic link is deleted as a link, and what it points to is left alone. A
 * missing folder shows the failure toast instead.
 */
package filebrowser;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOConsumer;

public final class FolderDeleteListener implements DialogInterface.OnClickListener {
    public final File file;
    public final FolderAdapter adapter;
    public final int position;

    public FolderDeleteListener(int position, FolderAdapter folderAdapter, File file) {
        this.file = file;
        this.adapter = folderAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any failure, including checked I/O errors, is reported like a missing folder and leaves
        // the list unchanged.
        try {
            File file = this.file;
            // Existence is checked twice. The first result decides between the delete path and the
            // failure toast.
            boolean exists = file.exists();
            FolderAdapter folderAdapter = this.adapter;
            if (exists) {
                // If the file disappears between the two checks, nothing is deleted, yet the entry
                // is removed and success is shown.
                if (file.exists()) {
                    if (!Files.isSymbolicLink(file.toPath())) {
                        IOConsumer<File> deleteAction = FileUtils::forceDelete;
                        // An existing non-directory throws IllegalArgumentException, so a regular
                        // file is never deleted here and the failure toast appears.
                        if (!file.isDirectory()) {
                            if (file.exists()) {
                                throw new IllegalArgumentException("Parameter 'directory' is not a directory: '" + file + "'");
                            }
                            throw new FileNotFoundException("Directory '" + file + "' does not exist.");
                        }
                        // A null listing becomes an IOException, which the catch turns into the
                        // failure toast.
                        File[] files = file.listFiles();
                        if (files == null) {
                            throw new IOException("Unknown I/O error listing contents of directory: " + file);
                        }
                        // Delete every child, collecting the failures into a list.
                        // Any child that could not be deleted aborts the operation before the
                        // folder itself is removed.
                        IOConsumer.forAll(deleteAction, files);
                    }
                    Files.delete(file.toPath());
                }
                // remove takes an int, so it drops the entry at the stored index.
                // notifyDataSetChanged then rebinds every row so later rows get fresh positions.
                folderAdapter.folders.remove(this.position);
                folderAdapter.notifyDataSetChanged();
                Toast.makeText(folderAdapter.activity, "Folder Delete Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(folderAdapter.activity, "Folder not Deleted", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            Toast.makeText(this.adapter.activity, "Folder not Deleted", Toast.LENGTH_SHORT).show();
        }
    }
}
