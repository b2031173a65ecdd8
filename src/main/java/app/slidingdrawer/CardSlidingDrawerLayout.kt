/*
 * Drawer layout that wraps each child except a NavigationView in a CardView inside one FrameLayout
 * and moves those cards as a drawer slides. Children arrive through addView, which sends a
 * NavigationView straight to DrawerLayout and puts everything else into the card container created
 * in init. updateCardsForOffset looks up DrawerSettings by the drawer's absolute gravity and sets
 * card radius, elevation, horizontal shift and Y rotation from the offset. onConfigurationChanged
 * calls it again, and a DrawerSlideListener is registered in init. Scrim colour and drawer
 * elevation set through the overrides are cached so they can be restored for drawers with no
 * settings entry.
 */
package app.slidingdrawer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import java.util.HashMap
import kotlin.math.round
import listeners.DrawerSlideListener
import tar.viewer.tar.extractor.app.R
import app.tasks.MultiTaskRunnable

abstract class CardSlidingDrawerLayout(context: Context, attrs: AttributeSet?) :
    DrawerLayout(
        context, attrs
    ) {
    private val cardContainer: FrameLayout
    /**
     * Background for each wrapping card, read once in init from the first CardSlidingDrawerLayout
     * styleable attribute; transparent when the attribute is unset.
     */
    private val cardColor: Int
    /**
     * Scrim colour restored for drawers whose gravity has no DrawerSettings entry; setScrimColor
     * keeps it in step.
     */
    private var scrimColor = -0x67000000
    /**
     * Base drawer elevation, taken from DrawerLayout in init and restored the same way as
     * scrimColor.
     */
    private var drawerElevation: Float
    /**
     * Status bar colour captured from the host activity in init; stays 0 in edit mode.
     */
    private var statusBarColor = 0
    private var contrastThreshold = 3f
    @JvmField
    var settings: HashMap<Int, DrawerSettings> = HashMap()
    /**
     * Drawer whose state onConfigurationChanged re-applies; nothing in this class assigns it, and
     * while it is null a configuration change leaves the cards alone.
     */
    var drawerView: View? = null
    /**
     * Sends inflated children through the single-argument addView so they also get wrapped; the
     * params are attached to the child itself, so a wrapped child carries them inside its
     * CardView, not on the card.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        child.layoutParams = params
        addView(child)
    }

    fun setContrastThreshold(threshold: Float) {
        contrastThreshold = threshold
    }

    override fun setScrimColor(color: Int) {
        // Caches the colour before passing it on, so updateCardsForOffset can restore it after
        // applying a per-gravity scrim.
        super.setScrimColor(color.also { scrimColor = it })
    }

    override fun setDrawerElevation(elevation: Float) {
        super.setDrawerElevation(elevation.also { drawerElevation = it })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the fully open (1) or fully closed (0) layout, because a rotation or resize
        // changes the drawer and card widths that the x offsets depend on.
        if (drawerView != null) {
            updateCardsForOffset(
                drawerView!!,
                if (isDrawerOpen(drawerView!!)) 1f else 0f
            )
        }
    }

    /**
     * Applies one drawer's slide offset, 0 closed to 1 open, to each card in the container;
     * activity!! throws if the context chain holds no Activity.
     */
    fun updateCardsForOffset(drawerView: View, offset: Float) {
        val initialStatusBarColor = statusBarColor
        val container = cardContainer
        val expectedGravity = toAbsoluteGravity(Gravity.START)
        val drawerGravity = toAbsoluteGravity(
            (drawerView.layoutParams as DrawerLayout.LayoutParams).gravity
        )
        val activity = activity!!
        val window = activity.window
        val ltr = layoutDirection == LAYOUT_DIRECTION_LTR
        for (i in 0..<container.childCount) {
            val card = container.getChildAt(i) as CardView
            val settings = settings[drawerGravity]
            if (settings != null) {
                // Constant condition: the status bar tinting below never runs
                if (1f < 1.0f) {
                    if (drawerView.background is ColorDrawable) {
                        window.statusBarColor =
                            ColorUtils.setAlphaComponent(
                                initialStatusBarColor,
                                (255f - (255f * offset)).toInt()
                            )
                        val drawerColor = (drawerView.background as ColorDrawable).color
                        window.decorView.setBackgroundColor(drawerColor)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            systemUiVisibility =
                                if (ColorUtils.calculateContrast(Color.WHITE, drawerColor) < contrastThreshold && offset > 0.4) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
                        }
                    } else if (drawerView.background is MaterialShapeDrawable) {
                        if ((drawerView.background as MaterialShapeDrawable).getFillColor() != null) {
                            window.statusBarColor =
                                ColorUtils.setAlphaComponent(
                                    initialStatusBarColor,
                                    (255f - 255f * offset).toInt()
                                )
                            val drawerColor =
                                (drawerView.background as MaterialShapeDrawable).fillColor!!.defaultColor
                            window.decorView.setBackgroundColor(drawerColor)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                systemUiVisibility =
                                    if (ColorUtils.calculateContrast(Color.WHITE, drawerColor) < contrastThreshold && offset > 0.4) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
                            }
                        }
                    }
                }
                // Radius scales with offset and is rounded to the nearest half unit: radius 20 at
                // offset 0.33 gives 13.2, which rounds to 13 and halves to 6.5.
                card.radius = (round(settings.radius * offset * 2.0) / 2).toFloat()
                // Calls super directly so the cached scrimColor and drawerElevation keep the
                // caller's values rather than these per-gravity ones.
                super.setScrimColor(settings.scrimColor)
                super.setDrawerElevation(settings.drawerElevation)
                val offsetFraction = 1f - 0f * offset
                card.scaleY = offsetFraction
                val cardElevation = settings.elevation
                card.cardElevation = cardElevation * offset
                val extraWidth = settings.elevation
                // True when the drawer sits on the left edge in either direction: in LTR, START
                // resolves to LEFT and must match; in RTL, START resolves to RIGHT and must not.
                // Cards then move right, otherwise left.
                val isDrawerRightAligned =
                    if (ltr) drawerGravity == expectedGravity else drawerGravity != expectedGravity
                val baseOffsetX =
                    if (isDrawerRightAligned) drawerView.width.toFloat() else -drawerView.width.toFloat()
                // Cards travel the drawer width plus the settings elevation: width 300 and
                // elevation 8 give 308, so at offset 0.5 x becomes 154.
                val finalOffsetX = baseOffsetX + if (isDrawerRightAligned) extraWidth else -extraWidth
                if (settings.degree > 0.0f) {
                    // A tilt pulls the card back by half its width times degree/90: width 1000,
                    // degree 10 and offset 0.5 subtract about 27.8, giving x of about 126.2 and
                    // rotationY of -5 for a left drawer.
                    card.x = finalOffsetX * offset - card.width / 2f * (settings.degree / 90f) * offset
                    card.rotationY =
                        (if (isDrawerRightAligned) -1 else 1) * settings.degree * offset
                } else {
                    card.x = finalOffsetX * offset
                }
            } else {
                // With no settings for this gravity, the cached values are restored and the cards
                // are not touched.
                super.setScrimColor(scrimColor)
                super.setDrawerElevation(drawerElevation)
            }
        }
    }

    override fun addView(child: View) {
        // A NavigationView stays a direct DrawerLayout child so it can act as the drawer; any
        // other view goes into a flat, square card of cardColor stacked in the container.
        if (child is NavigationView) {
            super.addView(child)
        } else {
            val card = CardView(context)
            card.radius = 0f
            card.addView(child)
            card.cardElevation = 0f
            card.setCardBackgroundColor(cardColor)
            cardContainer.addView(card)
        }
    }

    /**
     * Resolved again on every access by walking the context wrappers.
     */
    val activity: Activity?
        get() = findActivity(context)

    override fun openDrawer(drawerView: View) {
        super.openDrawer(drawerView)
        // Queued on the view's message queue, so it runs after openDrawer has returned.
        post(
            MultiTaskRunnable(
                this,
                12,
                drawerView
            )
        )
    }

    /**
     * Turns START or END into LEFT or RIGHT for the current layout direction and keeps only the
     * horizontal bits, so START or TOP in RTL yields RIGHT.
     */
    fun toAbsoluteGravity(gravity: Int): Int {
        return Gravity.getAbsoluteGravity(
            gravity,
            ViewCompat.getLayoutDirection(this)
        ) and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
    }

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CardSlidingDrawerLayout)
        cardColor = styledAttributes.getColor(0, Color.TRANSPARENT)
        styledAttributes.recycle()
        drawerElevation = super.getDrawerElevation()
        fitsSystemWindows
        // Layout previews have no Activity, so the status bar read is skipped there; at runtime
        // activity!! throws if none is found.
        if (!isInEditMode) {
            val hostActivity = activity!!
            statusBarColor = hostActivity.window.statusBarColor
        }
        // The cast requires this instance to be that app DrawerLayout subclass; any other subclass
        // throws ClassCastException here.
        addDrawerListener(DrawerSlideListener(this as tar.viewer.tar.extractor.app.drawer.DrawerLayout, 2))
        // Added through super so the container itself is not wrapped in a card; it has to exist
        // before any child reaches addView.
        cardContainer = FrameLayout(context)
        cardContainer.setPadding(0, 0, 0, 0)
        super.addView(cardContainer)
    }

    companion object {
        /**
         * Unwraps ContextWrapper layers recursively until it finds an Activity; returns null for a
         * null context or one that is neither an Activity nor a wrapper.
         */
        fun findActivity(context: Context?): Activity? {
            if (context == null) return null
            if (context is Activity) return context
            return if (context is ContextWrapper) findActivity(context.baseContext) else null
        }
    }
}
