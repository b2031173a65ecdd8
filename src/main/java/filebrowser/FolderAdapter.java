/*
 * RecyclerView adapter that lists folder names under the activity's external "Tar" files
 * directory. Each bind rebuilds the folder's path and sums its size recursively. It then shows the
 * size in B to TB and attaches a click listener plus a long-click listener that opens the delete
 * popup. Holders come from an inflated layout whose three child views are looked up by id; a
 * missing view throws at once, naming its resource.
 */
package filebrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.io.File;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.FolderItemBinding;

import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ExtractedFolderActivity activity;
    /**
     * Folder names as strings; the item count follows this list, and FolderDeleteListener removes
     * entries from it by position.
     */
    public ArrayList folders;

    public FolderAdapter(ExtractedFolderActivity extractedFolderActivity, ArrayList arrayList) {
        this.activity = extractedFolderActivity;
        this.folders = arrayList;
    }

    /**
     * Sums file lengths depth-first, recursing into every entry for which isDirectory is true. A
     * missing path or a null listFiles result gives 0. A plain file passed in directly also gives
     * 0, since only its children's lengths are ever added.
     */
    public static long directorySize(File file) {
        long total = 0L;
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    long childSize = child.isDirectory() ? FolderAdapter.directorySize(child) : child.length();
                    total += childSize;
                }
            }
        }
        return total;
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder)holder;
        FolderItemBinding binding = folderViewHolder.binding;
        binding.icon.setImageResource(2131165366);
        // If the external files directory is unavailable, the prefix becomes the text "null". The
        // resulting path normally does not exist, so its size is 0.
        File externalFilesDir = this.activity.getExternalFilesDir("Tar");
        String path = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/" + (String)this.folders.get(position);
        File file = new File(path);
        long size = FolderAdapter.directorySize(file);
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        double scaledSize = size;
        int unitIndex = 0;
        // Scale the size down to the largest fitting unit.
        while (scaledSize > 1024.0 && unitIndex < 4) {
            scaledSize /= 1024;
            ++unitIndex;
        }
        // For 1,572,864 bytes the loop divides twice, to 1536.0 and then 1.5, giving "1.5 MB".
        // Exactly 1024 bytes stays "1024.0 B" because the test is strictly greater. The cap of 4
        // keeps TB as the last unit, and the decimal separator follows the default locale.
        String formattedSize = String.format("%.1f %s", scaledSize, units[unitIndex]);
        binding.size.setText(formattedSize);
        CharSequence folderName = (CharSequence)this.folders.get(position);
        binding.name.setText(folderName);
        ItemClickListener itemClickListener = new ItemClickListener(this, position, 0);
        View itemView = folderViewHolder.itemView;
        itemView.setOnClickListener(itemClickListener);
        // The long-click path gets the File resolved here, so any delete targets the same path
        // that was sized.
        itemView.setOnLongClickListener(new FolderLongClickListener(folderViewHolder, this, file, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492989, viewGroup, false);
        // The id variable tracks which view is being looked up, so the exception names the first
        // one missing.
        int id = 2131296500;
        AppCompatImageView folderIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296500);
        if (folderIcon != null) {
            // The root is cast to LinearLayoutCompat, so the item layout's root must be that type.
            LinearLayoutCompat root = (LinearLayoutCompat)view;
            id = 2131296775;
            AppCompatTextView folderName = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131296775);
            if (folderName != null) {
                id = 2131296776;
                AppCompatTextView folderSize = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131296776);
                if (folderSize != null) {
                    FolderItemBinding binding = new FolderItemBinding(root, folderIcon, folderName, folderSize);
                    return new FolderViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
