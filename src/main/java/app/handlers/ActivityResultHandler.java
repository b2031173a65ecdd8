/*
 * Receives results from intents that the main activity launched. Kind 0 handles the file picker.
 * On RESULT_OK it empties the activity's selection list. For a multi-select result it queues one
 * UriToFileTask per picked item, followed by a check on the main thread: an empty list shows a
 * toast, more than 25 files are rejected, and otherwise the input dialog opens. A single-file
 * result queues one UriToFileTask of kind 1, which adds the file and opens the dialog itself. Any
 * other kind restores the banner frame and hides the text view when the launched screen was
 * cancelled.
 */
package app.handlers;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.MainActivity;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * 0 selects the file-picker handling; every other value takes the cancel handling in default.
     */
    public final int kind;

    public final MainActivity activity;

    public ActivityResultHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                // Every code other than RESULT_OK is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // A null list means the property was never initialised, so this throws
                    // UninitializedPropertyAccessException instead of handling the result.
                    ArrayList list = mainActivity.list;
                    if (list != null) {
                        // Clearing first keeps files from an earlier pick out of this selection.
                        list.clear();
                        Intent intent = result.getData();
                        if (intent != null) {
                            // ClipData carries the items of a multi-select; without it the single
                            // picked URI is read from getData.
                            ClipData clipData = intent.getClipData();
                            Executor executor = mainActivity.executor;
                            if (clipData != null) {
                                ClipData countClipData = intent.getClipData();
                                // ClipData is fetched again rather than reused, and the count is
                                // taken once. For example, 3 picked items give indices 0, 1 and 2.
                                Integer itemCount = countClipData != null ? Integer.valueOf(countClipData.getItemCount()) : null;
                                Intrinsics.checkNotNull(itemCount);
                                int count = itemCount.intValue();
                                int index = 0;
                                while (index < count) {
                                    ClipData itemClipData = intent.getClipData();
                                    ClipData.Item item = itemClipData != null ? itemClipData.getItemAt(index) : null;
                                    Intrinsics.checkNotNull(item);
                                    // Each URI is turned into a file on the executor and added
                                    // later on the main thread; the size checks below are queued
                                    // behind them the same way, so they see every picked file.
                                    executor.execute(new UriToFileTask(mainActivity, item.getUri(), 0));
                                    index++;
                                }
                                // The check is queued on the executor and then posted to the main
                                // handler, so it reads list on the main thread, where FileAddTask
                                // adds to it.
                                executor.execute(() -> mainActivity.mainHandler.post(() -> {
                                ArrayList currentList = mainActivity.list;
                                if (currentList == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("list");
                                    throw null;
                                } else if (currentList.isEmpty()) {
                                    Toast.makeText(mainActivity, "Please Select file", Toast.LENGTH_SHORT).show();
                                } else {
                                    ArrayList checkedList = mainActivity.list;
                                    if (checkedList != null) {
                                        // The limit is inclusive: 25 files open the input dialog,
                                        // while 26 only show the toast and nothing else happens.
                                        if (checkedList.size() <= 25) {
                                            mainActivity.showInputDialog();
                                            return;
                                        } else {
                                            Toast.makeText(mainActivity, "You can select upto 25 files", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("list");
                                        throw null;
                                    }
                                }
                                }));
                            } else {
                                // Kind 1 makes the task's FileAddTask open the input dialog after
                                // adding, so no separate size check is queued for a single file.
                                executor.execute(new UriToFileTask(mainActivity, intent.getData(), 1));
                                return;
                            }
                        } else {
                            // An OK result with no data intent is only logged, and the list stays
                            // empty.
                            Log.d("ContentValues", ": error ");
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("list");
                        throw null;
                    }
                }
                return;
            default:
                // The frame is shown again and pendingAdRefresh cleared only on
                // cancel.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    // This sets the same visibility pair that DialogDismissListener sets: banner
                    // frame visible, text view gone. binding is null-checked again before its
                    // second use.
                    MainBinding mainBinding = mainActivity.binding;
                    if (mainBinding != null) {
                        mainBinding.frameLayout.setVisibility(View.VISIBLE);
                        mainBinding = mainActivity.binding;
                        if (mainBinding != null) {
                            mainBinding.textView.setVisibility(View.GONE);
                            mainActivity.pendingAdRefresh = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
