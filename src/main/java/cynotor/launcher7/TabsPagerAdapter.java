/*
 * Maps pager positions to the four home-screen fragments, with FragmentD, not B, at position 1.
 */
package cynotor.launcher7;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Home screen pages: 0 the app list, 1 the tiles (the main homescreen), 2 the shortcut grid and
 * 3 the social grid. FragmentPagerAdapter tags each page, and FragmentD hands its tag on.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new FragmentA();
		case 1:
			return new FragmentD();
		case 2:
			return new FragmentB();
		default:
			return new FragmentC();
		}
	}

	@Override
	public int getCount() {
		// With 4 pages only index 3 reaches the default branch.
		return 4;
	}
}
