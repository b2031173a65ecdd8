/*
 * On a click of a file row's menu button, shows a popup menu anchored on that button and hands the
 * choice to a ShareOrDeleteListener for this adapter and position. Unlike the folder long-press
 * menu, no item is hidden here.
 */
package filebrowser;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.internal.Intrinsics;

public final class FolderMenuClickListener implements View.OnClickListener {
    public final FileViewHolder holder;
    public final FileAdapter adapter;
    public final int position;

    public FolderMenuClickListener(FileViewHolder fileViewHolder, FileAdapter fileAdapter, int position) {
        this.holder = fileViewHolder;
        this.adapter = fileAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FileViewHolder fileViewHolder = this.holder;
        // menuButton is cast to LinearLayoutCompat, so the binding's view must be that type.
        PopupMenu popupMenu = new PopupMenu(fileViewHolder.itemView.getContext(), (LinearLayoutCompat)fileViewHolder.binding.menuButton);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        menuInflater.inflate(2131623937, popupMenu.getMenu());
        FileAdapter fileAdapter = this.adapter;
        int position = this.position;
        // The position is the one captured when this listener was built, not the holder's current
        // position.
        popupMenu.setOnMenuItemClickListener(new ShareOrDeleteListener(fileAdapter, position));
        popupMenu.show();
    }
}
