/*
 * Runs the first-run introduction: a three-page pager with a bottom button whose label and pulse
 * animation follow the current page. The button moves to the next page, and on the last page it
 * starts MainActivity. When the "Ads" preference is 1, which is its default, a StartApp splash is
 * shown before the layout. onStop finishes the activity, so once the launcher covers it, it leaves
 * the back stack.
 */
package cynotor.launcher7;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class SplashMain extends FragmentActivity  {
	/* Objects & Adapters */
	ViewPager viewPager;
	SplashPagerAdapter mAdapter;
	private Button next;
	

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		/* Here is the startappsplash */
		if(Ads==1)
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig()
				.setTheme(SplashConfig.Theme.GLOOMY)
				.setAppName("7 Launcher")
				.setLogo(R.drawable.sevenlogo)
				.setOrientation(SplashConfig.Orientation.PORTRAIT));
		
		setContentView(R.layout.splash_main);
		viewPager = (ViewPager) findViewById(R.id.splashpager);
		next=(Button)findViewById(R.id.next);
		mAdapter = new SplashPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		viewPager.setCurrentItem(0);
		// The page listener is attached after setCurrentItem(0), so no callback fires for the
		// first page; this call starts that page's pulse directly.
		animate();
		/* Here is the pager listener */
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				/* Depending on page selected, show different text */
				if(position==0){
					next.setText("Swipe to Continue"); //in Sync with viewpager
					animate();
					
				}
				if(position==1){
					next.setText("Swipe to Continue"); //in Sync with viewpager
					animate();
				}
				if(position==2){
					next.setText("I Understand"); //in Sync with viewpager
					// The last page stops the pulse on the confirm label.
					next.clearAnimation();
					
				}
			}

		});
		next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Moves from page 0 to 1 and from 1 to 2; on page 2 it opens the launcher instead.
				if(viewPager.getCurrentItem()==0)
					viewPager.setCurrentItem(1);
				else if(viewPager.getCurrentItem()==1)
					viewPager.setCurrentItem(2);
				else if(viewPager.getCurrentItem()==2){
					Intent launcher= new Intent(SplashMain.this,MainActivity.class);
					startActivity(launcher);	
					// This label shows until onStop finishes the activity.
					next.setText("Please wait...");
				}

			}
		});


	}
	/* Animation for swipe to continue button */
	public void animate() {
		next.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeinandout));
	}
	/* End */

	@Override
	protected void onPause() { 
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing here means that going back from MainActivity doesn't return to the
		// introduction.
		finish();
	}

}
