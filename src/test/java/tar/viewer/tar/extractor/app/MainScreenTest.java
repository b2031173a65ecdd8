/*
 * Robolectric tests for the main screen: opening and closing the drawer and the card transform it
 * applies, what each entry and navigation item starts, back handling, the exit dialog, and the
 * file-name dialog. open builds the activity and calls settle. settle advances the main looper in
 * 16 ms steps and draws the window after each step, so the drawer's slide can progress.
 * assertBannerShown treats the banner frame and the text view as mutually exclusive.
 */
package tar.viewer.tar.extractor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import databinding.MainBinding;
import tar.viewer.tar.extractor.app.activities.ExtractedFolderActivity;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.activities.RecentFileActivity;
import tar.viewer.tar.extractor.app.activities.TarFileViewerActivity;

/** The main screen, its sliding drawer, navigation items, entries, back press and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by open and read by settle, so open must run before settle is called.
     */
    private MainActivity activity;

    private MainActivity open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs frames until drawer animations end: the main looper, then a draw of the window (the
     * drawer's slide advances in computeScroll, which drawing calls).
     */
    private void settle() {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) avoids a zero size, for which Bitmap.createBitmap throws
        // IllegalArgumentException; a zero size is possible before the window has been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // Sixty 16 ms steps advance the clock about 960 ms; an animation longer than that would
        // not be finished. The final idle runs whatever is still posted.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * When shown, frameLayout is visible and textView is gone; when hidden, the reverse.
     */
    private static void assertBannerShown(MainBinding binding, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, binding.frameLayout.getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, binding.textView.getVisibility());
    }

    /** The card that CardSlidingDrawerLayout wrapped the screen's content in. */
    private static CardView contentCard(MainBinding binding) {
        for (int i = 0; i < binding.drawer.getChildCount(); i++) {
            View child = binding.drawer.getChildAt(i);
            if (child != binding.navigationView) {
                return (CardView) ((ViewGroup) child).getChildAt(0);
            }
        }
        throw new AssertionError("no card");
    }

    @Test
    public void drawerButtonOpensAndClosesDrawerSlidingTheCards() {
        MainActivity activity = open();
        MainBinding binding = activity.binding;
        assertBannerShown(binding, true);

        binding.drawerBtn.performClick();
        settle();
        assertTrue(binding.drawer.isDrawerOpen(GravityCompat.START));
        assertBannerShown(binding, false);
        // The settings MainActivity wrote (rotation 8, elevation 20, radius 20) move the card.
        CardView card = contentCard(binding);
        // An open drawer moves the card right, turns it to -8 degrees around Y and gives it a
        // corner radius of 20.
        assertTrue(card.getX() > 0f);
        assertEquals(-8f, card.getRotationY(), 0.01f);
        assertEquals(20f, card.getRadius(), 0.01f);

        binding.drawerBtn.performClick();
        settle();
        assertFalse(binding.drawer.isDrawerOpen(GravityCompat.START));
        assertBannerShown(binding, true);
        // A closed drawer puts the card back at x 0 and shows the banner again.
        assertEquals(0f, card.getX(), 0.01f);
    }

    @Test
    public void entriesAndNavigationItemsReachTheirScreens() {
        MainActivity activity = open();
        MainBinding binding = activity.binding;
        // extractTxz opens the tar list, extractTarGz the extracted folders, extractTgz the recent
        // files, and extractTar a multi-select content picker.
        binding.extractTxz.performClick();
        settle();
        assertEquals(TarFileViewerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        binding.extractTarGz.performClick();
        settle();
        assertEquals(ExtractedFolderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        binding.extractTgz.performClick();
        settle();
        assertEquals(RecentFileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        binding.extractTar.performClick();
        settle();
        // The picker is started for a result, so it is read with getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // A navigation item closes the drawer and does what its entry does.
        binding.drawerBtn.performClick();
        settle();
        // performIdentifierAction returns true only if the item was handled.
        assertTrue(binding.navigationView.getMenu().performIdentifierAction(R.id.nav_recent_files, 0));
        settle();
        assertEquals(RecentFileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(binding.drawer.isDrawerOpen(GravityCompat.START));
        assertBannerShown(binding, true);
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void backClosesDrawerThenShowsExitDialog() {
        MainActivity activity = open();
        MainBinding binding = activity.binding;
        binding.drawerBtn.performClick();
        settle();
        // The first back press only closes the open drawer, and no dialog appears.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(binding.drawer.isDrawerOpen(GravityCompat.START));
        assertBannerShown(binding, true);
        assertNull(ShadowDialog.getLatestDialog());

        // Back with the drawer closed: the exit dialog; cancel dismisses it and the banner is back.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertBannerShown(binding, false);
        dialog.findViewById(R.id.btn_stay).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertBannerShown(binding, true);
        assertFalse(activity.isFinishing());

        // Exit ends the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        exitDialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileNameDialogCancelDismisses() {
        MainActivity activity = open();
        // The dialog must contain the et_file_name field, and its negative button must dismiss it.
        activity.showInputDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.et_file_name));
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
    }
}
