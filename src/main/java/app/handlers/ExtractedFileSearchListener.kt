/*
 * Drives the search bar of ExtractedFileActivity through one click listener, and the mode given at
 * construction fixes what a click does. Opening swaps the title and search icon for the text field
 * and back icon, then focuses the field and raises the keyboard. Closing empties the field,
 * restores the title row, refreshes the adapter and dismisses the keyboard. The activity's binding
 * and adapter must exist before any click.
 */
package app.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import tar.viewer.tar.extractor.app.activities.ExtractedFileActivity

/** Mode 0 closes the screen, mode 1 opens the search field, any other mode closes the search field. */
class ExtractedFileSearchListener(
    private val activity: ExtractedFileActivity,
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
                        // The field takes focus first, so the showSoftInput call that follows has
                        // a focused view to attach the keyboard to.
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
                activity.binding.searchBar.etxtSearch.setText("")
                activity.binding.searchBar.etxtSearch.visibility = View.GONE
                activity.binding.searchBar.imgBack.visibility = View.GONE
                activity.binding.searchBar.imgSearch.visibility = View.VISIBLE
                activity.binding.searchBar.txtTitle.visibility = View.VISIBLE

                activity.adapter.notifyDataSetChanged()
                val imm = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
                // The window token comes from the clicked view v, not from the text field.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }
}
