/*
 * Drives the search bar of RecentFileActivity through one click listener, and the mode given at
 * construction fixes what a click does. Opening shows the text field and back icon in place of the
 * title and search icon, then focuses the field and raises the keyboard. Closing empties the
 * field, restores the title row, refreshes the adapter if one exists and dismisses the keyboard.
 */
package app.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import tar.viewer.tar.extractor.app.activities.RecentFileActivity

/** Mode 0 closes the screen, mode 1 opens the search field, any other mode closes the search field. */
class RecentFileSearchListener(
    private val activity: RecentFileActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                activity.binding.searchBar.run {
                    etxtSearch.visibility = View.VISIBLE
                    txtTitle.visibility = View.GONE
                    imgBack.visibility = View.VISIBLE
                    imgSearch.visibility = View.GONE

                    etxtSearch.apply {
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

            else -> {
                // The query is emptied before the adapter refresh below, so the list is redrawn
                // only after the field is blank.
                activity.binding.searchBar.etxtSearch.setText("")
                activity.binding.searchBar.etxtSearch.visibility = View.GONE
                activity.binding.searchBar.imgBack.visibility = View.GONE
                activity.binding.searchBar.imgSearch.visibility = View.VISIBLE
                activity.binding.searchBar.txtTitle.visibility = View.VISIBLE

                // The adapter is nullable here. When it is null the refresh is skipped, and the
                // rest of the closing steps still run.
                activity.adapter?.notifyDataSetChanged()
                val imm = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }
}
