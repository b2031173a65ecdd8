/*
 * Handles a click on one row of a FolderAdapter (view type 0) or a FileAdapter (any other type),
 * using the position captured at bind time. Folder rows, and file rows in modes 1 and 3, build an
 * OpenItemAction and bump a click counter on the host activity. On every third click the action
 * goes through AdUtils.showInterstitialAd inside an ActionTask and the counter resets; other
 * clicks invoke it at once. Every file row first records its path as a favourite if it is not
 * already stored. In other modes the file opens directly: .tar paths go to ExtractActivity,
 * anything else to an external viewer through a FileProvider URI.
 */
package filebrowser

import android.content.ActivityNotFoundException
import android.content.ContentValues.TAG
import android.content.Intent
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import ads.AdUtils
import app.tasks.ActionTask
import favourites.FavouriteDao
import favourites.FavouriteEntity
import app.handlers.OpenItemAction
import java.io.File
import tar.viewer.tar.extractor.app.activities.ExtractActivity
import tar.viewer.tar.extractor.app.activities.ExtractedFileActivity
import tar.viewer.tar.extractor.app.activities.RecentFileActivity
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity
import tar.viewer.tar.extractor.app.room.AppDatabase
import utils.ActivityUtils

/**
 * onClick casts the adapter according to the view type, so an adapter of the wrong class for that
 * type throws ClassCastException.
 */
class ItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val itemPosition: Int,
    private val itemViewType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (itemViewType) {
            0 -> {
                val adapter = owner as FolderAdapter
                val activity = adapter.activity
                val openItemAction = OpenItemAction(activity, itemPosition, 0)
                // Because of the pre-increment, clicks one and two open directly; the third
                // reaches 3, takes the ad path and resets to 0. The count lives on the activity,
                // so it spans all rows.
                if (++activity.selectedIndex >= 3) {
                    val preferences = activity.sharePrefnce
                    // Stored flag handed to showInterstitialAd together with the deferred open
                    // action.
                    val showAd = preferences.getBoolean("Int_TarFolderItemClick")
                    AdUtils.showInterstitialAd(activity, showAd, ActionTask(openItemAction, 2))
                    activity.selectedIndex = 0
                } else {
                    openItemAction.invoke()
                }
            }
            else -> {
                val adapter = owner as FileAdapter
                Log.d(TAG, "onBindViewHolder: ${adapter.files[itemPosition]}")
                // Mode selects the host activity type, the OpenItemAction code and the preference
                // key, and each branch casts adapter.context to that activity.
                if (adapter.mode.equals(1)) {
                    val database = AppDatabase.getInstance(adapter.context)
                    val favouriteDao: FavouriteDao = database.favouriteDao()
                    // Inserts only when no row exists for the path, so repeated clicks do not
                    // duplicate the favourite.
                    val favouriteEntities = favouriteDao.getFiles(adapter.files[itemPosition])
                    if (favouriteEntities.isEmpty()) {
                        favouriteDao.insert(FavouriteEntity(adapter.files[itemPosition], 0))
                    }
                    val activity = adapter.context as TarFileViewerActivity
                    val openItemAction = OpenItemAction(activity, itemPosition, 2)
                    // This host keeps its own counter in position, separate from the folder and
                    // recent counters.
                    if (++activity.position >= 3) {
                        val preferences = activity.sharePrefnce
                        val showAd = preferences.getBoolean("Int_TarItemClick")
                        AdUtils.showInterstitialAd(activity, showAd, ActionTask(openItemAction, 5))
                        activity.position = 0
                    } else {
                        openItemAction.invoke()
                    }
                } else if (adapter.mode.equals(3)) {
                    val database = AppDatabase.getInstance(adapter.context)
                    val favouriteDao: FavouriteDao = database.favouriteDao()
                    val favouriteEntities = favouriteDao.getFiles(adapter.files[itemPosition])
                    if (favouriteEntities.isEmpty()) {
                        favouriteDao.insert(FavouriteEntity(adapter.files[itemPosition], 0))
                    }
                    val activity = adapter.context as RecentFileActivity
                    val openItemAction = OpenItemAction(activity, itemPosition, 1)
                    // Recent files count clicks in selectedPosition, under the same
                    // every-third-click rule.
                    if (++activity.selectedPosition >= 3) {
                        val preferences = activity.sharePrefnce
                        val showAd = preferences.getBoolean("Int_TarRecentItemClick")
                        AdUtils.showInterstitialAd(activity, showAd, ActionTask(openItemAction, 3))
                        activity.selectedPosition = 0
                    } else {
                        openItemAction.invoke()
                    }
                } else {
                    // Recorded as a favourite like the other modes, but opened without the click
                    // counter or an ad.
                    val database = AppDatabase.getInstance(adapter.context)
                    val favouriteDao: FavouriteDao = database.favouriteDao()
                    val favouriteEntities = favouriteDao.getFiles(adapter.files[itemPosition])
                    if (favouriteEntities.isEmpty()) {
                        favouriteDao.insert(FavouriteEntity(adapter.files[itemPosition], 0))
                    }
                    val activity = adapter.context as ExtractedFileActivity
                    // The path is read from adapter.files, the list the row was bound from, which
                    // a search replaces with its matches.
                    val file = File(adapter.files[itemPosition])
                    // Lowercased so .TAR matches too; tar archives go to ExtractActivity instead
                    // of an outside app.
                    if (file.path.lowercase().endsWith(".tar")) {
                        val extractActivity: ExtractActivity = ExtractActivity()
                        ActivityUtils.launch(
                            activity,
                            extractActivity,
                            adapter.files[itemPosition],
                            ""
                        )
                    } else {
                        val filePath = adapter.files[itemPosition]
                        val context = activity
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                        val mimeTypeMap = MimeTypeMap.getSingleton()
                        val outputFile = File(filePath)
                        // Takes the text after the last dot, so archive.tar.gz gives gz; a name
                        // without a dot gives the whole name, because lastIndexOf returns -1.
                        val ext = outputFile.name.substring(
                            outputFile.name.lastIndexOf(".") + 1
                        )
                        val mimeType = mimeTypeMap.getMimeTypeFromExtension(ext)
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        // Lets the receiving app read the content URI; the authority must match a
                        // FileProvider declared for this package, and the file must lie in its
                        // configured paths, or getUriForFile throws IllegalArgumentException.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        val contentUri =
                            FileProvider.getUriForFile(
                                context, context.packageName + ".provider",
                                outputFile
                            )
                        intent.setDataAndType(contentUri, mimeType)
                        // Shows a toast instead of crashing when no installed app handles the
                        // intent.
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(context, "No app found to open this file.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
