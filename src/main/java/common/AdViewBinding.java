/*
 * Looks up the ad slot's frame and placeholder under a given root and groups them with that root,
 * matching the frame, label and container parameters the ad loaders take.
 */
package common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import tar.viewer.tar.extractor.app.R;

/** Binding of layout_ad_container: the ad frame and the placeholder text shown while no ad fills it. */
public final class AdViewBinding {
    public final RelativeLayout adContainer;
    public final FrameLayout adFrame;
    public final AppCompatTextView adLabel;

    private AdViewBinding(RelativeLayout adContainer, FrameLayout adFrame, AppCompatTextView adLabel) {
        this.adContainer = adContainer;
        this.adFrame = adFrame;
        this.adLabel = adLabel;
    }

    /**
     * The root itself must be a RelativeLayout, since it is cast rather than looked up.
     */
    public static AdViewBinding bind(View view) {
        // id is reassigned before each lookup, so the exception names the view that was missing;
        // for example, a missing ad_label reports that resource name.
        int id = R.id.ad_frame;
        FrameLayout adFrame = ViewBindings.findChildViewById(view, id);
        if (adFrame != null) {
            id = R.id.ad_label;
            AppCompatTextView adLabel = ViewBindings.findChildViewById(view, id);
            if (adLabel != null) {
                return new AdViewBinding((RelativeLayout) view, adFrame, adLabel);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
