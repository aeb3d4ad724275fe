/*
 * Checks the home screen in Robolectric: the first-run redirect to SplashMain, the pager opening
 * on the tiles, the dock buttons and how OpenApp picks among installed apps. Each test gets a
 * fresh application, so preferences and registered packages start empty.
 */
package cynotor.launcher7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void onlyTheFirstStartStartsSplashMain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first setup finds no first-run record and starts SplashMain; the second, in the same
        // test, starts nothing.
        assertEquals(SplashMain.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeScreenOpensOnTheTiles() {
        MainActivity home = TestApps.home();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        GridView tiles = (GridView) home.findViewById(R.id.dynamic_grid);
        assertTrue(tiles.getGlobalVisibleRect(new Rect()));
        // 12 is the number of built-in tiles while nothing is pinned.
        assertEquals(12, tiles.getCount());
    }

    @Test
    public void dockButtonsStartTheirIntentsAfterTheAnimation() throws Exception {
        MainActivity home = TestApps.home();
        int[] buttons = {R.id.phone, R.id.messages, R.id.mail, R.id.browser};
        String[] targets = {"android.intent.action.DIAL", "android.intent.action.VIEW sms:",
                "android.intent.action.VIEW mailto:?subject=&body=", "android.intent.action.VIEW http://"};
        for (int i = 0; i < buttons.length; i++) {
            ImageButton button = (ImageButton) home.findViewById(buttons[i]);
            button.performClick();
            // The colour filter shows the press animation ran; the intent is started later from a
            // timer, so nextStarted polls for it.
            assertNotNull(button.getColorFilter());
            assertEquals(targets[i], TestApps.describe(TestApps.nextStarted()));
        }
    }

    @Test
    public void openAppStartsOnlyOneOfTheMatchingAppsThatLaunch() throws Exception {
        // Matches the name but has no launcher entry, so it cannot be launched.
        TestApps.installWithoutLauncher("org.notes.a", "Notes Widget", 0);
        TestApps.install("org.notes.one", "Notes One", 0);
        TestApps.install("org.notes.two", "Notes Two", 0);
        MainActivity home = TestApps.home();
        home.OpenApp("notes");
        // Either launchable match may win; the test only requires one, and the next line checks
        // that no second start follows.
        assertTrue(TestApps.nextStarted().getPackage().matches("org\\.notes\\.(one|two)"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
