/*
 * Tests the tile grid on the live home screen: taps launch by name, long press enters edit mode,
 * dragged touches move titles and icons together, back and drop leave edit mode, and the banner
 * follows the ads setting. open fetches the grid and FragmentD by its tag, and touch sends a
 * MotionEvent to a tile's centre, then runs a second of main-looper work.
 */
package cynotor.launcher7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tiles: FragmentD, CheeseDynamicAdapter and DynamicGridView as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    private MainActivity home;
    private DynamicGridView grid;
    private FragmentD tiles;

    private void open() {
        home = TestApps.home();
        grid = (DynamicGridView) home.findViewById(R.id.dynamic_grid);
        tiles = (FragmentD) home.getSupportFragmentManager().findFragmentByTag(home.FRAGMENTD_TAG);
    }

    private void touch(int action, int position) {
        // getChildAt counts visible children, so it matches the adapter position only while the
        // grid shows its first tile at the top.
        View tile = grid.getChildAt(position);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        // A second of idling lets a long press, which the grid detects after a delay, fire after
        // ACTION_DOWN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapOpensTheTileByName() throws Exception {
        TestApps.install("org.calculator", "Calculator", 0);
        TestApps.install("org.notes", "Notes", 0);
        open();
        // PassView adds Notes as a thirteenth tile, at position 12.
        home.PassView("Notes", null);
        // 0, 1 and 11 are built-in tiles; 12 is the pinned one.
        int[] positions = {0, 1, 11, 12};
        String[] targets = {"android.intent.action.EDIT vnd.android.cursor.item/event", "org.calculator", Settings.class.getName(), "org.notes"};
        for (int i = 0; i < positions.length; i++) {
            grid.performItemClick(null, positions[i], positions[i]);
            assertEquals(targets[i], TestApps.describe(TestApps.nextStarted()));
        }
    }

    @Test
    public void longPressStartsEditModeOnlyOnTheFirstTwelveTiles() {
        open();
        home.PassView("Notes", null);
        // Long press on the pinned tile at 12 leaves edit mode off, while 11, the last built-in
        // tile, turns it on.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 12, 12);
        assertFalse(grid.isEditMode());
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 11, 11);
        assertTrue(grid.isEditMode());
    }

    @Test
    public void dragMovesTitleAndIconTogetherAndDropEndsEditMode() {
        open();
        // Kept to show, with assertSame, that the same Drawable object moves and not a copy.
        Drawable calendar = tiles.icons.get(0);
        // Pressing tile 0 and idling turns on edit mode through the long-press path.
        touch(MotionEvent.ACTION_DOWN, 0);
        assertTrue(grid.isEditMode());
        // reorderItems(0, 2) removes Calendar, shifting Calculator from 1 to 0, then inserts
        // Calendar at 2.
        touch(MotionEvent.ACTION_MOVE, 2);
        assertEquals("Calendar", grid.getAdapter().getItem(2));
        assertSame(calendar, tiles.icons.get(2));
        // The redrawn child shows the new title, so notifyDataSetChanged reached the views.
        assertEquals("Calendar", ((TextView) grid.getChildAt(2).findViewById(R.id.item_title)).getText().toString());
        assertEquals("Calculator", grid.getAdapter().getItem(0));
        touch(MotionEvent.ACTION_UP, 2);
        assertFalse(grid.isEditMode());
    }

    @Test
    public void backEndsEditMode() {
        open();
        // Enters edit mode directly, without a long press.
        grid.startEditMode(0);
        home.onBackPressed();
        assertFalse(grid.isEditMode());
    }

    @Test
    public void bannerIsHiddenWhenAdsAreOff() {
        // Saved before open so that the screen finds it when it is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("Ads", 0).commit();
        open();
        assertEquals(View.GONE, home.findViewById(R.id.startAppBanner2).getVisibility());
    }
}
