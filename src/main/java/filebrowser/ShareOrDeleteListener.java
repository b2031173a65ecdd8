/*
 * Handles the file-row popup menu. One item shares the file at the stored position as a
 * FileProvider URI through a chooser. Another asks for confirmation and then deletes it through
 * DeleteFileListener. The two ids are tested separately, and every choice returns true.
 */
package filebrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

public final class ShareOrDeleteListener implements PopupMenu.OnMenuItemClickListener {
    public final FileAdapter adapter;
    public final int position;

    public ShareOrDeleteListener(FileAdapter fileAdapter, int position) {
        this.adapter = fileAdapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        FileAdapter fileAdapter = this.adapter;
        int position = this.position;
        // Share sends the stored path through the app's ".provider" FileProvider and always labels
        // it a PDF; the flag grants read permission on the URI.
        if (itemId == 2131296686) {
            // files holds path strings, read at the position captured when this listener was
            // built.
            File file = new File(fileAdapter.files.get(position));
            Context context = fileAdapter.context;
            // getUriForFile throws IllegalArgumentException if the file is outside the paths
            // configured for that provider.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share PDF File"));
        }
        // The item id is read again rather than reusing the local, but the result is the same; one
        // choice never matches both ids.
        if (menuItem.getItemId() == 2131296400) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(fileAdapter.context, 2131951618);
            materialAlertDialogBuilder.setMessage("Are you sure you want to delete?");
            // Deletion runs only from the dialog's Delete button; Cancel has no listener and just
            // closes the dialog.
            DeleteFileListener deleteFileListener = new DeleteFileListener(fileAdapter, position);
            materialAlertDialogBuilder.setPositiveButton("Delete", deleteFileListener);
            materialAlertDialogBuilder.setNegativeButton("Cancel", null);
            materialAlertDialogBuilder.create().show();
        }
        return true;
    }
}
