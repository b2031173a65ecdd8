package app.handlers;

import android.content.Intent;

import A3.Unit;
import L3.Function0;
import M3.Intrinsics;
import Q2.FileUtils;
import java.util.ArrayList;
import tar.viewer.tar.extractor.app.R;
import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFileActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

/**
 * Opens the item at position in the holder's list. The action picks the holder type: 0
 * ExtractedFolderActivity, 1 RecentFileActivity, anything else TarFileViewerActivity. position
 * must be inside the list, or get throws IndexOutOfBoundsException.
 */
public final class OpenItemAction implements Function0 {
    public final int action;
    public final g.j_2 holder;
    public final int position;

    public OpenItemAction(g.j_2 activityHolder, int position, int action) {
        this.action = action;
        this.holder = activityHolder;
        this.position = position;
    }

    @Override // L3.Function0
    public final Object invoke() {
        int position = this.position;
        g.j_2 holder = this.holder;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                int zero = ExtractedFolderActivity.ZERO;
                new ExtractedFileActivity();
                ExtractedFolderActivity activity = (ExtractedFolderActivity) holder;
                Object item = activity.getFileList().get(position);
                Intrinsics.d(item, "get(...)");
                String folderName = (String) item;
                try {
                    Intent intent = new Intent(activity, (Class<?>) ExtractedFileActivity.class);
                    // 32768 is FLAG_ACTIVITY_CLEAR_TASK.
                    intent.setFlags(32768);
                    // The receiving activity reads the folder under the key folder_Name, including
                    // this exact casing.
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
                ArrayList list = activity.list;
                if (list == null) {
                    Intrinsics.g("list");
                    throw null;
                }
                Object item = list.get(position);
                Intrinsics.d(item, "get(...)");
                String path = (String) item;
                // Recent files pass the share-prompt string as the last argument to openFile.
                String string = activity.getString(R.string.select_path_share);
                Intrinsics.d(string, "getString(...)");
                FileUtils.openFile(activity, extractActivity, path, string);
                return unit;
            }
            default: {
                int initialPage = TarFileViewerActivity.initialPage;
                ExtractActivity extractActivity = new ExtractActivity();
                TarFileViewerActivity activity = (TarFileViewerActivity) holder;
                ArrayList pathList = activity.pathList;
                if (pathList == null) {
                    Intrinsics.g("pathList");
                    throw null;
                }
                Object item = pathList.get(position);
                Intrinsics.d(item, "get(...)");
                // This passes the activity's filePath as the last argument, where the recent list
                // passes a prompt string.
                FileUtils.openFile(activity, extractActivity, (String) item, activity.filePath);
                return unit;
            }
        }
    }
}
