/*
 * A main-thread step that records a file produced from a picked URI in the main activity's list.
 * UriToFileTask posts it with kind 0 for each item of a multi-select, where it only adds the file.
 * It posts it with kind 1 for a single pick, where the input dialog opens right after the add.
 */
package app.handlers;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class FileAddTask implements Runnable {
    public final int kind;

    public final File file;

    public final MainActivity activity;

    public FileAddTask(File file, MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.file = file;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        File file = this.file;
        String propertyName = "list";
        switch (this.kind) {
            case 0:
                // A null file is skipped without notice, so the list can hold fewer entries than
                // were picked. With kind 1 that also means no dialog opens.
                if (file != null) {
                    ArrayList list = mainActivity.list;
                    if (list != null) {
                        list.add(file);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                return;
            default:
                if (file != null) {
                    ArrayList list = mainActivity.list;
                    if (list != null) {
                        list.add(file);
                        mainActivity.showInputDialog();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                return;
        }
    }
}
