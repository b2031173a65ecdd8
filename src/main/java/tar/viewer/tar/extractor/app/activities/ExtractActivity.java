/*
 * Shows the name, size, path and modification date of a tar file, and holds the routine that
 * unpacks one. onCreate binds the layout and fills the details from the file path in the launching
 * intent. It loads a native ad whose last argument is a preference read under a key chosen from
 * the source extra, and attaches click listeners to the back and action cards. When the intent
 * carries a data URI, a MultiTaskRunnable is queued on the activity's single-thread executor while
 * the progress bar shows. extractTar walks a TarInputStream header by header, writing directories
 * and files under a target path, and resolveInside rejects any entry that would resolve outside
 * that path.
 */
package tar.viewer.tar.extractor.app.activities;

import app.tasks.MultiTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import numbers.Octal;

import common.AdViewBinding;
import prefs.SharedPrefs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import bindings.ToolbarBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ExtractClickListener;

import bindings.MainBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import archive.TarEntry;
import archive.TarHeader;
import archive.TarInputStream;

import tar.viewer.tar.extractor.app.R;

public final class ExtractActivity extends AppCompatActivity {
    /**
     * Start index used in extractTar when cutting an entry name down to its parent folder.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set once in onCreate before setContentView; every later access checks it and throws an
     * uninitialized-property exception if it is still null.
     */
    public MainBinding binding;
    public SharedPrefs sharePrefnce;
    /**
     * Built from filePath in onCreate; its length, absolute path and last-modified time feed the
     * detail texts.
     */
    public File tarFile;


    /**
     * One worker thread, so tasks queued here run one at a time in submission order; it is shut
     * down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler =
            new Handler(Looper.getMainLooper());
    /**
     * Starts empty, is replaced by the intent's file-path extra when present, then by the absolute
     * form of that path once tarFile is built.
     */
    public String filePath = "";

    /**
     * Filled from the intent's source extra; screenName is derived from it in onCreate and used as
     * the preference key for the ad call.
     */
    public String source = "";
    public String screenName = "";

    public static String formatSize(long size) {
        // Zero and negative sizes return early, which also keeps log10 away from zero and negative
        // input.
        if (size <= 0L) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        // The unit index is log base 1024 of the size, truncated: for 1536 bytes that is 1.058, so
        // index 1 and 1536 / 1024 = 1.50, giving "1.50 KB"; 1023 bytes gives index 0 and "1023.00
        // B".
        int unitIndex = (int) (Math.log10(value) / Math.log10(1024.0));
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.2f %s",
                Arrays.copyOf(new Object[]{Double.valueOf(value / Math.pow(1024.0, unitIndex)), units[unitIndex]}, 2));
    }

    /**
     * Renders a millisecond timestamp as day-month-year in the device's default time zone and
     * locale; 0, which File.lastModified returns for a missing file, shows the epoch date in that
     * zone.
     */
    public static String formatDate(long millis) {
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format.format(calendar.getTime());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the labeled block below looks up each required child and
        // breaks out at the first one that is absent.
        View view = getLayoutInflater().inflate(2131492892, null, false);
        MainBinding inflate = null;
        int missingId;
        // missingId always holds the ID being looked up, so after a break the exception below
        // names exactly the view that was not found; inflate stays null only in that case.
        bind:
        {
            missingId = 2131296324;
            View adView = ViewBindings.findChildViewById(view, missingId);
            if (adView == null) {
                break bind;
            }
            AdViewBinding adViewBinding = AdViewBinding.bind(adView);
            missingId = 2131296356;
            CardView actionCard = (CardView) ViewBindings.findChildViewById(view, missingId);
            if (actionCard == null) {
                break bind;
            }
            missingId = 2131296440;
            TextView dateText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (dateText == null) {
                break bind;
            }
            missingId = 2131296442;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (sizeText == null) {
                break bind;
            }
            missingId = 2131296443;
            TextView pathText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (pathText == null) {
                break bind;
            }
            missingId = 2131296444;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (nameText == null) {
                break bind;
            }
            missingId = 2131296484;
            View toolbarView = ViewBindings.findChildViewById(view, missingId);
            if (toolbarView == null) {
                break bind;
            }

            // Views missing inside the toolbar are reported against the toolbar's resources
            int toolbarMissingId = 2131296357;
            // The title is looked up only when the back card exists, so a missing back card leaves
            // titleView null and the error names the back card's ID.
            CardView backCard = (CardView) ViewBindings.findChildViewById(toolbarView, toolbarMissingId);
            AppCompatTextView titleView = null;
            if (backCard != null) {
                toolbarMissingId = 2131296777;
                titleView = (AppCompatTextView) ViewBindings.findChildViewById(toolbarView, toolbarMissingId);
            }
            if (titleView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(toolbarView.getResources().getResourceName(toolbarMissingId)));
            }
            RelativeLayout toolbarRoot = (RelativeLayout) toolbarView;
            ToolbarBinding toolbar = new ToolbarBinding(toolbarRoot, backCard, titleView);

            missingId = 2131296497;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, missingId);
            if (imageView == null) {
                break bind;
            }
            missingId = 2131296510;
            // This child must exist but is not kept in the binding.
            if ((RelativeLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break bind;
            }
            missingId = 2131296640;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
            if (progressBar == null) {
                break bind;
            }
            RelativeLayout rootLayout = (RelativeLayout) view;
            inflate = new MainBinding(rootLayout, adViewBinding, actionCard, dateText, sizeText, pathText,
                    nameText, toolbar, imageView, progressBar);
        }
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // Assigned before setContentView and before any text or listener is set, since every step
        // below reads it.
        this.binding = inflate;
        setContentView(view);

        this.sharePrefnce =
                new SharedPrefs(this);

        MainBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        titleBinding.toolbar.titleView
                .setText(getString(R.string.extracting));


        MainBinding backBinding = this.binding;
        if (backBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        backBinding.toolbar.backCard.setOnClickListener(new ExtractClickListener(this, 0));

        // Without this extra filePath stays empty; String.valueOf turns a null extra value into
        // the text "null".
        if (getIntent().hasExtra(getString(R.string.file_path))) {
            this.filePath =
                    String.valueOf(getIntent().getStringExtra(getString(R.string.file_path)));
        }

        // A data URI starts background work: the progress bar is made visible first, then the task
        // is queued on the single-thread executor with this activity and the URI.
        if (getIntent().getData() != null) {
            Uri uri= getIntent().getData();

            MainBinding progressBinding = this.binding;
            if (progressBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            progressBinding.progressBar.setVisibility(View.VISIBLE);
            executor.execute(new MultiTaskRunnable(this,6,uri));
        }


        if (getIntent().hasExtra(getString(R.string.source))) {
            this.source =
                    String.valueOf(getIntent().getStringExtra(getString(R.string.source)));

        }

        // A source equal to the recent-file string picks "B_TarRecentView"; any other value,
        // including the empty default, picks "B_TarView".
        if (Intrinsics.areEqual(this.source, getString(R.string.recent_file))) {
            this.screenName = "B_TarRecentView";
        } else {
            this.screenName = "B_TarView";
        }


        // File.length and File.lastModified return 0 for a file that does not exist, so an unknown
        // path shows "0 B" and the epoch date instead of failing.
        this.tarFile = new File(this.filePath);

        this.filePath = this.tarFile.getAbsolutePath();
        MainBinding nameBinding = this.binding;
        if (nameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        File fileForName = this.tarFile;
        if (fileForName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        }
        nameBinding.nameText.setText(fileForName.getName());


        MainBinding sizeBinding = this.binding;
        if (sizeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        File fileForSize = this.tarFile;
        if (fileForSize == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        }
        sizeBinding.sizeText.setText(formatSize(fileForSize.length()));


        MainBinding pathBinding = this.binding;
        if (pathBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        File fileForPath = this.tarFile;
        if (fileForPath == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        }
        pathBinding.pathText.setText(fileForPath.getAbsolutePath());


        File fileForDate = this.tarFile;
        if (fileForDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        }
        long lastModified = fileForDate.lastModified();


        MainBinding dateBinding = this.binding;
        if (dateBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dateBinding.dateText.setText(formatDate(lastModified));


        MainBinding adBinding = this.binding;
        if (adBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The frame, label and container passed to the ad loader are all read from the nested ad
        // binding.
        AdViewBinding adViewBinding = adBinding.nativeAdBinding;
        FrameLayout adFrame = adViewBinding.adFrame;
        MainBinding adLabelBinding = this.binding;
        if (adLabelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatTextView adLabel = adViewBinding.adLabel;
        MainBinding adContainerBinding = this.binding;
        if (adContainerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RelativeLayout adContainer = adViewBinding.adContainer;

        // The ad unit ID comes from string resources, and the last argument to loadNativeAd is the
        // boolean stored under screenName.
        String adUnitId = getResources().getString(R.string.small_native);
        Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");

        SharedPrefs prefs = this.sharePrefnce;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
            throw null;
        }


        ads.AdUtils.loadNativeAd(
                this, adFrame, adLabel, adContainer, adUnitId,
                prefs.getBoolean(this.screenName));

        MainBinding actionBinding = this.binding;
        if (actionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        actionBinding.actionCard.setOnClickListener(new ExtractClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Queued work still runs; the executor's thread then ends instead of outliving the screen.
        this.executor.shutdown();
    }


    /**
     * Unpacks every entry of the stream into extractPath, one loop pass per entry. Each pass
     * finishes the previous entry's data and block padding, reads the next 512-byte header, then
     * creates a directory or writes the file. It reads and resets the stream's currentEntry,
     * entryBytesRead and totalBytesRead fields directly. It returns on an all-zero header block
     * and throws IOException on a stalled skip or on an entry name that resolves outside
     * extractPath.
     */
    public static void extractTar(TarInputStream tarInputStream, String extractPath) throws IOException {
        while (true) {
            TarEntry entry = tarInputStream.currentEntry;


            if (entry != null) {
                long entrySize = entry.header.size;
                long entryRead = tarInputStream.entryBytesRead;
                // Skip whatever is left of the previous entry's data
                if (entrySize > entryRead) {
                    long skipped = 0;

                    // The remaining count is recomputed from the stream fields on each pass; a
                    // skip that makes no progress while bytes remain throws instead of looping
                    // forever.
                    while (skipped < (tarInputStream.currentEntry.header.size - tarInputStream.entryBytesRead)) {
                        long currentSkipped = tarInputStream.skip((tarInputStream.currentEntry.header.size - tarInputStream.entryBytesRead) - skipped);
                        if (currentSkipped == 0) {
                            if (tarInputStream.currentEntry.header.size - tarInputStream.entryBytesRead > 0) {
                                throw new IOException("Possible tar file corruption");
                            }
                        }
                        skipped += currentSkipped;
                    }


                }
                // Clearing the entry means that an all-zero header below leaves currentEntry null
                // and ends the loop.
                tarInputStream.currentEntry = null;
                tarInputStream.entryBytesRead = 0;


                // Skip the padding up to the next 512-byte block
                if (tarInputStream.totalBytesRead > 0) {
                    // Archive data sits in 512-byte blocks: after 1300 bytes the remainder is 276,
                    // so 236 bytes are skipped to reach offset 1536.
                    int remainder = (int) (tarInputStream.totalBytesRead % 512);
                    if (remainder > 0) {
                        byte[] buf = new byte[512 - remainder];
                        int offset = 0;
                        while (offset < buf.length) {
                            // A stream that ends inside the padding skips 0 bytes; the loop stops
                            // there and the header read below then finds the end of the archive.
                            int skippedNow = (int) tarInputStream.skip(buf.length - offset);
                            if (skippedNow <= 0) {
                                break;
                            }
                            offset += skippedNow;
                        }
                    }
                }
            }


            // Fresh buffers on each pass, so a stream that ends early leaves the unfilled tail of
            // headerBuf as zeros; a read that returns -1 stops the fill.
            byte[] headerBuf = new byte[512];
            byte[] inBuf = new byte[512];
            int headerLen = 0;
            while (headerLen < headerBuf.length) {
                int len = tarInputStream.read(inBuf, 0, headerBuf.length - headerLen);
                if (len < 0) {
                    break;
                }
                System.arraycopy(inBuf, 0, headerBuf, headerLen, len);
                headerLen += len;
            }
            // An all-zero header block marks the end of the archive
            boolean isEmptyFlag = true;
            for (byte b : headerBuf) {
                if (b != 0) {
                    isEmptyFlag = false;
                    break;
                }
            }
            if (!isEmptyFlag) {
                TarEntry tarEntry = new TarEntry();

                // Field offsets and widths follow the POSIX ustar header layout: name at 0,
                // numeric fields as octal text, type flag at 156, link name, magic, owner names,
                // device numbers and a 155-byte name prefix at 345.
                tarEntry.header.name = TarHeader.parseName(headerBuf, 0, 100);
                tarEntry.header.mode = (int) Octal.parseOctal(headerBuf, 100, 8);
                tarEntry.header.userId = (int) Octal.parseOctal(headerBuf, 108, 8);
                tarEntry.header.groupId = (int) Octal.parseOctal(headerBuf, 116, 8);
                tarEntry.header.size = Octal.parseOctal(headerBuf, 124, 12);
                tarEntry.header.modTime = Octal.parseOctal(headerBuf, 136, 12);
                // The checksum field is parsed but not stored
                Octal.parseOctal(headerBuf, 148, 8);
                tarEntry.header.linkFlag = headerBuf[156];
                tarEntry.header.linkName = TarHeader.parseName(headerBuf, 157, 100);
                tarEntry.header.magic = TarHeader.parseName(headerBuf, 257, 8);
                tarEntry.header.userName = TarHeader.parseName(headerBuf, 265, 32);
                tarEntry.header.groupName = TarHeader.parseName(headerBuf, 297, 32);
                tarEntry.header.devMajor = (int) Octal.parseOctal(headerBuf, 329, 8);
                tarEntry.header.devMinor = (int) Octal.parseOctal(headerBuf, 337, 8);
                tarEntry.header.namePrefix = TarHeader.parseName(headerBuf, 345, 155);

                tarInputStream.currentEntry = tarEntry;
            }
            // Null here means the header just read was all zero, either at the end of the archive
            // or because the stream ended before another header.
            TarEntry nextEntry = tarInputStream.currentEntry;
            if (nextEntry == null) {
                return;
            }

            System.out.println("Extracting: " + nextEntry.getName());
            // Copy buffer, allocated fresh for each entry.
            byte[] buf = new byte[2048];

            if (tarInputStream.currentEntry.isDirectory()) {
                File dir = resolveInside(extractPath, nextEntry.getName());
                dir.mkdirs();
            } else {
                // The parent directory is created from the text before the '/' position returned
                // by lastIndexOf, so the output stream below can open a file inside a subfolder.
                if (nextEntry.getName().lastIndexOf('/') != -1) {
                    // For "docs/a/readme.txt" the folder "docs/a" is created under extractPath
                    // before the file is opened.
                    File dir = resolveInside(extractPath, nextEntry.getName().substring(DEFAULT_INDEX, nextEntry.getName().lastIndexOf('/')));
                    dir.mkdirs();
                }

                // FileOutputStream creates or truncates the file; a name that resolveInside
                // rejects throws before anything is opened.
                File outFile = resolveInside(extractPath, nextEntry.getName());
                FileOutputStream fileOut = new FileOutputStream(outFile);
                BufferedOutputStream bOut = new BufferedOutputStream(fileOut);

                int byteRead;
                try {
                    // Copies in chunks of up to 2048 bytes until the stream's read returns -1.
                    while ((byteRead = tarInputStream.read(buf)) != -1) {
                        bOut.write(buf, 0, byteRead);
                    }

                    bOut.flush();
                } finally {
                    // The stream is closed on success and when a read or write throws.
                    bOut.close();
                }

            }
        }
    }

    /**
     * Joins extractPath and an entry name with "/" and returns that File only if its canonical
     * path is the base directory itself or lies beneath it; otherwise it throws IOException.
     */
    private static File resolveInside(String extractPath, String name) throws IOException {
        File target = new File(extractPath + "/" + name);
        String basePath = new File(extractPath).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The appended separator keeps a sibling with the same prefix out: with base "/data/out",
        // "/data/out/a.txt" passes, while "/data/output/a.txt" and "../x" (resolving to "/data/x")
        // throw; a name resolving to the base itself is allowed.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside the target directory: " + name);
        }
        return target;
    }
}
