/*
 * Filters a list on each text change and puts the result in the host screen's adapter, then shows
 * or hides that screen's empty view. The action code picks the host: code 0
 * (ExtractedFileActivity) and code 2 (RecentFileActivity) test the whole path string, while code 1
 * (ExtractedFolderActivity) and any other code (TarFileViewerActivity) test only the name from
 * File.getName. A match is a substring test after lowercasing both sides with Locale.ROOT, so an
 * empty query matches every entry. The host's full list is left as it is; only the adapter's list
 * is replaced, and OpenItemAction reads positions from that replaced list.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import listing.ActivityBinding;
import filebrowser.FileAdapter;
import filebrowser.FolderAdapter;
import databinding.ContentBinding;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import tar.viewer.tar.extractor.app.activities.ExtractedFileActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Picks the host type and lists that onTextChanged filters; the holder is cast without a
     * check, so the two must agree.
     */
    public final int action;
    public final AppCompatActivity holder;

    public SearchTextWatcher(AppCompatActivity activityHolder, int action) {
        this.action = action;
        this.holder = activityHolder;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable text) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each change rebuilds the matches from the host's full list, so deleting characters widens
     * the results again rather than filtering the last result.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        AppCompatActivity holder = this.holder;
        switch (this.action) {
            case 0: {
                // String.valueOf turns the CharSequence into a plain String for the contains test.
                String query = String.valueOf(s);
                int defaultIndex = ExtractedFileActivity.DEFAULT_INDEX;
                ExtractedFileActivity activity = (ExtractedFileActivity) holder;
                // Matches keep the order of filePaths, so the filtered list is an ordered subset
                // of the full one.
                ArrayList matches = new ArrayList();
                ArrayList filePaths = activity.filePaths;
                int size = filePaths.size();
                for (int i = 0; i < size; i++) {
                    Object item = filePaths.get(i);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    String lowerCase = ((String) item).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    // The query is lowercased by the same root rules as the names, whatever the
                    // device's locale.
                    String lowerQuery = query.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
                    // Whole path strings are searched: query 'Tar' lowers to 'tar' and matches
                    // '/x/Backup.TAR', which lowers to '/x/backup.tar'; a folder name inside the
                    // path can match too.
                    if (StringsKt.contains(lowerCase, lowerQuery, false)) {
                        // The original entry is added, not its lowercased copy, so the list keeps
                        // each name's own case.
                        matches.add(filePaths.get(i));
                    }
                }
                // A fresh empty list or the matches replace the adapter's list. It is then
                // notified through notifyDataSetChanged().
                if (matches.isEmpty()) {
                    ArrayList emptyList = new ArrayList();
                    FileAdapter fileAdapter = activity.adapter;
                    // The adapter must be set before typing starts; a null one throws the
                    // uninitialized-property exception before the list is touched.
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    fileAdapter.files = emptyList;
                    // notifyDataSetChanged redraws every row, since the whole list has been
                    // replaced.
                    fileAdapter.notifyDataSetChanged();
                } else {
                    FileAdapter fileAdapter = activity.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    fileAdapter.files = matches;
                    fileAdapter.notifyDataSetChanged();
                }
                // The adapter is read again after the swap, so the size below is that of the list
                // just assigned.
                FileAdapter fileAdapter = activity.adapter;
                if (fileAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The empty view shows when nothing matches and hides otherwise.
                if (fileAdapter.files.size() == 0) {
                    // The binding must also be set; a null one throws after the adapter has
                    // already been updated.
                    ActivityBinding activityBinding = activity.binding;
                    if (activityBinding != null) {
                        activityBinding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ActivityBinding activityBinding = activity.binding;
                if (activityBinding != null) {
                    activityBinding.emptyView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                String query = String.valueOf(s);
                int zero = ExtractedFolderActivity.ZERO;
                // The folder host keeps its full list behind getFileList rather than a field.
                ExtractedFolderActivity activity = (ExtractedFolderActivity) holder;
                ArrayList matches = new ArrayList();
                // getFileList is called for the size and again for each entry, so it must keep
                // returning the same list while the loop runs.
                int size = activity.getFileList().size();
                for (int i = 0; i < size; i++) {
                    String path = (String) activity.getFileList().get(i);
                    // Only the last path segment is compared: '/out/docs' gives 'docs', so query
                    // 'out' does not match it here, though it would in the path branches.
                    String name = new File(path).getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    String lowerName = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                    String lowerQuery = query.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
                    if (StringsKt.contains(lowerName, lowerQuery, false)) {
                        // The full path is stored, so the folder passed on open is the whole
                        // entry, not just its name.
                        matches.add(activity.getFileList().get(i));
                    }
                }
                if (matches.isEmpty()) {
                    ArrayList emptyList = new ArrayList();
                    FolderAdapter folderAdapter = activity.filesAdapter;
                    if (folderAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                        throw null;
                    }
                    // Here the list is the adapter's folders field, not files; code reading it
                    // after a search sees only matches.
                    folderAdapter.folders = emptyList;
                    folderAdapter.notifyDataSetChanged();
                } else {
                    FolderAdapter folderAdapter = activity.filesAdapter;
                    if (folderAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                        throw null;
                    }
                    folderAdapter.folders = matches;
                    folderAdapter.notifyDataSetChanged();
                }
                // Example: a query matching none of three folders leaves folders empty, so the
                // empty view is shown below.
                FolderAdapter folderAdapter = activity.filesAdapter;
                if (folderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                    throw null;
                }
                // Unlike the other branches, the binding comes from getBinding rather than a
                // field, so no uninitialized check is made here.
                if (folderAdapter.folders.size() == 0) {
                    activity.getBinding().emptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.getBinding().emptyView.setVisibility(View.GONE);
                    return;
                }
            }
            case 2: {
                String query = String.valueOf(s);
                int startIndex = RecentFileActivity.startIndex;
                RecentFileActivity activity = (RecentFileActivity) holder;
                ArrayList matches = new ArrayList();
                // filePaths is the unfiltered recent list; if null, the uninitialized-property
                // exception is thrown under the name 'list'.
                ArrayList list = activity.filePaths;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // The field is re-read on every pass and again before adding, each read with
                    // its own null check.
                    ArrayList currentList = activity.filePaths;
                    if (currentList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("list");
                        throw null;
                    }
                    Object item = currentList.get(i);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    String lowerCase = ((String) item).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    String lowerQuery = query.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
                    // As in code 0, the full path string is searched, so any part of the path can
                    // match.
                    if (StringsKt.contains(lowerCase, lowerQuery, false)) {
                        ArrayList sourceList = activity.filePaths;
                        if (sourceList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("list");
                            throw null;
                        }
                        matches.add(sourceList.get(i));
                    }
                }
                if (matches.isEmpty()) {
                    ArrayList emptyList = new ArrayList();
                    FileAdapter fileAdapter = activity.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // An empty result still assigns a new list, so the screen shows no rows rather
                    // than the previous ones.
                    fileAdapter.files = emptyList;
                    fileAdapter.notifyDataSetChanged();
                } else {
                    FileAdapter fileAdapter = activity.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    fileAdapter.files = matches;
                    fileAdapter.notifyDataSetChanged();
                }
                // Example: recent list '/a/x.tar' and '/b/y.zip' with query 'TAR' keeps only
                // '/a/x.tar', so size 1 hides the empty view.
                FileAdapter fileAdapter = activity.adapter;
                if (fileAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Zero rows shows the content binding's empty view; any match hides it.
                if (fileAdapter.files.size() == 0) {
                    ContentBinding contentBinding = activity.binding;
                    if (contentBinding != null) {
                        contentBinding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ContentBinding contentBinding = activity.binding;
                if (contentBinding != null) {
                    contentBinding.emptyView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                String query = String.valueOf(s);
                int initialPage = TarFileViewerActivity.initialPage;
                TarFileViewerActivity activity = (TarFileViewerActivity) holder;
                ArrayList matches = new ArrayList();
                // pathList is the tar viewer's full path list; only the adapter's files list is
                // replaced below.
                ArrayList pathList = activity.pathList;
                if (pathList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathList");
                    throw null;
                }
                int size = pathList.size();
                for (int i = 0; i < size; i++) {
                    ArrayList currentList = activity.pathList;
                    if (currentList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathList");
                        throw null;
                    }
                    String path = (String) currentList.get(i);
                    // As in code 1, only the file name after the last separator is compared.
                    String name = new File(path).getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    String lowerName = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                    String lowerQuery = query.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
                    if (StringsKt.contains(lowerName, lowerQuery, false)) {
                        ArrayList sourceList = activity.pathList;
                        if (sourceList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pathList");
                            throw null;
                        }
                        matches.add(sourceList.get(i));
                    }
                }
                if (matches.isEmpty()) {
                    ArrayList emptyList = new ArrayList();
                    FileAdapter fileAdapter = activity.adapter;
                    // In this branch a null adapter skips the update instead of throwing.
                    if (fileAdapter != null) {
                        fileAdapter.files = emptyList;
                        fileAdapter.notifyDataSetChanged();
                    }
                } else {
                    FileAdapter fileAdapter = activity.adapter;
                    if (fileAdapter != null) {
                        fileAdapter.files = matches;
                        fileAdapter.notifyDataSetChanged();
                    }
                }
                // Example: '/d/Notes.txt' and '/d/photo.jpg' with query 'o' both match, since
                // 'notes.txt' and 'photo.jpg' each contain 'o'.
                FileAdapter fileAdapter = activity.adapter;
                // checkNotNull throws if the adapter is null, so a missing adapter still stops the
                // method here, before the empty view changes.
                Intrinsics.checkNotNull(fileAdapter);
                if (fileAdapter.files.size() == 0) {
                    ContentBinding contentBinding = activity.binding;
                    if (contentBinding != null) {
                        contentBinding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Same rule as the other branches: the empty view is hidden whenever at least one
                // entry matched.
                ContentBinding contentBinding = activity.binding;
                if (contentBinding != null) {
                    contentBinding.emptyView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
