/*
 * Drives the search bar of ExtractedFolderActivity through one click listener, and the mode given
 * at construction fixes what a click does. Here 0 opens, 1 closes and any other value finishes the
 * screen, unlike the mode order in the other listeners. Opening hides the title and search icon,
 * shows the text field and back icon, then focuses the field and raises the keyboard. Closing
 * reverses those visibilities, refreshes filesAdapter and dismisses the keyboard.
 */
package app.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity

/** Mode 0 opens the search field, mode 1 closes the search field, any other mode closes the screen. */
class ExtractedFolderSearchListener(
    private val activity: ExtractedFolderActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.binding.searchBar.run {
                    etxtSearch.visibility = View.VISIBLE
                    txtTitle.visibility = View.GONE
                    imgBack.visibility = View.VISIBLE
                    imgSearch.visibility = View.GONE

                    etxtSearch.apply {
                        // requestFocus runs before showSoftInput, so the keyboard is shown for a
                        // field that already holds focus.
                        requestFocus()
                        val inputMethodManager = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        inputMethodManager.showSoftInput(
                            etxtSearch,
                            0
                        )
                    }
                }
            }

            1 -> {
                // Clearing the query comes first so filesAdapter.notifyDataSetChanged shows every entry again
                // instead of the old filter.
                activity.binding.searchBar.etxtSearch.setText("")
                activity.binding.searchBar.etxtSearch.visibility = View.GONE
                activity.binding.searchBar.imgBack.visibility = View.GONE
                activity.binding.searchBar.imgSearch.visibility = View.VISIBLE
                activity.binding.searchBar.txtTitle.visibility = View.VISIBLE

                activity.filesAdapter.notifyDataSetChanged()
                val imm = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
                // Flag 0 passes no hide options, and the clicked view's token identifies the
                // window.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }

            else -> activity.finish()
        }
    }
}
