/*
 * A single Runnable type that carries out one of many small actions, chosen by the kind field. The
 * actions include delivering a font, installing a deferred provider, running work under a thread
 * priority, completing futures and tasks, finishing a scheduled job, handling an imported file,
 * moving between screens, setting up remote config defaults, and scheduling a profile write. An
 * instance keeps no state of its own beyond three final fields. Each branch casts target and
 * payload to the types it needs and acts on those objects. Kind 6 copies a file and then posts a
 * new instance with kind 7, so the file handling always runs as two steps in that order.
 */
package app.tasks;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.TransactionExecutor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import receivers.IntentHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Callable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.slidingdrawer.CardSlidingDrawerLayout;

import tar.viewer.tar.extractor.app.activities.ExtractActivity;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.SplashActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

import core.UriFileCopier;
import bindings.MainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Runs one of several small tasks, picked by {@code kind}. */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects which branch of run() executes; each value from 0 to 14 has its own case and any
     * other value falls to the default branch.
     */
    public final int kind;
    /**
     * The object acted on; run() casts it to the type its branch expects, so a kind paired with
     * the wrong target fails with a ClassCastException when the task runs, not when it is built.
     */
    public final Object target;
    /**
     * Extra input whose type also depends on kind, such as a Typeface, a Provider, a Uri, a File,
     * a Dialog or a TaskCompletionSource.
     */
    public final Object payload;

    /**
     * Takes target first and kind second; the fields are final, so an instance performs the same
     * action every time it runs.
     */
    public MultiTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Used by kind 2. Holding the set's lock joins the null check on values and the following add
     * into one step, so no other thread synchronizing on the same set can change values between
     * them.
     */
    private final void appendResult() {
        components.LazyProviderSet providerSet = (components.LazyProviderSet) target;
        Provider provider = (Provider) payload;
        synchronized (providerSet) {
            // Keep the provider until values are requested, then store its value directly.
            if (providerSet.values == null) {
                providerSet.pendingProviders.add(provider);
            } else {
                providerSet.values.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Hands a loaded Typeface to a font callback; the failure counterpart is kind 0 of
            // SideSheetRunnable.
            case 0: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) target;
                Typeface typeface = (Typeface) payload;
                callback.onFontRetrieved(typeface);
                return;
            }
            // Installs the real provider into a deferred one. The EMPTY check rejects a provider
            // that is already installed. Inside the lock the pending handler is taken and cleared
            // in the same step that stores the delegate, so the handler call itself happens
            // outside the lock.
            case 1: {
                components.DeferredProvider provider = (components.DeferredProvider) target;
                Provider delegate = (Provider) payload;

                if (provider.delegate != components.DeferredProvider.EMPTY) {
                    throw new IllegalStateException(
                            "provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = delegate;
                }
                // The pending handler is then given the delegate; this throws a NullPointerException
                // if no handler was pending, after the delegate has already been stored.
                handler.handle(delegate);
                return;
            }
            case 2:
                appendResult();
                return;
            // Sets the current thread's priority and, when present, its StrictMode policy before
            // the task starts, so the task runs under both; neither setting is restored after the
            // task returns.
            case 3: {
                concurrent.PriorityThreadFactory threadFactory = (concurrent.PriorityThreadFactory) target;
                Runnable task = (Runnable) payload;
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            }
            // Completes a result future with the callable's value or with any Exception it throws;
            // Errors are not caught here.
            case 4: {
                Callable callable = (Callable) target;
                concurrent.ResultFuture resultFuture =
                        (concurrent.ResultFuture) ((futures.FutureHolder) payload).future;
                try {
                    resultFuture.setResult(callable.call());
                } catch (Exception e) {
                    resultFuture.setException(e);
                }
                return;
            }
            // Reports the job as done; passing false tells the job scheduler not to reschedule it.
            case 5: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) payload;
                service.jobFinished(params, false);
                return;
            }
            // First half of a file import. The content Uri is copied to a File, then kind 7 is
            // posted to the activity's handler with that File, so the screen updates run on the
            // handler's looper thread.
            case 6: {
                Uri uri = (Uri) payload;

                // A null Uri throws here, before any copy starts.
                Intrinsics.checkNotNull(uri);

                ExtractActivity activity = (ExtractActivity) target;
                File file = UriFileCopier.copyToFile(activity, uri);
                activity.handler.post(new MultiTaskRunnable(activity, 7, file));
                return;
            }
            // Second half of the import. The progress bar is hidden first, so it disappears
            // whether the file is accepted or rejected.
            case 7: {
                ExtractActivity activity = (ExtractActivity) target;

                MainBinding progressBinding = activity.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                progressBinding.progressBar.setVisibility(View.GONE);
                File file = (File) payload;
                if (file != null) {
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                    // Locale.ROOT keeps the lowercasing independent of the device language. For
                    // example, "/sdcard/Backup.TAR" becomes "/sdcard/backup.tar" and is accepted.
                    // A null file or a ".zip" path skips to the toast below.
                    String lowerCase = path.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    if (lowerCase.endsWith(".tar")) {
                        // The absolute path is stored on the activity before the four text fields
                        // are filled, each from a fresh read of the binding field.
                        activity.filePath = file.getAbsolutePath();
                        MainBinding nameBinding = activity.binding;
                        if (nameBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            nameBinding.nameText.setText(file.getName());
                        }
                        MainBinding sizeBinding = activity.binding;
                        if (sizeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            String formatSize = ExtractActivity.formatSize(file.length());
                            sizeBinding.sizeText.setText(formatSize);
                        }
                        MainBinding pathBinding = activity.binding;
                        if (pathBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            pathBinding.pathText.setText(file.getAbsolutePath());
                        }
                        long lastModified = file.lastModified();
                        MainBinding dateBinding = activity.binding;
                        if (dateBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            dateBinding.dateText.setText(ExtractActivity.formatDate(lastModified));
                        }
                        // Returning here means only rejected files reach the "Invalid File" toast
                        // below.
                        return;
                    }
                }
                Toast.makeText(activity, "Invalid File", Toast.LENGTH_SHORT).show();
                return;
            }
            // Runs after a successful extraction. The toast is shown, the done image hidden and
            // the dialog dismissed before the extracted-folder screen starts. This activity is
            // then finished, so it leaves the back stack.
            case 8: {
                ExtractActivity activity = (ExtractActivity) target;

                Toast.makeText(activity, "Extracted Successfully", Toast.LENGTH_SHORT).show();
                MainBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.doneImage.setVisibility(View.GONE);
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                activity.startActivity(new Intent(activity, ExtractedFolderActivity.class));
                activity.finish();

                return;
            }
            // After compression the viewer screen is opened. Unlike kind 8, this activity is not
            // finished, and the dialog is dismissed only after the new activity is started.
            case 9: {
                MainActivity activity = (MainActivity) target;
                Dialog dialog = (Dialog) payload;
                Toast.makeText(activity, "Compressed Successfully", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, TarFileViewerActivity.class));
                dialog.dismiss();

                return;
            }
            // Splash-screen setup of remote config: fetch throttling is removed, defaults are read
            // from an XML resource, and then a fetch-and-activate is started.
            case 10: {
                FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance(...)");
                // A minimum fetch interval of zero lets each fetchAndActivate call go to the
                // server instead of reusing a recently fetched config.
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0L)
                        .build();
                firebaseRemoteConfig.setConfigSettingsAsync(settings);

                Context context = ((SplashActivity) target).getApplicationContext();
                // Collects key and value pairs from the XML; if parsing fails midway, the pairs
                // gathered so far are still set as defaults below.
                HashMap defaults = new HashMap();

                try {
                    Resources resources = context.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        // XML resource holding the remote config defaults
                        XmlPullParser xml = resources.getXml(2132082693);
                        // The loop is a small state machine. START_TAG records the open tag, TEXT
                        // inside key or value stores the text, and END_TAG of entry commits the
                        // pair and clears both. Every END_TAG also clears the open tag, so
                        // whitespace between tags is ignored. Example: an entry with key "a" and
                        // value "b" yields defaults {a=b}; an entry missing its value logs a
                        // warning and adds nothing.
                        int eventType = xml.getEventType();
                        String tagName = null;
                        String key = null;
                        String value = null;
                        while (true) {
                            if (eventType == XmlPullParser.END_DOCUMENT) {
                                break;
                            }

                            if (eventType == XmlPullParser.START_TAG) {
                                tagName = xml.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaults.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    key = null;
                                    value = null;
                                }
                                tagName = null;
                            } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                                // The switch picks a case by hash code, and equals then confirms
                                // the name, since different strings can share a hash.
                                switch (tagName.hashCode()) {
                                    case 106079:
                                        if (tagName.equals("key")) {
                                            key = xml.getText();
                                        } else {
                                            Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                        }
                                        break;
                                    case 111972721:
                                        if (tagName.equals("value")) {
                                            value = xml.getText();
                                        } else {
                                            Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                        }
                                        break;
                                    default:
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                        break;
                                }
                            }

                            eventType = xml.next();
                        }
                    }

                } catch (XmlPullParserException | IOException e) {
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }

                // Also reached when the resources were missing, in which case the map is empty.
                firebaseRemoteConfig.setDefaultsAsync(defaults);

                Task<Boolean> fetchTask = firebaseRemoteConfig.fetchAndActivate();
                // The launcher taken from payload is handed to both the success listener and the
                // failure listener.
                Function0<?> launcher = (Function0<?>) payload;
                listeners.ConfigReadyListener readyListener =
                        new listeners.ConfigReadyListener((SplashActivity) target, firebaseRemoteConfig, launcher, 1);

                fetchTask.addOnSuccessListener(readyListener);
                fetchTask.addOnFailureListener(new failures.FailureHandler(launcher));
                return;
            }
            case 11: {
                Runnable task = (Runnable) payload;
                TransactionExecutor runner = ((TransactionExecutor) this.target);
                // getClass() throws a NullPointerException on a null target before the task runs.
                runner.getClass();
                // The finally block asks the executor to schedule its next task even when this one
                // throws, so one failing task does not stop the following ones from being
                // scheduled.
                try {
                    task.run();
                    return;
                } finally {
                    runner.scheduleNext();
                }
            }
            // Refreshes the drawer's cards for the view's current state, using offset 1.0 when the
            // drawer is open and 0.0 when it is closed.
            case 12: {
                View view = (View) payload;
                CardSlidingDrawerLayout drawerLayout = (CardSlidingDrawerLayout) target;
                // getClass() makes a null target fail here, before the drawer is queried.
                drawerLayout.getClass();

                drawerLayout.updateCardsForOffset(view, drawerLayout.isDrawerOpen(view) ? 1.0F : 0.0F);

                return;
            }
            // Delays writing the install profile using the main looper. From API 28, createAsync
            // gives a handler whose messages are not held back by synchronization barriers; older
            // versions fall back to a plain handler.
            case 13: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                initializer.getClass();
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                Random random = new Random();
                Context context = (Context) payload;
                // Math.max(1000, 1) is 1000, so the delay is 5000 to 5999 ms.
                // The profile is then written off the main thread.
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(context)).start(),
                        random.nextInt(Math.max(1000, 1)) + 5000);
                return;
            }
            // Forwards the Intent in payload to the handler held in target.
            case 14:
                ((IntentHandler) target).handle((Intent) payload);
                return;
            // Reached for any kind outside 0 to 14; completes a TaskCompletionSource with the
            // callable's result.
            default: {
                TaskCompletionSource completionSource = (TaskCompletionSource) payload;
                Callable valueCallable = (Callable) target;
                try {
                    // Any exception from call() fails the task instead of escaping run().
                    completionSource.setResult(valueCallable.call());
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
        }
    }
}
