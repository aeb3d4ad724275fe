/*
 * Walks the first-run SplashMain screen with its one button: each click moves the splash pager on
 * and changes the label, and the click on the last page starts MainActivity.
 */
package cynotor.launcher7;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashMainTest {

    @Test
    public void buttonWalksThePagesThenOpensTheHomeScreen() throws Exception {
        SplashMain splash = Robolectric.buildActivity(SplashMain.class).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splashpager);
        Button next = (Button) splash.findViewById(R.id.next);
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Swipe to Continue", next.getText().toString());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("I Understand", next.getText().toString());
        // Page 2 is the last of the three, so this click starts the home screen instead of paging.
        next.performClick();
        // nextStarted waits in case the start comes from a timer.
        assertEquals(MainActivity.class.getName(), TestApps.nextStarted().getComponent().getClassName());
    }
}
