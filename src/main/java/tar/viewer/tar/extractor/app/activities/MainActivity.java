/*
 * Runs the home screen. The constructor creates a single-thread executor and a main-looper
 * handler, and it registers two activity-result launchers. onCreate inflates activity_main, checks
 * its required views and builds MainBinding. It may request a banner, sets up the start-side
 * drawer and attaches click listeners to the drawer button and the four extract entries. Those
 * entries and the navigation drawer items use MainMenuClickListener with the same kinds 1 to 4.
 * onResume applies a pending banner change, and showInputDialog shows a non-cancelable name
 * dialog.
 */
package tar.viewer.tar.extractor.app.activities;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import prefs.SharedPrefs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;
import app.handlers.MainBackPressedCallback;

import app.handlers.ActivityResultHandler;
import app.handlers.AdContainerListener;
import app.handlers.MainMenuClickListener;
import app.handlers.RenameClickListener;
import app.handlers.DismissClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.slidingdrawer.DrawerSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import databinding.MainBinding;

import listeners.DrawerSlideListener;

import tar.viewer.tar.extractor.app.R;
import tar.viewer.tar.extractor.app.ads.AppOpenManager;
import tar.viewer.tar.extractor.app.drawer.DrawerLayout;

/**
 * Home screen with four extract entries, a navigation drawer and an optional banner. It is also
 * the navigation item listener (OnNavigationItemSelectedListener).
 */
public final class MainActivity extends AppCompatActivity implements OnNavigationItemSelectedListener {


    /**
     * When true at onResume it is cleared and the banner frame is revealed; clearing it first
     * makes the switch happen once per set.
     */
    public boolean pendingAdRefresh = false;
    public FirebaseAnalytics firebaseAnalytics;
    public MainBinding binding;
    /**
     * Single-thread executor, so any submitted tasks run one at a time in submission order, off
     * the main thread.
     */
    public final ExecutorService executor;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    public final Handler mainHandler;
    public SharedPrefs sharePrefnce;


    public ArrayList<File> list;

    /**
     * Used as the drawer scrim color below, where 0 means no tint.
     */
    public static final int INIT = 0;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher settingsLauncher;

    /**
     * Launchers are registered in the constructor because registerForActivityResult must be called
     * before the activity reaches the STARTED state.
     */
    public MainActivity() {
        super();
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor(...)");
        this.executor = executorService;
        Looper mainLooper = Looper.getMainLooper();
        this.mainHandler = new Handler(mainLooper);
        // Both launchers use StartActivityForResult; the integer given to ActivityResultHandler, 0
        // or 1, is all that tells their results apart.
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
        this.settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // The first two lookups set missingId before they run, so a null result there leaves the
        // right id for the message.
        int missingId = R.id.ads_text;
        AppCompatTextView adsText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ads_text);

        if (adsText != null) {
            missingId = R.id.banner;
            FrameLayout banner = (FrameLayout) ViewBindings.findChildViewById(view, R.id.banner);

            if (banner != null) {
                // The layout root itself is the custom DrawerLayout; it is passed to MainBinding
                // twice, as root and as drawer.
                DrawerLayout drawer = (DrawerLayout) view;

                // Unlike the first two lookups, missingId is not set here. The else branches further down
                // assign it, so the error message still names the right id.
                AppCompatImageView drawerBtn = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.drawerBtn);

                if (drawerBtn != null) {

                    LinearLayoutCompat extractTar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.extract_tar);
                    if (extractTar != null) {

                        LinearLayoutCompat extractTarGz = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.extract_tar_gz);
                        if (extractTarGz != null) {

                            LinearLayoutCompat extractTgz = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.extract_tgz);
                            if (extractTgz != null) {

                                LinearLayoutCompat extractTxz = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.extract_txz);
                                if (extractTxz != null) {

                                    NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.navigation_view);
                                    if (navigationView != null) {

                                        // top_bar and top_bar_text must exist but are not stored
                                        // in the binding.
                                        if (((Toolbar) ViewBindings.findChildViewById(view, R.id.top_bar)) != null) {

                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.top_bar_text)) != null) {

                                                binding = new MainBinding(drawer, adsText, banner,
                                                        drawer, drawerBtn, extractTar,
                                                        extractTarGz, extractTgz,
                                                        extractTxz, navigationView);

                                                // The drawer is the inflated root, so this sets the
                                                // whole inflated layout as content.
                                                setContentView(drawer);

                                                // getInstance creates the instance at most once and
                                                // returns the same one after that.
                                                FirebaseAnalytics syncFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                                                // Throws NullPointerException if getInstance gave
                                                // null, before the field is assigned.
                                                Intrinsics.checkNotNull(syncFirebaseAnalytics);

                                                firebaseAnalytics = syncFirebaseAnalytics;

                                                sharePrefnce = new SharedPrefs(this);

                                                // The banner needs both the stored "BannerMain" flag
                                                // and AppOpenManager.adsEnabled. If either is false,
                                                // nothing is requested and the layout stays as
                                                // inflated.
                                                if (sharePrefnce.getBoolean("BannerMain")) {

                                                    FrameLayout bannerFrame = binding.frameLayout;
                                                    AppCompatTextView bannerText = binding.textView;

                                                    if (AppOpenManager.adsEnabled) {
                                                        /*---------------------------------- Loading Ad -----------------------------------------*/

                                                        AdRequest.Builder requestBuilder = new AdRequest.Builder();

                                                        AdRequest adRequest = requestBuilder.build();

                                                        // The AdView is passed to AdContainerListener with
                                                        // the frame and label; this method does not add it
                                                        // to the frame itself.
                                                        AdView adView = new AdView(this);
                                                        adView.setAdUnitId(this.getString(R.string.banner));
                                                        adView.setAdSize(AdSize.BANNER);
                                                        adView.loadAd(adRequest);

                                                        // loadAd is asynchronous, so the listener, though
                                                        // set after the request, is in place before any load
                                                        // result arrives.
                                                        adView.setAdListener(new AdContainerListener(bannerFrame, bannerText, adView, 1));
                                                    }
                                                }

                                                // Settings of the start drawer, created on first use
                                                DrawerLayout scaleDrawer = binding.drawer;
                                                // getAbsoluteGravity takes START and
                                                // resolves it to left or right according to layout
                                                // direction, so the settings key matches the side
                                                // the drawer actually opens from.
                                                int scaleGravity = scaleDrawer.getAbsoluteGravity(Gravity.START);
                                                DrawerSettings scaleSettings;
                                                // Looks up settings by the resolved gravity and
                                                // creates and stores a DrawerSettings on first use,
                                                // so all three blocks below end up editing one
                                                // shared object.
                                                if (!scaleDrawer.getSettings().containsKey(scaleGravity)) {
                                                    scaleSettings = new DrawerSettings(scaleDrawer);
                                                    scaleDrawer.getSettings().put(scaleGravity, scaleSettings);
                                                } else {
                                                    scaleSettings = scaleDrawer.getSettings().get(scaleGravity);
                                                }
                                                if (scaleSettings != null) {
                                                    // Tilt of 8 for the start drawer; each field is
                                                    // guarded separately, but a null is possible only if
                                                    // the map holds a null value.
                                                    scaleSettings.degree = 8.0F;
                                                }
                                                if (scaleSettings != null) {
                                                    // scrimColor is set to 0 here and again below; with a
                                                    // plain color int, 0 is fully transparent.
                                                    scaleSettings.scrimColor = INIT;
                                                }
                                                if (scaleSettings != null) {
                                                    scaleSettings.drawerElevation = 0.0F;
                                                }

                                                DrawerLayout shadowDrawer = binding.drawer;
                                                int shadowGravity = shadowDrawer.getAbsoluteGravity(Gravity.START);
                                                DrawerSettings shadowSettings;
                                                // Same lookup as above through the settings field
                                                // instead of getSettings(); it finds the object
                                                // stored by the first block.
                                                if (!shadowDrawer.settings.containsKey(shadowGravity)) {
                                                    shadowSettings = new DrawerSettings(shadowDrawer);
                                                    shadowDrawer.settings.put(shadowGravity, shadowSettings);
                                                } else {
                                                    shadowSettings = shadowDrawer.settings.get(shadowGravity);
                                                }
                                                if (shadowSettings != null) {
                                                    shadowSettings.scrimColor = INIT;
                                                }
                                                if (shadowSettings != null) {
                                                    shadowSettings.drawerElevation = 0.0F;
                                                }
                                                if (shadowSettings != null) {
                                                    // drawerElevation stays 0 while elevation is set to
                                                    // 20; both fields are set on the same shared
                                                    // settings object.
                                                    shadowSettings.elevation = 20.0F;
                                                }

                                                // Passed straight to the custom drawer; the value is
                                                // not stored in DrawerSettings.
                                                binding.drawer.setContrastThreshold(3.0F);

                                                DrawerLayout radiusDrawer = binding.drawer;
                                                int radiusGravity = radiusDrawer.getAbsoluteGravity(Gravity.START);
                                                DrawerSettings radiusSettings;
                                                if (!radiusDrawer.settings.containsKey(radiusGravity)) {
                                                    radiusSettings = new DrawerSettings(radiusDrawer);
                                                    radiusDrawer.settings.put(radiusGravity, radiusSettings);
                                                } else {
                                                    radiusSettings = radiusDrawer.settings.get(radiusGravity);
                                                }
                                                // Unlike the earlier blocks, a null here throws
                                                // NullPointerException instead of skipping the
                                                // assignment.
                                                Intrinsics.checkNotNull(radiusSettings);
                                                radiusSettings.radius = 20.0F;

                                                // list is created only here. Code that reads it
                                                // before onCreate gets null.
                                                this.list = new ArrayList<File>();

                                                // Kind 0 is used only by the drawer button; the four
                                                // entries below use kinds 1 to 4.
                                                binding.drawerBtn.setOnClickListener(new MainMenuClickListener(this, 0));

                                                // Registered after the drawer settings above are
                                                // set.
                                                binding.drawer.addDrawerListener(new DrawerSlideListener(this, 1));


                                                // Kinds follow this order: txz is 1, tar is 2,
                                                // tar.gz is 3 and tgz is 4. nav_tar_files therefore
                                                // runs kind 1, the same as the txz entry.
                                                binding.extractTxz.setOnClickListener(new MainMenuClickListener(this, 1));

                                                binding.extractTar.setOnClickListener(new MainMenuClickListener(this, 2));

                                                binding.extractTarGz.setOnClickListener(new MainMenuClickListener(this, 3));

                                                binding.extractTgz.setOnClickListener(new MainMenuClickListener(this, 4));

                                                binding.navigationView.setNavigationItemSelectedListener(this);

                                                // The back press is routed through MainBackPressedCallback, registered
                                                // against this activity's lifecycle.
                                                this.getOnBackPressedDispatcher().addCallback(this, new MainBackPressedCallback(this));

                                                return;
                                            }
                                            // Reached only when top_bar was found but top_bar_text
                                            // was not; each else below likewise sets the id whose
                                            // lookup failed.
                                            missingId = R.id.top_bar_text;
                                        } else {
                                            missingId = R.id.top_bar;
                                        }

                                    } else {
                                        missingId = R.id.navigation_view;
                                    }
                                } else {
                                    missingId = R.id.extract_txz;
                                }
                            } else {
                                missingId = R.id.extract_tgz;
                            }
                        } else {
                            missingId = R.id.extract_tar_gz;
                        }
                    } else {
                        missingId = R.id.extract_tar;
                    }
                } else {
                    missingId = R.id.drawerBtn;
                }


            }
        }


        // Reached from any failed lookup; missingId then holds the id that returned null.
        String text = "Missing required view with ID: ";
        text = text.concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(text);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked only on resume, so a change of the flag while the activity is in front shows no
        // effect until the next onResume.
        if (this.pendingAdRefresh) {
            this.pendingAdRefresh = false;

            // Shows the banner frame and hides the label together; nothing is changed when the
            // flag is false.
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.textView.setVisibility(View.GONE);
        }
    }

    /**
     * Navigation drawer items run what the main screen's entries run (MainMenuClickListener kinds
     * 1 to 4); any other item, the rate item, opens the store listing. The drawer is closed first.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Example: nav_extracted_files gives kind 3, the same action as the tar.gz entry, and any
        // id not listed falls through to kind 5.
        int itemId = item.getItemId();
        int kind;
        if (itemId == R.id.nav_tar_files) {
            kind = 1;
        } else if (itemId == R.id.nav_compress) {
            kind = 2;
        } else if (itemId == R.id.nav_extracted_files) {
            kind = 3;
        } else if (itemId == R.id.nav_recent_files) {
            kind = 4;
        } else {
            kind = 5;
        }
        // Closes every open drawer before the action runs.
        binding.drawer.closeDrawers();
        // A fresh listener is created per selection and called directly, with the navigation view
        // as the clicked view.
        new MainMenuClickListener(this, kind).onClick(binding.navigationView);
        // Returning true tells NavigationView the selection was handled, so the item is shown as
        // selected.
        return true;
    }

    /**
     * Not cancelable, so back presses and outside touches do not close it; only the two buttons
     * act on it.
     */
    public final void showInputDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        // Window features must be requested before setContentView, so this step has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_by_name);
        Window backgroundWindow = dialog.getWindow();
        Intrinsics.checkNotNull(backgroundWindow);
        // A transparent window background lets the layout's own shape show.
        backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window layoutWindow = dialog.getWindow();
        Intrinsics.checkNotNull(layoutWindow);
        // Applied after setContentView: full screen width, height sized to the layout.
        layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // If save_by_name lacks any of these ids, findViewById returns null and the
        // setOnClickListener calls below throw.
        EditText input = (EditText) dialog.findViewById(R.id.et_file_name);
        CardView cancel = (CardView) dialog.findViewById(R.id.btn_negative);
        CardView buttonSave = (CardView) dialog.findViewById(R.id.btn_positive);

        // RenameClickListener gets the typed-in field, this activity, the dialog and the integer
        // 1.
        buttonSave.setOnClickListener(new RenameClickListener(input, this, dialog, 1));


        cancel.setOnClickListener(new DismissClickListener(dialog, 1));

        dialog.show();
    }
}
