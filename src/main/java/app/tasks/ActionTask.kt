/*
 * Wraps a target object and an integer kind into a no-argument function that performs one deferred
 * action when invoked. Kind 0 reports the activity as fully drawn, and kind 1 opens a rename
 * dialog for an ExtractActivity's file. Kind 4 decides on a SplashActivity whether to load or skip
 * an app-open ad, and kinds 2, 3 and any other value run the target as a no-argument function. The
 * target's type must match the kind, since each branch casts it and a mismatch throws
 * ClassCastException.
 */
package app.tasks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.appcompat.app.AppCompatActivity
import app.handlers.DismissClickListener
import app.handlers.RenameClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.common.internal.Preconditions
import ads.AdUtils
import java.io.File
import java.io.IOException
import java.util.Date
import tar.viewer.tar.extractor.app.R
import tar.viewer.tar.extractor.app.activities.ExtractActivity
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity
import tar.viewer.tar.extractor.app.activities.RecentFileActivity
import tar.viewer.tar.extractor.app.activities.SplashActivity
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity
import tar.viewer.tar.extractor.app.ads.AppOpenLoadCallback
import tar.viewer.tar.extractor.app.ads.AppOpenManager

// Runs the deferred action selected by kind against target
class ActionTask(
    val target: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Returns null only for kind 0 and Unit for every other kind.
     */
    override fun invoke(): Any? {
        // Any kind outside 0 to 4, including negative values, reaches the else branch.
        when (kind) {
            0 -> {

                (target as AppCompatActivity).reportFullyDrawn()
                return null
            }

            1 -> {

                val defaultIndex = ExtractActivity.DEFAULT_INDEX
                val activity = target as ExtractActivity

                try {

                    val dialog = Dialog(activity)
                    // Back presses and outside taps cannot close the dialog, so closing depends on
                    // the listeners attached to the two cards.
                    dialog.setCancelable(false)
                    // Window features must be requested before content is set, so this call has to
                    // stay ahead of setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_file_rename)
                    // A transparent window background removes the default dialog frame so only the
                    // inflated layout is drawn; the width then spans the screen while the height
                    // follows the content.
                    dialog.window!!.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    dialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // A missing view throws NullPointerException, which is not an IOException, so
                    // it escapes the catch below to the caller.
                    val textInputEditText =
                        dialog.findViewById<EditText>(R.id.FileNameET)
                            ?: throw NullPointerException("Missing view: FileNameET")
                    val cancelCard =
                        dialog.findViewById<CardView>(R.id.cancelCard)
                            ?: throw NullPointerException("Missing view: cancelCard")
                    val saveCard =
                        dialog.findViewById<CardView>(R.id.saveCard)
                            ?: throw NullPointerException("Missing view: saveCard")
                    val file = File(
                        activity.filePath
                    )
                    // Every occurrence of a dot plus the last extension is removed, so "data.tar"
                    // becomes "data" and "a.tar.gz" becomes "a.tar".
                    val nameWithoutExtension: String =
                        file.name.replace(
                            "." + File(activity.filePath).extension,
                            ""
                        )
                    textInputEditText.setText(
                        nameWithoutExtension
                    )
                    saveCard.setOnClickListener(
                        RenameClickListener(
                            textInputEditText,
                            activity,
                            dialog,
                            0
                        )
                    )
                    cancelCard.setOnClickListener(
                        DismissClickListener(
                            dialog,
                            0
                        )
                    )
                    dialog.show()

                } catch (e: IOException) {
                    // Only IOException is caught here; other failures while building or showing
                    // the dialog propagate.
                    e.printStackTrace()
                }

                return Unit
            }

            // Here, as in kind 3 and the fallback, the target must be a Function0, and its return
            // value is discarded.
            2 -> {

                val zero = ExtractedFolderActivity.ZERO
                (target as Function0<*>).invoke()
                return Unit
            }

            3 -> {

                val startIndex = RecentFileActivity.startIndex
                (target as Function0<*>).invoke()
                return Unit
            }

            4 -> {

                val adsEnabled = AppOpenManager.adsEnabled
                val activity = target as SplashActivity

                // The preference value overwrites the shared AppOpenManager.adsEnabled before it
                // is tested, so later readers see the value from preferences.
                AppOpenManager.adsEnabled = activity.sharePrefnce.getBoolean("AllAppAds")
                if (AppOpenManager.adsEnabled) {

                    // The app-open block: load the app-open ad, or skip it when AppOpenConfig is off
                    run appOpen@{
                        if (activity.sharePrefnce.getBoolean(
                                "AppOpenConfig"
                            )
                        ) {

                            val appOpenManager =
                                activity.application as AppOpenManager

                            appOpenManager.currentActivity = activity
                            // A new load starts only when none is in flight and either no ad is
                            // cached or the cached one is at least 14,400,000 ms old. For example,
                            // an ad loaded four hours ago is reloaded, while one loaded three
                            // hours ago is kept.
                            if (!appOpenManager.isLoadingAd && (appOpenManager.appOpenAd == null || Date().time - appOpenManager.loadTime >= 14400000L)) {

                                // The flag is set before the load is issued, so a second
                                // invocation while this request is pending does not start a
                                // duplicate load.
                                appOpenManager.isLoadingAd = true
                                val adRequest = AdRequest.Builder().build()
                                val appOpenId = activity.getString(
                                    R.string.AppOpenId
                                )
                                val callback = AppOpenLoadCallback(
                                    appOpenManager,
                                    activity,
                                    activity
                                )

                                // Both checks fail fast before loading: the ad unit id must be
                                // non-null, and this branch must run on the main thread.
                                Preconditions.checkNotNull(
                                    appOpenId,
                                    "adUnitId cannot be null."
                                )
                                Preconditions.checkMainThread("#008 Must be called on the main UI thread.")

                                AppOpenAd.load(
                                    activity,
                                    appOpenId,
                                    adRequest,
                                    callback
                                )
                            }
                        } else {

                            // With the app-open config off, the ad is skipped, but execution still
                            // continues to startAdFlow below.
                            AdUtils.skipAppOpenAd(
                                activity,
                                activity
                            )
                        }
                    }

                    // Runs after the app-open block whether a load was started, not needed, or
                    // skipped.
                    AdUtils.startAdFlow(
                        activity
                    )
                } else {

                    // With all ads disabled, only the skip path runs and startAdFlow is not
                    // called.
                    AdUtils.skipAppOpenAd(
                        activity,
                        activity
                    )
                }

                return Unit
            }

            else -> {
                val initialPage = TarFileViewerActivity.initialPage
                (target as Function0<*>).invoke()
                return Unit
            }
        }
    }
}
