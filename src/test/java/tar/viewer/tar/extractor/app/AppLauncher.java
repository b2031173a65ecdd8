/*
 * Drives the splash activity on Robolectric's simulated clock and catches the first intent it
 * starts. It then builds that screen from the same intent and prints the visible text of its view
 * tree, or reports that no screen was opened.
 */
package tar.viewer.tar.extractor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tar.viewer.tar.extractor.app.activities.SplashActivity;

/**
 * Starts the app the way its launcher does, under Robolectric (the app's host here): the launcher activity runs until
 * it opens the first screen, which is then started and printed. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Up to 100 steps of 100 ms, ten simulated seconds, so that delayed posts on the main
        // looper such as timers get to run; getNextStartedActivity removes the intent it returns.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("The launcher activity opened no screen.");
            return;
        }
        // The component's class is loaded by name and must be an Activity subclass, or asSubclass
        // throws.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The captured intent is passed on, so the new screen sees the extras the splash put in
        // it.
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("First screen: " + screen.getSimpleName());
        print(first.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
