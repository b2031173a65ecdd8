package app.tasks2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.EditText
import androidx.cardview.widget.CardView
import app.handlers.DismissClickListener
import app.handlers.Refreshable
import app.handlers.RenameClickListener
import com.google.android.gms.internal.ads.O7
import com.google.android.gms.internal.ads.km
import com.google.android.gms.internal.ads.n8
import com.google.android.gms.internal.ads.u6
import N1.z_2
import helpers.AdUtils
import java.io.File
import java.io.IOException
import java.util.Date
import tar.viewer.tar.extractor.app.R
import tar.viewer.tar.extractor.app.activities.ExtractActivity
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity
import tar.viewer.tar.extractor.app.activities.RecentFileActivity
import tar.viewer.tar.extractor.app.activities.SplashActivity
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity
import tar.viewer.tar.extractor.app.ads.AppOpenManager

// Runs the deferred action selected by kind against target
class ActionTask(
    val target: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Kind 0 returns null and every other kind returns Unit; any kind from 5 upward falls
        // through to the refresh branch.
        when (kind) {
            0 -> {

                (target as g.j_2).reportFullyDrawn()
                return null
            }

            1 -> {

                val x = ExtractActivity.DEFAULT_INDEX
                val activity = target as ExtractActivity

                try {

                    val dialog = Dialog(activity)
                    // Not cancelable, so it closes only through the save or cancel card.
                    dialog.setCancelable(false)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_file_rename)
                    // The window is non-null once the dialog is constructed; the transparent
                    // background lets the layout's own shape show.
                    dialog.window!!.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    dialog.window!!.setLayout(-1, -2)
                    val textInputEditText =
                        dialog.findViewById<EditText>(R.id.FileNameET)
                    val cancelCard =
                        dialog.findViewById<CardView>(R.id.cancelCard)
                    val saveCard =
                        dialog.findViewById<CardView>(R.id.saveCard)
                    val file = File(
                        activity.filePath
                    )
                    // The file name with its extension and the dot before it removed, so only the
                    // base name is offered for editing, for example "data.tar" becomes "data".
                    val nameWithoutExtension: String =
                        S3.j_2.d0(file.name,
                            "." + J3.a_2.K0(File(activity.filePath)),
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
                    // An IOException while building the dialog is only logged, and Unit is still
                    // returned.
                    e.printStackTrace()
                }

                return Unit
            }

            2 -> {

                val x = ExtractedFolderActivity.ZERO
                (target as Refreshable).refresh()
                return Unit
            }

            3 -> {

                val x = RecentFileActivity.startIndex
                (target as Refreshable).refresh()
                return Unit
            }

            4 -> {

                val companion = SplashActivity.Companion
                val adsEnabled = AppOpenManager.adsEnabled
                val activity = target as SplashActivity

                // The stored preference replaces the global ad flag before it is checked.
                AppOpenManager.adsEnabled = activity.sharePrefnce.getBoolean("AllAppAds")
                if (AppOpenManager.adsEnabled) {

                    // A load handed to the background executor skips the direct load below
                    run appOpen@{
                        if (activity.sharePrefnce.getBoolean(
                                "AppOpenConfig"
                            )
                        ) {

                            val myApplication =
                                activity.application as AppOpenManager

                            myApplication.currentActivity = activity
                            // A new load starts only when none is in flight and no ad is held, or
                            // the held one was loaded at least 14400000 ms earlier, which is 4
                            // hours.
                            if (!myApplication.isLoadingAd && (myApplication.appOpenAd == null || Date().time - myApplication.loadTime >= 14400000L)) {

                                // The loading flag is set before any request goes out, so a second
                                // call here cannot start a parallel load.
                                myApplication.isLoadingAd = true
                                val build = k1.e(s3.c_2(26))
                                val appOpenId = activity.getString(
                                    R.string.AppOpenId
                                )
                                val callback = km(
                                    myApplication,
                                    activity,
                                    activity
                                )

                                z_2.i(
                                    appOpenId,
                                    "adUnitId cannot be null."
                                )
                                // This check fails when the code is not on the main thread, so
                                // this branch has to run there.
                                z_2.d("#008 Must be called on the main UI thread.")

                                O7.a(
                                    activity
                                )
                                // Both flags must be true for the request to go to the background
                                // executor; otherwise the direct load below handles it.
                                if (n8.d.s() as Boolean) {
                                    if (q1.r_2.d.c.a(
                                            O7.La
                                        ) as Boolean
                                    ) {
                                        u1.b_2.b.execute(
                                            A1.b_2(
                                                activity,
                                                appOpenId,
                                                build,
                                                callback,
                                                17
                                            )
                                        )
                                        // This leaves only the app-open block, so startAdFlow
                                        // still runs afterwards.
                                        return@appOpen
                                    }

                                }
                                // Direct load on the calling thread, used whenever the background
                                // path above is not taken.
                                u6(
                                    activity,
                                    appOpenId,
                                    build.a,
                                    3,
                                    callback
                                ).a()
                            }
                        } else {

                            AdUtils.skipAppOpenAd(
                                activity,
                                activity
                            )
                        }
                    }

                    // Runs after the app-open block whatever it did, including when AppOpenConfig
                    // was false and skipAppOpenAd already ran.
                    AdUtils.startAdFlow(
                        activity
                    )
                } else {

                    // With ads disabled no load is attempted and the flow skips straight past the
                    // app-open ad.
                    AdUtils.skipAppOpenAd(
                        activity,
                        activity
                    )
                }

                return Unit
            }

            else -> {
                val x = TarFileViewerActivity.initialPage
                (target as Refreshable).refresh()
                return Unit
            }
        }
    }
}
