/*
 * Background step that turns the content behind a picked URI into a file through
 * UriFileCopier.copyToFile. It then posts a FileAddTask with the same kind to the main handler, so
 * the list changes only on the main thread. Kind 0 is used for each item of a multi-select and
 * kind 1 for a single pick.
 */
package app.handlers;

import android.net.Uri;

import core.UriFileCopier;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class UriToFileTask implements Runnable {
    public final int kind;

    public final MainActivity activity;

    public final Uri uri;

    public UriToFileTask(MainActivity mainActivity, Uri uri, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Uri uri = this.uri;
        switch (this.kind) {
            case 0:
                // A null URI throws NullPointerException on the executor thread before any copy
                // starts.
                Intrinsics.checkNotNull(uri);
                mainActivity.mainHandler.post(new FileAddTask(UriFileCopier.copyToFile(mainActivity, uri), mainActivity, 0));
                return;
            default:
                Intrinsics.checkNotNull(uri);
                mainActivity.mainHandler.post(new FileAddTask(UriFileCopier.copyToFile(mainActivity, uri), mainActivity, 1));
                return;
        }
    }
}
