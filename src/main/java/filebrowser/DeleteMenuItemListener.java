/*
 * Handles a popup menu choice for a folder row. When the chosen item has the delete id, it shows a
 * confirmation dialog whose Delete button runs a FolderDeleteListener for the same file and
 * position. Every selection is reported as handled.
 */
package filebrowser;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;

public final class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderAdapter adapter;
    public final File file;
    public final int position;

    public DeleteMenuItemListener(int position, FolderAdapter folderAdapter, File file) {
        this.adapter = folderAdapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any other item id does nothing but is still consumed, because the method returns true in
        // every case.
        if (menuItem.getItemId() == 2131296400) {
            FolderAdapter folderAdapter = this.adapter;
            ExtractedFolderActivity extractedFolderActivity = folderAdapter.activity;
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(extractedFolderActivity, 2131951618);
            materialAlertDialogBuilder.setMessage("Are you sure you want to delete ?");
            File file = this.file;
            int position = this.position;
            // The file and position are carried unchanged from when the row was bound.
            FolderDeleteListener folderDeleteListener = new FolderDeleteListener(position, folderAdapter, file);
            materialAlertDialogBuilder.setPositiveButton("Delete", folderDeleteListener);
            // Cancel has no listener, so it only closes the dialog.
            materialAlertDialogBuilder.setNegativeButton("Cancel", null);
            materialAlertDialogBuilder.create().show();
        }
        return true;
    }
}
