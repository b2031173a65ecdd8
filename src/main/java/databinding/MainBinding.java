/*
 * Keeps the main screen's views for MainActivity and MainBackPressedCallback. It is a different
 * class from bindings.MainBinding, which has the same simple name.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.navigation.NavigationView;

import tar.viewer.tar.extractor.app.drawer.DrawerLayout;

/** Views of layout activity_main, looked up by MainActivity.onCreate. */
public final class MainBinding {
    public final DrawerLayout root;
    /**
     * The back-press handling shows this text and hides frameLayout while the exit dialog is open,
     * and swaps them back when it closes an open start drawer.
     */
    public final AppCompatTextView textView;
    public final FrameLayout frameLayout;
    /**
     * The drawer that back handling checks with findDrawerWithGravity(START) and closes with
     * closeDrawers; it is typed like root but kept as its own field.
     */
    public final DrawerLayout drawer;
    public final AppCompatImageView drawerBtn;
    public final LinearLayoutCompat extractTar;
    public final LinearLayoutCompat extractTarGz;
    public final LinearLayoutCompat extractTgz;
    public final LinearLayoutCompat extractTxz;
    public final NavigationView navigationView;

    public MainBinding(DrawerLayout root, AppCompatTextView textView, FrameLayout frameLayout,
            DrawerLayout drawer, AppCompatImageView drawerBtn, LinearLayoutCompat extractTar,
            LinearLayoutCompat extractTarGz, LinearLayoutCompat extractTgz,
            LinearLayoutCompat extractTxz, NavigationView navigationView) {
        this.root = root;
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.drawer = drawer;
        this.drawerBtn = drawerBtn;
        this.extractTar = extractTar;
        this.extractTarGz = extractTarGz;
        this.extractTgz = extractTgz;
        this.extractTxz = extractTxz;
        this.navigationView = navigationView;
    }
}
