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
    public final AppCompatTextView adsText;
    public final FrameLayout banner;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView drawerBtn;
    public final LinearLayoutCompat extractTar;
    public final LinearLayoutCompat extractTarGz;
    public final LinearLayoutCompat extractTgz;
    public final LinearLayoutCompat extractTxz;
    public final NavigationView navigationView;

    public MainBinding(DrawerLayout root, AppCompatTextView adsText, FrameLayout banner,
            DrawerLayout drawerLayout, AppCompatImageView drawerBtn, LinearLayoutCompat extractTar,
            LinearLayoutCompat extractTarGz, LinearLayoutCompat extractTgz,
            LinearLayoutCompat extractTxz, NavigationView navigationView) {
        this.root = root;
        this.adsText = adsText;
        this.banner = banner;
        this.drawerLayout = drawerLayout;
        this.drawerBtn = drawerBtn;
        this.extractTar = extractTar;
        this.extractTarGz = extractTarGz;
        this.extractTgz = extractTgz;
        this.extractTxz = extractTxz;
        this.navigationView = navigationView;
    }
}
