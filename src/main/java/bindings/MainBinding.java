/*
 * Keeps the extract screen's views together so ExtractActivity can reach them without repeated
 * lookups. The constructor only stores the ten views it is given and checks none of them. It is a
 * different class from databinding.MainBinding, despite the shared name.
 */
package bindings;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import common.AdViewBinding;

/** Binding of activity_extract (ExtractActivity builds it from the looked-up views). */
public final class MainBinding {
    public final RelativeLayout root;
    /**
     * A nested binding that carries the ad slot's own frame and placeholder.
     */
    public final AdViewBinding nativeAdBinding;
    public final CardView actionCard;
    public final TextView dateText;
    public final TextView sizeText;
    public final TextView pathText;
    public final TextView nameText;
    public final ToolbarBinding toolbar;
    /**
     * BackgroundTask's extract failure path hides progressBar and shows this image.
     */
    public final AppCompatImageView doneImage;
    public final ProgressBar progressBar;

    public MainBinding(RelativeLayout root, AdViewBinding nativeAdBinding, CardView actionCard, TextView dateText,
            TextView sizeText, TextView pathText, TextView nameText, ToolbarBinding toolbar,
            AppCompatImageView doneImage, ProgressBar progressBar) {
        this.root = root;
        this.nativeAdBinding = nativeAdBinding;
        this.actionCard = actionCard;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.pathText = pathText;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.doneImage = doneImage;
        this.progressBar = progressBar;
    }
}
