package core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a picked or opened content Uri into the app's cache, keeping its display name. */
public final class UriFileCopier {
    private UriFileCopier() {
    }

    /**
     * Runs off the main thread. The copy is named after the Uri's display name (or its last path
     * segment), so callers can check the extension. Returns null when the Uri cannot be read.
     */
    public static File copyToFile(Context context, Uri uri) {
        String name = null;
        // Only the display name column is asked for. A failed or empty query is not fatal and
        // leaves name null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) {
            // This fallback covers Uris whose provider gives no display name.
            name = uri.getLastPathSegment();
        }
        // Only the last segment is kept, so a name with slashes cannot leave the cache folder.
        name = name == null ? "" : name.substring(name.lastIndexOf('/') + 1);
        // An empty or dot name would point at the cache folder itself or at its parent, so a fixed
        // name is used instead.
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "file";
        }
        // A file of the same name already in the cache is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written copy is removed, so no truncated file is left behind.
            file.delete();
            return null;
        }
    }
}
