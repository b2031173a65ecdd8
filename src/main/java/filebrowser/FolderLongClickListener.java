/*
 * On a long press of a folder row, shows a popup menu anchored on the row's root layout. The item
 * that ShareOrDeleteListener handles as share is hidden. The choice goes to a
 * DeleteMenuItemListener for this file and position, and the long press is always reported as
 * consumed.
 */
package filebrowser;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderViewHolder holder;
    public final FolderAdapter adapter;
    public final File file;
    public final int position;

    public FolderLongClickListener(FolderViewHolder folderViewHolder, FolderAdapter folderAdapter, File file, int position) {
        this.holder = folderViewHolder;
        this.adapter = folderAdapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        FolderViewHolder folderViewHolder = this.holder;
        Context context = folderViewHolder.itemView.getContext();
        PopupMenu popupMenu = new PopupMenu(context, (LinearLayoutCompat)folderViewHolder.binding.root);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        // A null inflater throws here, with the quoted expression text in the message.
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        // This is the same menu resource that FolderMenuClickListener inflates, so the delete id
        // checked by DeleteMenuItemListener is present.
        menuInflater.inflate(2131623937, popupMenu.getMenu());
        popupMenu.getMenu().findItem(2131296686).setVisible(false);
        File file = this.file;
        int position = this.position;
        FolderAdapter folderAdapter = this.adapter;
        // The file and position captured at bind time are passed on, so the menu acts on the row
        // as it was bound.
        popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(position, folderAdapter, file));
        popupMenu.show();
        return true;
    }
}
