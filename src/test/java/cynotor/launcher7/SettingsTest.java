/*
 * Exercises the Settings screen: the ads toggle and its saved preference, whether opening the
 * screen shows an interstitial, clearing pinned apps by relaunch and exit, the default wallpaper
 * and the About dialog. open builds a new Settings before every test; one test swaps StartAppAd
 * for a counting shadow, and another turns System.exit into an exception with a SecurityManager.
 */
package cynotor.launcher7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings settings;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
    }

    @Test
    public void adsButtonTurnsAdsOffAndOn() {
        Button ads = (Button) settings.findViewById(R.id.ads);
        View banner = settings.findViewById(R.id.startAppBanner);
        assertTrue(ads.getText().toString().startsWith("Disable In-App Ads"));
        click(R.id.ads);
        assertTrue(ads.getText().toString().startsWith("Enable In-App Ads"));
        // File and key are both Ads; each read's default differs from the value expected, so a
        // missing write fails the check.
        assertEquals(0, settings.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1));
        assertEquals("Ads are now Disabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, banner.getVisibility());
        click(R.id.ads);
        assertTrue(ads.getText().toString().startsWith("Disable In-App Ads"));
        assertEquals(1, settings.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 0));
        assertEquals("Ads are now Enabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** Counts the interstitials that the screen asks the StartApp stand-in to show. */
    @Implements(StartAppAd.class)
    public static class ShadowStartAppAd {
        /**
         * Static, so the count spans both Settings screens built in the test; it is reset by hand
         * before the second.
         */
        static int shown;

        @Implementation
        protected void showAd() {
            shown++;
        }
    }

    @Test
    @Config(shadows = ShadowStartAppAd.class, instrumentedPackages = "com.startapp.android.publish")
    public void withAdsOffOpeningTheScreenShowsNoAd() {
        // The screen built by open, with no Ads value saved, has already asked for an ad.
        assertTrue(ShadowStartAppAd.shown > 0);
        // commit writes before returning, so the next screen reads Ads as 0.
        settings.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("Ads", 0).commit();
        ShadowStartAppAd.shown = 0;
        Robolectric.buildActivity(Settings.class).setup();
        assertEquals(0, ShadowStartAppAd.shown);
    }

    @Test
    public void clearPinnedAppsRelaunchesTheAppAndExits() {
        SecurityManager before = System.getSecurityManager();
        // Allows every permission but turns System.exit into an exception carrying its status, so
        // the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            click(R.id.pin);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Removed in finally so that no other test runs under it.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        // The exit was thrown after the relaunch was started, so its intent is already recorded.
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void setDefaultWallpaperHandsTheBundledBitmapOn() {
        click(R.id.wallpaper);
        // sameAs compares size, config and pixels, so the decoded bundled image must match the
        // bitmap handed to WallpaperManager.
        assertTrue(BitmapFactory.decodeResource(settings.getResources(), R.drawable.wallpaper)
                .sameAs(shadowOf(WallpaperManager.getInstance(settings)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void aboutDialogSupportUsOpensTheStoreAndCancelCloses() {
        click(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(about).getTitle().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are handled through a main-looper message, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=cynotor.launcher7",
                TestApps.describe(shadowOf(settings).getNextStartedActivity()));
        click(R.id.about);
        // A new dialog was opened, so the latest one is fetched again.
        about = ShadowAlertDialog.getLatestAlertDialog();
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
    }
}
