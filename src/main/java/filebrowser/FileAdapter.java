/*
 * Shows a RecyclerView list of file paths as cards, each with an icon chosen by extension, the
 * file name and a human-readable size. The files list is held by reference and edited in place by
 * DeleteFileListener, which also reads mode to choose how a row is deleted. Each bind attaches
 * fresh click and menu listeners that capture the row's position. onCreateViewHolder builds the
 * row binding by hand and fails fast when the layout lacks a required view.
 */
package filebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;

import databinding.SearchBarBinding;

import kotlin.io.FilesKt;

import tar.viewer.tar.extractor.app.R;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<String> files;
    public final int mode;

    /**
     * The list is stored as given, not copied, so removals made through files also show in the
     * caller's list.
     */
    public FileAdapter(Context context, ArrayList files, int mode) {
        this.context = context;
        this.files = files;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        File file = new File(files.get(position));
        // The row starts from the generic icon, so a recycled holder never keeps the previous
        // file's icon for an extension not listed here.
        fileViewHolder.binding.icon.setImageResource(R.drawable.unknown);
        // Extensions are compared exactly and case-sensitively, so photo.JPG or a name with no dot
        // keeps the generic icon.
        if (FilesKt.getExtension(file).equals("tar")) {
            fileViewHolder.binding.icon.setImageResource(R.drawable.unknown);
        }
        if (FilesKt.getExtension(file).equals("jpg")) {
            fileViewHolder.binding.icon.setImageResource(R.drawable.fi_bws_jpg);
        }
        if (FilesKt.getExtension(file).equals("webp")) {
            fileViewHolder.binding.icon.setImageResource(R.drawable.ic_baseline_image_24);
        }
        if (FilesKt.getExtension(file).equals("tiff")) {
            fileViewHolder.binding.icon.setImageResource(R.drawable.ic_tiff);
        }
        if (FilesKt.getExtension(file).equals("mp3")) {
            fileViewHolder.binding.icon.setImageResource(R.drawable.fi_bws_mp3);
        }
        if (FilesKt.getExtension(file).equals("mp4")) {
            fileViewHolder.binding.icon.setImageResource(R.drawable.ic_video);
        }
        fileViewHolder.binding.name.setText(file.getName());
        // File.length gives 0 for a missing file, so a stale path shows as 0.0 B.
        long size = file.length();
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unitIndex = 0;
        double humanReadableSize = size;

        // Dividing by 1024 while the value exceeds 1024 picks the unit: 1536 bytes becomes 1.5 KB,
        // while exactly 1024 stays 1024.0 B. The index stops at TB, so larger sizes are shown as
        // many TB.
        while (humanReadableSize > 1024 && unitIndex < units.length - 1) {
            humanReadableSize /= 1024;
            unitIndex++;
        }

        // String.format uses the default locale, so the decimal separator may be a comma.
        String formattedSize = String.format("%.1f %s", humanReadableSize, units[unitIndex]);
        fileViewHolder.binding.size.setText(formattedSize);
        // New listeners are made on every bind so that each one captures the position the holder
        // currently shows.
        ItemClickListener itemClickListener = new ItemClickListener(this, position, 1);
        fileViewHolder.itemView.setOnClickListener(itemClickListener);

        FolderMenuClickListener menuClickListener = new FolderMenuClickListener(fileViewHolder, this, position);

        fileViewHolder.binding.menuButton.setOnClickListener(menuClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fi_item_layout, parent, false);

        // id always holds the view being looked up, so the exception names the first missing one.
        int id = R.id.fileIcon;
        AppCompatImageView fileIconImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.fileIcon);
        if (fileIconImageView != null) {
            id = R.id.menuButton;
            LinearLayoutCompat menuButtonLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.menuButton);
            if (menuButtonLayout != null) {
                id = R.id.mainLayout;
                LinearLayoutCompat mainLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.mainLayout);
                if (mainLayout != null) {
                    id = R.id.name;
                    AppCompatTextView fileNameTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (fileNameTextView != null) {
                        id = R.id.size;
                        AppCompatTextView fileSizeTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.size);
                        if (fileSizeTextView != null) {
                            // The inflated root is cast to CardView, so the layout's root must be
                            // one.
                            return new FileViewHolder(new SearchBarBinding((CardView) view, fileIconImageView, menuButtonLayout, fileNameTextView, fileSizeTextView));
                        }
                    }
                }

            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
