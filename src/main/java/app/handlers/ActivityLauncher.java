/*
 * A Function0 that starts one of three screens from the main activity, chosen by kind: 0 opens the
 * tar file viewer, 1 the recent files list, and any other value the extracted folder screen.
 * MainMenuClickListener gives an instance to AdUtils.showInterstitialAd as its callback instead of
 * starting the screen itself.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

public final class ActivityLauncher implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value, such as
     * the 2 passed for extracted files, falls to default.
     */
    public final int kind;

    public final MainActivity activity;

    public ActivityLauncher(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // The main activity is the Context used to build each Intent and to start it.
        Context context = this.activity;
        switch (this.kind) {
            case 0:
                new TarFileViewerActivity();
                // The null check sits outside the try, so a null activity throws
                // NullPointerException to the caller instead of being printed and swallowed like a
                // failed start.
                Intrinsics.checkNotNullParameter(context, "c");
                try {
                    Intent intent = new Intent(context, TarFileViewerActivity.class);
                    // The task is cleared before the new screen starts; a start failure is
                    // printed and swallowed, and Unit is still returned.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 1:
                new RecentFileActivity();
                Intrinsics.checkNotNullParameter(context, "c");
                try {
                    Intent intent = new Intent(context, RecentFileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                new ExtractedFolderActivity();
                Intrinsics.checkNotNullParameter(context, "c");
                try {
                    Intent intent = new Intent(context, ExtractedFolderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
