/*
 * Drives the three side pages of the home screen through their views: the app list's filtering,
 * tap to launch and long-press pinning, the shortcut grid's twelve buttons, and the social grid
 * with installed and missing apps. Packages are registered through TestApps before TestApps.home
 * builds the screen. Launches can come from timers, so results are read with TestApps.nextStarted
 * rather than at once.
 */
package cynotor.launcher7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app list (FragmentA), the shortcut grid (FragmentB) and the social grid (FragmentC). */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void appListShowsUserAppsLaunchesOnTapAndPinsOnLongPress() throws Exception {
        TestApps.install("org.notes", "Notes", 0);
        // A system app, which the list must leave out.
        TestApps.install("org.system", "System", ApplicationInfo.FLAG_SYSTEM);
        // A label written like a package name, which the list also leaves out.
        TestApps.install("org.odd", "com.odd", 0);
        MainActivity home = TestApps.home();
        ListView list = (ListView) home.findViewById(R.id.list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            SingleRow row = (SingleRow) list.getAdapter().getItem(i);
            names.add(row.appname);
            assertNotNull(row.icon);
        }
        assertTrue(names.contains("Notes"));
        assertFalse(names.contains("System"));
        assertFalse(names.contains("com.odd"));
        int notes = names.indexOf("Notes");
        // The app is found by its package, not by the label that was tapped.
        list.performItemClick(null, notes, notes);
        assertEquals("org.notes", TestApps.nextStarted().getPackage());
        // The long-press listener is called directly with a null view, which the pinning path
        // accepts.
        list.getOnItemLongClickListener().onItemLongClick(list, null, notes, notes);
        CheeseDynamicAdapter tiles = (CheeseDynamicAdapter) ((DynamicGridView) home.findViewById(R.id.dynamic_grid)).getAdapter();
        // Pinning appends to the tiles: 12 built-in plus Notes gives 13, with Notes at index 12.
        assertEquals(13, tiles.getCount());
        assertEquals("Notes", tiles.getItem(12));
        assertEquals("App is Pinned!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appListTapLaunchesTheAppWithThatWholeLabelAndAnUninstalledAppBlocksNoLaterTap() throws Exception {
        // Notebook contains Note, so a tap on Note only starts org.b.note if the whole label is
        // matched.
        TestApps.install("org.a.notebook", "Notebook", 0);
        TestApps.install("org.b.note", "Note", 0);
        TestApps.install("org.c.gone", "Gone", 0);
        MainActivity home = TestApps.home();
        ListView list = (ListView) home.findViewById(R.id.list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((SingleRow) list.getAdapter().getItem(i)).appname);
        }
        // Positions come from the adapter's order, which the test does not assume.
        list.performItemClick(null, names.indexOf("Note"), 0);
        assertEquals("org.b.note", TestApps.nextStarted().getPackage());
        // The package goes away after the list was built, leaving a row whose app no longer
        // exists.
        shadowOf(home.getPackageManager()).removePackage("org.c.gone");
        list.performItemClick(null, names.indexOf("Gone"), 0);
        // Tapping the gone row starts nothing, and the next tap on Note still launches, so one
        // failed launch leaves the list usable.
        assertNull(shadowOf(home).getNextStartedActivity());
        list.performItemClick(null, names.indexOf("Note"), 0);
        assertEquals("org.b.note", TestApps.nextStarted().getPackage());
    }

    @Test
    public void shortcutButtonsOpenTheirTargets() throws Exception {
        for (String name : new String[] {"Calculator", "Clock", "Camera", "Tasks"}) {
            // Registered so the buttons that open apps by name find a match.
            TestApps.install("org." + name.toLowerCase(), name, 0);
        }
        MainActivity home = TestApps.home();
        int[] buttons = {R.id.calendar, R.id.calculator, R.id.clock, R.id.camera, R.id.gallery, R.id.people,
                R.id.files, R.id.tasks, R.id.store, R.id.music, R.id.settings, R.id.launchersettings};
        // Each entry belongs to the button at the same index and is in TestApps.describe form: a
        // package, a class name, or an action with its type or data.
        String[] targets = {"android.intent.action.EDIT vnd.android.cursor.item/event", "org.calculator", "org.clock",
                "org.camera", "android.intent.action.VIEW content://media/internal/images/media",
                "android.intent.action.PICK " + ContactsContract.Contacts.CONTENT_URI,
                "android.intent.action.GET_CONTENT file/*", "org.tasks",
                "android.intent.action.VIEW market://details?id=cynotor.launcher7",
                "android.intent.action.MUSIC_PLAYER", "android.settings.SETTINGS", Settings.class.getName()};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(targets[i], TestApps.describe(TestApps.nextStarted()));
        }
    }

    @Test
    public void socialButtonsLaunchOnlyInstalledApps() throws Exception {
        // Only com.whatsapp is registered, so the facebook button has no app behind it.
        TestApps.install("com.whatsapp", "WhatsApp", 0);
        MainActivity home = TestApps.home();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton whatsapp = (ImageButton) home.findViewById(R.id.whatsapp);
        ImageButton facebook = (ImageButton) home.findViewById(R.id.facebook);
        // An installed app's button no longer shows the bundled whatsapp drawable.
        assertFalse(shadowOf(whatsapp.getDrawable()).getCreatedFromResId() == R.drawable.whatsapp);
        assertEquals(R.drawable.facebook, shadowOf(facebook.getDrawable()).getCreatedFromResId());
        // A missing app keeps the bundled image and gets no click listener at all.
        assertFalse(facebook.hasOnClickListeners());
        whatsapp.performClick();
        assertEquals("com.whatsapp", TestApps.nextStarted().getPackage());
    }

    @Test
    public void socialLaunchWithNoLaunchIntentOrAfterTheScreenIsGoneDoesNotCrash() throws Exception {
        // Only these two packages are registered, not com.whatsapp itself, and both can be
        // launched.
        TestApps.install("com.whatsapp.w4b", "WhatsApp Business", 0);
        TestApps.install("com.facebook.katana", "Facebook", 0);
        ActivityController<MainActivity> controller = TestApps.homeController();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        final List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An exception on another thread, such as a timer's, would not fail the test by itself, so
        // a default handler collects it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            controller.get().findViewById(R.id.whatsapp).performClick();
            // Gives any delayed work from the first click time to run.
            Thread.sleep(600);
            controller.get().findViewById(R.id.facebook).performClick();
            // The screen is torn down right after the second click, so that click's pending work
            // runs after destroy.
            controller.pause().stop().destroy();
            Thread.sleep(600);
        } finally {
            // Restored even when a step throws, so other tests keep the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing as text puts any collected exceptions into the failure message.
        assertEquals("[]", crashes.toString());
    }
}
