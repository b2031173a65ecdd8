/*
 * Drives the search bar of TarFileViewerActivity through one click listener, and the mode given at
 * construction fixes what a click does. Opening shows the text field and back icon, hides the
 * search icon and title, then focuses the field and raises the keyboard. Closing empties the
 * field, restores the title row, refreshes the adapter when it is set and dismisses the keyboard.
 */
package app.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity

/** Mode 0 closes the screen, mode 1 opens the search field, any other mode closes the search field. */
class TarFileViewerSearchListener(
    private val activity: TarFileViewerActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                activity.binding.searchBar.run {
                    etxtSearch.visibility = View.VISIBLE
                    imgBack.visibility = View.VISIBLE
                    imgSearch.visibility = View.GONE
                    txtTitle.visibility = View.GONE

                    etxtSearch.apply {
                        // Focus is requested before showSoftInput, so the keyboard opens for the
                        // field that already holds input focus.
                        requestFocus()
                        val inputMethodManager = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        inputMethodManager.showSoftInput(
                            etxtSearch, 0
                        )
                    }
                }
            }

            else -> {
                activity.binding.searchBar.etxtSearch.setText("")
                activity.binding.searchBar.etxtSearch.visibility = View.GONE
                activity.binding.searchBar.imgBack.visibility = View.GONE
                activity.binding.searchBar.imgSearch.visibility = View.VISIBLE
                activity.binding.searchBar.txtTitle.visibility = View.VISIBLE

                // The safe call skips a null adapter, and the visibility changes and keyboard
                // hiding still run.
                activity.adapter?.notifyDataSetChanged()
                val imm = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }
}
