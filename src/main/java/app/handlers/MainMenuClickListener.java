/*
 * Click handler for the main screen, chosen by kind. Kind 0 toggles the start drawer and keeps the
 * banner frame visible only while the drawer is closed. Kinds 1, 3 and 4 log an analytics event,
 * then pass a flag and an ActivityLauncher for the file viewer, extracted files or recent files to
 * AdUtils.showInterstitialAd. Kind 1 passes the flag as true, while kinds 3 and 4 read it from
 * stored preferences. Kind 2 logs an event and launches a multi-select file picker through the
 * activity's permissionLauncher. Any other kind opens a store page.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdUtils;
import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import prefs.SharedPrefs;
import tar.viewer.tar.extractor.app.activities.MainActivity;
import tar.viewer.tar.extractor.app.drawer.DrawerLayout;
import widget.DrawerHelper;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * 0 is the drawer toggle, 1 tar files, 2 the compress picker, 3 extracted files and 4 recent
     * files; any other value opens the store listing.
     */
    public final int kind;

    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        String propertyName = "binding";
        switch (this.kind) {
            case 0:
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                // Gravity.START finds the drawer on the layout-direction start
                // side rather than a fixed left edge.
                View startDrawer = mainBinding.drawer.findDrawerWithGravity(Gravity.START);
                // A missing start drawer counts as closed. Control then reaches the open branch,
                // where the same lookup fails again and IllegalArgumentException is thrown.
                if (startDrawer != null ? DrawerHelper.isDrawerOpen(startDrawer) : false) {
                    MainBinding closingBinding = mainActivity.binding;
                    if (closingBinding != null) {
                        // Closing: the banner frame comes back and the text view is hidden before
                        // closeDrawers runs.
                        closingBinding.frameLayout.setVisibility(View.VISIBLE);
                        closingBinding = mainActivity.binding;
                        if (closingBinding != null) {
                            closingBinding.textView.setVisibility(View.GONE);
                            closingBinding = mainActivity.binding;
                            if (closingBinding != null) {
                                closingBinding.drawer.closeDrawers();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        throw null;
                    }
                } else {
                    MainBinding openingBinding = mainActivity.binding;
                    if (openingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        throw null;
                    }
                    DrawerLayout drawerLayout = openingBinding.drawer;
                    View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
                    String messagePrefix = "No drawer view found with gravity ";
                    if (drawerView != null) {
                        // Opening: the banner frame is hidden and the text view shown for as long
                        // as the drawer stays open.
                        drawerLayout.openDrawer(drawerView);
                        MainBinding bannerBinding = mainActivity.binding;
                        if (bannerBinding != null) {
                            bannerBinding.frameLayout.setVisibility(View.GONE);
                            bannerBinding = mainActivity.binding;
                            if (bannerBinding != null) {
                                bannerBinding.textView.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                            throw null;
                        }
                    }
                    // This is reached only when no drawer has start gravity; the message names
                    // that gravity through DrawerHelper.gravityToString.
                    StringBuilder sb = new StringBuilder(messagePrefix);
                    sb.append(DrawerHelper.gravityToString(Gravity.START));
                    throw new IllegalArgumentException(sb.toString());
                }
            case 1:
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    AdUtils.logEvent(firebaseAnalytics, "Tar Files");
                    // ActivityLauncher kind 0 targets the tar file viewer; it is handed over as
                    // the callback rather than started here.
                    AdUtils.showInterstitialAd(mainActivity, true, new ActivityLauncher(mainActivity, 0));
                    return;
                }
                // A null analytics client throws before any ad or screen logic runs, and the same
                // holds for kinds 2 to 4.
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            case 2:
                FirebaseAnalytics compressAnalytics = mainActivity.firebaseAnalytics;
                if (compressAnalytics != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("event_name", "true");
                        // Logs the event with a bundle through the analytics client instead of
                        // AdUtils.logEvent; a logging failure is printed and the file picker still
                        // opens.
                        compressAnalytics.logEvent("Tar Compress Files", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        // The wildcard type with ALLOW_MULTIPLE lets the user pick any number of
                        // files of any type; no count is limited at this point.
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        mainActivity.permissionLauncher.launch(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            case 3:
                {
                    FirebaseAnalytics extractedAnalytics = mainActivity.firebaseAnalytics;
                    if (extractedAnalytics != null) {
                        AdUtils.logEvent(extractedAnalytics, "Tar Extracted Files");
                        SharedPrefs sharedPrefs = mainActivity.sharePrefnce;
                        if (sharedPrefs != null) {
                            // The Int_ExtractedFiles preference supplies the flag.
                            // ActivityLauncher kind 2 matches no case there and opens the
                            // extracted folder screen.
                            AdUtils.showInterstitialAd(mainActivity, sharedPrefs.getBoolean("Int_ExtractedFiles"), new ActivityLauncher(mainActivity, 2));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                }
            case 4:
                FirebaseAnalytics recentAnalytics = mainActivity.firebaseAnalytics;
                if (recentAnalytics != null) {
                    AdUtils.logEvent(recentAnalytics, "Recent Files");
                    SharedPrefs sharedPrefs = mainActivity.sharePrefnce;
                    if (sharedPrefs != null) {
                        // This mirrors kind 3, using the Int_RecentFiles flag and ActivityLauncher
                        // kind 1 for the recent files screen.
                        AdUtils.showInterstitialAd(mainActivity, sharedPrefs.getBoolean("Int_RecentFiles"), new ActivityLauncher(mainActivity, 1));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "c");
                try {
                    // Any kind above 4 or below 0 ends here, with a VIEW intent for the app's
                    // fixed store-page URI.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=tar.viewer.tar.extractor.app"));
                    // The task is cleared; a missing store handler is caught and
                    // printed, so the click does nothing.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
