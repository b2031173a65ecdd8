/*
 * Binds the five search-bar views of an inflated layout by id and keeps them as final fields,
 * failing on the first one that is missing.
 */
package search;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import tar.viewer.tar.extractor.app.R;

/** Binding of layout_search_bar: back card, title, search field and the icons that open and close it. */
public final class SearchBarBinding {
    public final CardView cardSearch;
    public final AppCompatEditText etxtSearch;
    public final AppCompatImageView imgSearch;
    public final AppCompatImageView imgBack;
    public final AppCompatTextView txtTitle;

    /**
     * Private, so instances come only from bind, after every view was found.
     */
    private SearchBarBinding(CardView cardSearch, AppCompatEditText etxtSearch, AppCompatImageView imgSearch,
                             AppCompatImageView imgBack, AppCompatTextView txtTitle) {
        this.cardSearch = cardSearch;
        this.etxtSearch = etxtSearch;
        this.imgSearch = imgSearch;
        this.imgBack = imgBack;
        this.txtTitle = txtTitle;
    }

    public static SearchBarBinding bind(View view) {
        // The id order fixes the array positions: index 0 must be the back card and index 4 the
        // title, matching the casts in the return below.
        int[] ids = {R.id.back_card, R.id.etxt_search, R.id.img_search, R.id.img_back, R.id.txt_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the children of view for the id; null means the layout does not contain it.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message carries the id's resource name, taken from the view's Resources, so
                // the missing view can be told apart.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout declares a different view type under
        // that id.
        return new SearchBarBinding((CardView) views[0], (AppCompatEditText) views[1], (AppCompatImageView) views[2],
                (AppCompatImageView) views[3], (AppCompatTextView) views[4]);
    }
}
