/*
 * Robolectric tests of tar extraction and compression, driven through the real screens. Each test
 * writes a small archive with Commons Compress into the cache, opens a screen on it through an
 * intent and works its dialogs by clicking views. The work finishes off the main thread, so every
 * check after a click goes through await, which polls a condition while draining the main looper.
 * Results are read back from the app's external files directories and compared byte for byte with
 * the two fixed payloads, A and B.
 */
package tar.viewer.tar.extractor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import archive.TarInputStream;
import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

@RunWith(RobolectricTestRunner.class)
public class ExtractTest {
    private static final byte[] A = "first file".getBytes();
    private static final byte[] B = new byte[1300]; // more than two blocks, ends mid-block

    static {
        // The cast keeps the low 8 bits, so the pattern repeats every 256 bytes (i = 256 stores 0,
        // i = 1299 stores 19); unlike zeros, a block written at the wrong offset would change the
        // content.
        for (int i = 0; i < B.length; i++) {
            B[i] = (byte) i;
        }
    }

    /** Writes a tar of name/bytes pairs (null bytes: a directory). */
    private static File tar(String fileName, Object... entries) throws IOException {
        // Archives share the cache directory by name, so a later call with the same fileName
        // overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(f))) {
            // Arguments come as name, bytes pairs; an odd count fails on entries[i + 1].
            for (int i = 0; i < entries.length; i += 2) {
                byte[] data = (byte[]) entries[i + 1];
                TarArchiveEntry e = new TarArchiveEntry((String) entries[i]);
                // A null payload leaves the size unset and writes no data, which with a trailing
                // slash such as "docs/" makes a directory entry.
                if (data != null) {
                    e.setSize(data.length);
                }
                out.putArchiveEntry(e);
                if (data != null) {
                    out.write(data);
                }
                out.closeArchiveEntry();
            }
        }
        return f;
    }

    /** The work runs on an activity's executor and posts back: idle the main looper until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds of real time, so background threads get
        // wall-clock time while the looper runs what they posted back.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition that never came true fails the test instead of falling
        // through.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The path goes under the key read from R.string.file_path, the same key ActivityUtils.launch
     * uses; setup() takes the activity up to resumed.
     */
    private static ExtractActivity open(File tar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.file_path), tar.getPath());
        return Robolectric.buildActivity(ExtractActivity.class, intent).setup().get();
    }

    /** Action card -> rename dialog (offering the base name) -> typed name -> save. */
    private static Dialog extractAs(ExtractActivity activity, String name) {
        activity.binding.actionCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.FileNameET);
        // The dialog is expected to offer the archive name without ".tar", e.g. "data.tar" gives
        // "data"; replace drops every occurrence, not just the suffix.
        assertEquals(activity.tarFile.getName().replace(".tar", ""), input.getText().toString());
        input.setText(name);
        dialog.findViewById(R.id.saveCard).performClick();
        return dialog;
    }

    @Test
    public void extractsUnderTypedNameAndShowsFolders() throws Exception {
        // Three entries: a directory, a 10-byte file inside it and the 1300-byte file at the root.
        File tar = tar("data.tar", "docs/", null, "docs/a.txt", A, "b.bin", B);
        ExtractActivity activity = open(tar);
        assertEquals("data.tar", activity.binding.nameText.getText().toString());
        assertEquals(ExtractActivity.formatSize(tar.length()), activity.binding.sizeText.getText().toString());
        assertEquals(tar.getAbsolutePath(), activity.binding.pathText.getText().toString());

        extractAs(activity, "out");
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        await(() -> shadow.peekNextStartedActivity() != null);
        // The typed name, not the archive name, is expected as the output folder under the "Tar"
        // files directory.
        File out = new File(activity.getExternalFilesDir("Tar"), "out");
        assertArrayEquals(A, Files.readAllBytes(new File(out, "docs/a.txt").toPath()));
        assertArrayEquals(B, Files.readAllBytes(new File(out, "b.bin").toPath()));
        assertEquals(ExtractedFolderActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("Extracted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void archiveCutInsideTheLastPaddingStillExtracts() throws Exception {
        File tar = tar("cut.tar", "a.txt", A);
        try (RandomAccessFile file = new RandomAccessFile(tar, "rw")) {
            // 512 + 10 = 522 bytes: the header and the 10 data bytes stay, while the 502 padding
            // bytes of that block and the closing blocks are cut off.
            file.setLength(512 + A.length); // header and data, no padding and no end blocks
        }
        ExtractActivity activity = open(tar);
        extractAs(activity, "cut");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(A, Files.readAllBytes(new File(activity.getExternalFilesDir("Tar"), "cut/a.txt").toPath()));
        assertEquals("Extracted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNameOnlyToasts() throws Exception {
        ExtractActivity activity = open(tar("data.tar", "a.txt", A));
        // Two spaces count as no name: the test expects a toast, the dialog still open and nothing
        // under "Tar", where list() gives null if that directory was never made.
        Dialog dialog = extractAs(activity, "  ");
        assertEquals("Please Enter FileName", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        String[] extracted = activity.getExternalFilesDir("Tar").list();
        assertTrue(extracted == null || extracted.length == 0);
    }

    @Test
    public void entryOutsideTheFolderIsRefused() throws Exception {
        // The entry name "../x" points to the parent of the output folder; the test expects the
        // failure toast, no file beside the output folder and no next screen.
        ExtractActivity activity = open(tar("evil.tar", "../x", A));
        extractAs(activity, "evil");
        await(() -> "Extraction failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(activity.getExternalFilesDir("Tar"), "x").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void compressesTwoPickedFiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The compress button is expected to start a content picker for a result; its intent is
        // kept so the reply can be addressed to it.
        activity.binding.extractTar.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Clearing the queue makes the later peek wait for the viewer launch instead of finding
        // the picker again.
        shadow.clearNextStartedActivities();

        Uri first = Uri.parse("content://picker/files/a.txt");
        Uri second = Uri.parse("content://picker/files/b.bin");
        // Robolectric's content resolver returns these streams when the app opens the two URIs.
        shadowOf(activity.getContentResolver()).registerInputStream(first, new ByteArrayInputStream(A));
        shadowOf(activity.getContentResolver()).registerInputStream(second, new ByteArrayInputStream(B));
        // Two items in the ClipData model a multiple selection.
        ClipData clip = ClipData.newRawUri("files", first);
        clip.addItem(new ClipData.Item(second));
        Intent data = new Intent();
        data.setClipData(clip);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, data);

        // The name dialog appears only after the picked files are handled, so it is awaited as
        // well.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("pack");
        dialog.findViewById(R.id.btn_positive).performClick();
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(TarFileViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Compressed Successfully", ShadowToast.getTextOfLatestToast());

        // The test expects the archive as pack.tar in the "Compressed" files directory, and the
        // viewer started with an intent that lists it.
        File pack = new File(activity.getExternalFilesDir("Compressed"), "pack.tar");
        TarFileViewerActivity tarList = Robolectric.buildActivity(TarFileViewerActivity.class, started).setup().get();
        await(() -> tarList.pathList.contains(pack.getAbsolutePath()));
        File listed = new File(activity.getCacheDir(), "listed");
        listed.mkdirs();
        // The archive is read back with the app's own TarInputStream and
        // ExtractActivity.extractTar; its entries are expected under the last segments of the
        // picked URIs, a.txt and b.bin.
        try (TarInputStream in = new TarInputStream(new FileInputStream(pack))) {
            ExtractActivity.extractTar(in, listed.getPath());
        }
        assertArrayEquals(A, Files.readAllBytes(new File(listed, "a.txt").toPath()));
        assertArrayEquals(B, Files.readAllBytes(new File(listed, "b.bin").toPath()));
    }

    @Test
    public void opensContentUriFromAnotherApp() throws Exception {
        // The archive's bytes are served under a content URI that has no file path behind it.
        byte[] bytes = Files.readAllBytes(tar("shared.tar", "a.txt", A).toPath());
        Uri uri = Uri.parse("content://other.app/files/shared.tar");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(bytes));
        // An ACTION_VIEW intent with no file_path extra, the way another app would send it.
        ExtractActivity activity = Robolectric.buildActivity(ExtractActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        TextView nameText = activity.binding.nameText;
        // The name is filled in asynchronously and is expected to be "shared.tar"; the size line
        // must match the length of the served stream.
        await(() -> "shared.tar".equals(nameText.getText().toString()));
        assertEquals(ExtractActivity.formatSize(bytes.length), activity.binding.sizeText.getText().toString());

        Uri text = Uri.parse("content://other.app/files/notes.txt");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(text, new ByteArrayInputStream(A));
        // Text content under a ".txt" name is expected to be refused with an "Invalid File" toast;
        // this second activity is not kept, only the toast is checked.
        Robolectric.buildActivity(ExtractActivity.class, new Intent(Intent.ACTION_VIEW, text)).setup();
        await(() -> "Invalid File".equals(ShadowToast.getTextOfLatestToast()));
    }
}
