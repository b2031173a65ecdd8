package utils;

import android.app.Activity;
import android.content.Intent;

import tar.viewer.tar.extractor.app.R;

/** Opens a screen for one file: the target is given as an instance, only its class is used. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void launch(Activity from, Activity target, String filePath, String source) {
        try {
            // Only target's class is used. A start failure is caught and only printed, so the
            // caller is not told.
            Intent intent = new Intent(from, target.getClass());
            intent.putExtra(from.getString(R.string.file_path), filePath);
            intent.putExtra(from.getString(R.string.source), source);
            from.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
