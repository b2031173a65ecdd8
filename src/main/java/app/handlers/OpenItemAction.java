/*
 * Opens the item at a list position from one of three host screens, as a Kotlin no-argument
 * function whose invoke returns Unit on every path that does not throw. The action code fixes the
 * host: 0 takes an ExtractedFolderActivity and starts ExtractedFileActivity with the chosen folder
 * name, while 1 takes a RecentFileActivity and any other code a TarFileViewerActivity, both of
 * which pass the chosen path to ActivityUtils.launch. The holder is cast without a check, so the
 * code must match the host's class or a ClassCastException is thrown.
 */
package app.handlers;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import utils.ActivityUtils;
import java.util.ArrayList;
import tar.viewer.tar.extractor.app.R;
import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFileActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

public final class OpenItemAction implements Function0 {
    public final int action;
    public final AppCompatActivity holder;
    /**
     * Index into the adapter's current list, not the host's full list; it must lie within that
     * list or get throws.
     */
    public final int position;

    public OpenItemAction(AppCompatActivity activityHolder, int position, int action) {
        this.action = action;
        this.holder = activityHolder;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int position = this.position;
        AppCompatActivity holder = this.holder;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                int zero = ExtractedFolderActivity.ZERO;
                new ExtractedFileActivity();
                ExtractedFolderActivity activity = (ExtractedFolderActivity) holder;
                // The adapter's list is read: after a search it holds just the folders shown.
                Object item = activity.filesAdapter.folders.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                String folderName = (String) item;
                try {
                    // The chosen folder goes in the folder_Name extra; any exception while
                    // starting the screen is printed and dropped, and Unit is still returned.
                    Intent intent = new Intent(activity, ExtractedFileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("folder_Name", folderName);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return unit;
            }
            case 1: {
                int startIndex = RecentFileActivity.startIndex;
                ExtractActivity extractActivity = new ExtractActivity();
                RecentFileActivity activity = (RecentFileActivity) holder;
                // The adapter's list is read: after a search it holds just the rows shown.
                ArrayList list = activity.adapter.files;
                // A null adapter list throws the uninitialized-property exception and nothing is
                // launched.
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                Object item = list.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                String path = (String) item;
                // Recent files pass the recent-file tag as the source, which ExtractActivity checks.
                String source = activity.getString(R.string.recent_file);
                Intrinsics.checkNotNullExpressionValue(source, "getString(...)");
                // launch receives the host, a new ExtractActivity, the chosen path and the
                // recent-file tag.
                ActivityUtils.launch(activity, extractActivity, path, source);
                return unit;
            }
            default: {
                int initialPage = TarFileViewerActivity.initialPage;
                ExtractActivity extractActivity = new ExtractActivity();
                TarFileViewerActivity activity = (TarFileViewerActivity) holder;
                // As with recent files, the path comes from the adapter's possibly filtered list,
                // so the position matches the row shown.
                ArrayList pathList = activity.adapter.files;
                if (pathList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathList");
                    throw null;
                }
                Object item = pathList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                // This passes the activity's filePath as the last argument, where the recent list
                // passes the recent-file tag.
                ActivityUtils.launch(activity, extractActivity, (String) item, activity.filePath);
                return unit;
            }
        }
    }
}
