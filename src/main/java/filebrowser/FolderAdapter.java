package filebrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.FolderItemBinding;

import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ExtractedFolderActivity activity;
    public ArrayList folders;

    public FolderAdapter(ExtractedFolderActivity extractedFolderActivity, ArrayList arrayList) {
        this.activity = extractedFolderActivity;
        this.folders = arrayList;
    }

    /**
     * Recursively adds up file lengths. A missing or unreadable directory counts as 0, and a
     * directory that contains itself through links could recurse without end.
     */
    public static long directorySize(File file) {
        long l = 0L;
        if (file.exists()) {
            File[] fileArray = file.listFiles();
            if (fileArray != null) {
                for (File file2 : fileArray) {
                    long l2 = file2.isDirectory() ? FolderAdapter.directorySize(file2) : file2.length();
                    l += l2;
                }
            }
        }
        return l;
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder u_2, int n) {
        FolderViewHolder folderViewHolder = (FolderViewHolder)u_2;
        FolderItemBinding binding = folderViewHolder.binding;
        ((AppCompatImageView)binding.icon).setImageResource(2131165366);
        File externalFilesDir = this.activity.getExternalFilesDir("Tar");
        // If there is no external files directory, the path text starts with "null/".
        String path = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/" + (String)this.folders.get(n);
        File file = new File(path);
        long l = FolderAdapter.directorySize(file);
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        double d = l;
        int n2 = 0;
        // Scale the size down to the largest fitting unit.
        while (d > 1024.0 && n2 < 4) {
            d /= (double)1024;
            ++n2;
        }
        // The format uses the default locale, so the decimal separator can differ between devices.
        String string2 = String.format("%.1f %s", Arrays.copyOf(new Object[]{d, units[n2]}, 2));
        ((AppCompatTextView)binding.size).setText((CharSequence)string2);
        CharSequence folderName = (CharSequence)this.folders.get(n);
        ((AppCompatTextView)binding.name).setText(folderName);
        ItemClickListener itemClickListener = new ItemClickListener(this, n, 0);
        View itemView = folderViewHolder.itemView;
        itemView.setOnClickListener(itemClickListener);
        itemView.setOnLongClickListener(new FolderLongClickListener(folderViewHolder, this, file, n));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492989, viewGroup, false);
        int n2 = 2131296500;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296500);
        if (appCompatImageView != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)view;
            n2 = 2131296775;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131296775);
            if (appCompatTextView != null) {
                n2 = 2131296776;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131296776);
                if (appCompatTextView2 != null) {
                    FolderItemBinding binding = new FolderItemBinding(linearLayoutCompat, appCompatImageView, appCompatTextView, appCompatTextView2);
                    return new FolderViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
