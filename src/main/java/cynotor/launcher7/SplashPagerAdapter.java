/*
 * Builds the first-run pager's pages, each a new SplashPage that learns its index from its
 * arguments Bundle and shows the matching line of PAGES. The page count is the length of PAGES, so
 * adding a line adds a page.
 */
package cynotor.launcher7;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * First-run pages 0 to 2, one line each; the last is what "I Understand" acknowledges.
 */
public class SplashPagerAdapter extends FragmentPagerAdapter {

	static final String[] PAGES = {
			"Swipe between your apps, your tiles, your shortcuts and your social apps.",
			"Long press an app in the list to pin it to the tiles, and long press a tile to move it.",
			"7 Launcher is in Beta (Version 0.1) and shows ads, which you can disable in its Settings." };

	public SplashPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		Bundle args = new Bundle();
		// The index travels in the arguments rather than a constructor, so a fragment that the
		// system recreates can still read it.
		args.putInt("page", index);
		Fragment page = new SplashPage();
		page.setArguments(args);
		return page;
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}

	/* One first-run page: its line in splash_page */
	public static class SplashPage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The root of splash_page must be a TextView, or this cast throws.
			TextView view = (TextView) inflater.inflate(R.layout.splash_page, container, false);
			// An index of 3 or more would throw here; getCount keeps the pager below it.
			view.setText(PAGES[getArguments().getInt("page")]);
			return view;
		}
	}
}
