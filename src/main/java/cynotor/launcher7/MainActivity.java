package cynotor.launcher7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen activity: hosts the pager, the four dock buttons (phone, messages, mail, browser)
 * and the Communicator callbacks.
 */
public class MainActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener, Communicator {

	private TabsPagerAdapter mAdapter;
	private ViewPager viewPager;
	ImageButton phone,messages,mail,browser;
	RelativeLayout mainLayout;
	private float pX,pY;
	/**
	 * The ACTION_UP branch of onTouch runs only while this is false.
	 */
	private boolean disableaction=true;
	private boolean launching=false; 
	private String appName;
	private StartAppAd startAppAd = new StartAppAd(this);
	/** Runs the dock's launches after the animation, on its own thread; cancelled in onDestroy. */
	private final Timer mTimer = new Timer();
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		/* Changing to SplashMain */
		SharedPreferences settings=getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		// The flag defaults to true when absent, so the splash is started once and the flag is
		// then written false.
		if (settings.getBoolean("my_first_time", true)) {
			Intent splash= new Intent(this,SplashMain.class);
			startActivity(splash);
			// commit() writes synchronously, so the flag is stored before setup goes on.
			settings.edit().putBoolean("my_first_time", false).commit();
		}
		/* End */
		/* Setting content view and transition  */
		setContentView(R.layout.activity_main);
		overridePendingTransition(R.anim.fade_out2,R.anim.fade_in2);
		/* End */
		mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
		// Drops any zoom and fade that animate() left applied.
		mainLayout.clearAnimation();
		phone=(ImageButton)findViewById(R.id.phone);
		messages=(ImageButton)findViewById(R.id.messages);
		mail=(ImageButton)findViewById(R.id.mail);
		browser=(ImageButton)findViewById(R.id.browser);
		/* Applying touch listener and onclicklistener for the buttons phone,messages,mail,browser */
		phone.setOnTouchListener(this);
		messages.setOnTouchListener(this);
		mail.setOnTouchListener(this);
		browser.setOnTouchListener(this);
		phone.setOnClickListener(this);
		messages.setOnClickListener(this);
		mail.setOnClickListener(this);
		browser.setOnClickListener(this);
		/* End */
		viewPager = (ViewPager)findViewById(R.id.pager);
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		/* Changing current to 1 (main homescreen) */
		viewPager.setCurrentItem(1);
		/* End */
	}

	/* Touch Listener */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// onTouch only tints the buttons; the launch itself happens in onClick.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			switch(v.getId()){ /* Applying pressing effect when touch gesture is active */
			case R.id.phone:
				// Multiplies the icon by gray 150 at alpha 180 (0xB4969696), darkening it while
				// pressed.
				phone.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY); 
				break;
			case R.id.messages:
				messages.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY);  
				break;
			case R.id.mail:
				mail.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY); 
				break;
			case R.id.browser:
				browser.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY); 
				break;
			}

		}
		/* Removing pressing effect */
		if(event.getAction()==MotionEvent.ACTION_HOVER_MOVE 
				|| event.getAction()==MotionEvent.ACTION_MOVE 
				|| event.getAction()==MotionEvent.ACTION_HOVER_EXIT ){
			// Any move removes the press tint from all four buttons.
			clearcolor();
		}
		if(event.getAction()==MotionEvent.ACTION_UP && disableaction==false){
			switch(v.getId()){
			case R.id.phone:
				// Color.alpha(0) is 0, a fully transparent color, which removes the tint.
				phone.setColorFilter(Color.alpha(0));
				break;
			case R.id.messages:
				messages.setColorFilter(Color.alpha(0));  
				break;
			case R.id.mail:
				mail.setColorFilter(Color.alpha(0));
				break;
			case R.id.browser:
				browser.setColorFilter(Color.alpha(0));
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}
	/* End */

	/* Launches the installed app whose label contains appName */
	@Override
	public void OpenApp(String appName) {
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> list = pm.getInstalledApplications(0);
		/* We are getting all the apps of the device so we can take the apps that the user will tap */
		List<String> allapps = new ArrayList<String>();
		try{
			for (int n=0; n<list.size(); n++) {
				allapps.add(list.get(n).loadLabel(pm).toString()); // Getting app labels
				// Labels are lowercased but appName is not, so callers must pass it in lowercase.
				// Only the first app whose label contains it and that has a launch intent is started;
				// the scan stops there.
				if(allapps.get(n).toLowerCase().contains(appName)){  // If the appname can be detected
					Intent i = pm.getLaunchIntentForPackage(list.get(n).packageName); // Starting package name
					if(i==null) continue; // No launcher entry: look on for the next match
					startActivity(i);  // Starting activity
					launching=false; //Not launching anymore
					break;
				}
			}
		}
		catch (Exception e) {
			// Any exception ends the whole scan, so later apps are not checked.
			e.printStackTrace();
		}

	}
	/* End */
	@Override
	public void animate(float x,float y){
		// x and y are pivots as fractions of the layout's own size. The layout scales 1 to 4 over
		// 400 ms; the fade runs from 200 to 500 ms.
		ScaleAnimation scaleanimation= new ScaleAnimation(1, 4, 1, 4, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
		scaleanimation.setDuration(400);
		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(200);
		fadeOut.setDuration(300);
		// false lets each child keep its own interpolator, so only the fade accelerates.
		AnimationSet animation= new AnimationSet(false);
		animation.addAnimation(scaleanimation);
		animation.addAnimation(fadeOut);
		animation.setFillEnabled(true);
		// Keeps the layout zoomed and transparent after the end until clearAnimation() is called
		// in onCreate or onResume.
		animation.setFillAfter(true);
		mainLayout.startAnimation(animation);
	}

	public void clearcolor(){
		phone.setColorFilter(Color.alpha(0));
		messages.setColorFilter(Color.alpha(0));
		mail.setColorFilter(Color.alpha(0));
		browser.setColorFilter(Color.alpha(0));
	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.fade_out2,R.anim.fade_in2);
		// On return, the tint and zoom are reset so the home screen is visible again.
		clearcolor();
		mainLayout.clearAnimation();
		// "Ads" preference: 1 means enabled and is the default when never set; 0 means disabled.
		// Settings writes it.
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		if(Ads==1){
			startAppAd.showAd();
			AvocarrotInterstitial avocarrotInterstitial = new AvocarrotInterstitial(this,"YOUR_AVOCARROT_API_KEY","YOUR_AVOCARROT_PLACEMENT_KEY");
			avocarrotInterstitial.setSandbox(false);
			avocarrotInterstitial.setLogger(true, "ALL");
			avocarrotInterstitial.loadAndShowAd();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTimer.cancel();
	}

	@Override
	/* Here is the click listener for phone,messages,mail,browser */
	public void onClick(View v) {
		// The task runs on the timer's own thread, not the UI thread.
		switch(v.getId()){
		case R.id.phone:
			phone.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY);
			/* Setting X and Y for Animation */
			pX=0.1f;pY=1f;
			animate(pX,pY);
			mTimer.schedule(new TimerTask() { // Waiting for the Animation to end 
				@Override
				public void run() {
					/* Opening up phone */
					Intent dial = new Intent(Intent.ACTION_DIAL);
					startActivity(dial);
				}
			}, 300);
			break;
		case R.id.messages:
			messages.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY);
			/* Setting X and Y for Animation */
			pX=0.35f;pY=1f;
			animate(pX,pY);
			mTimer.schedule(new TimerTask() { // Waiting for the Animation to end 
				@Override
				public void run() {
					/* Opening up messages */
					Intent message= new Intent(Intent.ACTION_VIEW);
					message.setData(Uri.parse("sms:"));
					startActivity(message);
				}
			}, 300);
			break;
		case R.id.mail:
			mail.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY); 
			/* Setting X and Y for Animation */
			pX=0.65f;pY=1f;
			animate(pX,pY);
			mTimer.schedule(new TimerTask() { // Waiting for the Animation to end 
				@Override
				public void run() {
					/* Opening up mail */
					Intent intent= new Intent(Intent.ACTION_VIEW);
					// Empty subject and body give "mailto:?subject=&body=".
					Uri data = Uri.parse("mailto:?subject=" + "" + "&body=" + "" + "");
					intent.setData(data);
					startActivity(intent);
				}
			}, 300);
			break;
		case R.id.browser:
			browser.setColorFilter(Color.argb(180, 150, 150, 150),PorterDuff.Mode.MULTIPLY); 
			/* Setting X and Y for Animation */
			pX=0.9f;pY=1f;
			animate(pX,pY);
			mTimer.schedule(new TimerTask() { // Waiting for the Animation to end 
				@Override
				public void run() {
					/* Opening up browser */
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://"));
					startActivity(browserIntent);
				}
			}, 300);
		break;
		}
	}
/* End */
	
	@Override
	public void onBackPressed() {
		// Ends the tiles' edit mode, found by the tag as in PassView.
		FragmentD f2=(FragmentD) getSupportFragmentManager().findFragmentByTag(FRAGMENTD_TAG);
		f2.onBackPressed();
		super.onBackPressed();
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		if(Ads==1){
		startAppAd.showAd();
		// Shows the current ad, then requests the next one.
		startAppAd.loadAd();
		}
	}

	@Override
	public void passviewtoadapter(String appname, Drawable appicon) {
		
		
	}
	@Override
	public void PassView(String theappname, Drawable appicon) {
		// setTag must have been called first; with the tag still null, no fragment is found.
		FragmentD f2=(FragmentD) getSupportFragmentManager().findFragmentByTag(FRAGMENTD_TAG);
		f2.adddata(theappname,appicon);
		
	}
	
	/**
	 * Set by setTag and read by PassView.
	 */
	String FRAGMENTD_TAG;
	@Override
	public void setTag(String thetag) {
		FRAGMENTD_TAG=thetag;
		
	}

}
