/*
 * Shows the settings screen: four buttons toggle ads, relaunch the app, set the bundled wallpaper
 * and open an about dialog, above a StartApp banner. An int preference "Ads" in the private "Ads"
 * file decides ad behaviour everywhere; it defaults to 1. At 1 the banner and interstitials are
 * shown; at 0 the banner is hidden and onPause finishes the screen. The ads button flips the
 * stored value and then calls hideads to bring the banner in line. onResume calls hideads again,
 * so a returning screen picks up the stored value.
 */
package cynotor.launcher7;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.IOException;

public class Settings extends ActionBarActivity {

	/* Buttons, banner and StartApp ad */
	Button ads,pin,wallpaper,about;
	/**
	 * Banner from the layout, shown or hidden by hideads.
	 */
	Banner mybanner;
	private StartAppAd startAppAd = new StartAppAd(this);
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both ad SDKs are initialised before any ad call further down.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.settings);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ads=(Button)findViewById(R.id.ads); // The disable/enable Ads button
		pin=(Button)findViewById(R.id.pin); // The pin button
		wallpaper=(Button)findViewById(R.id.wallpaper); // Wallpaper button 
		about=(Button)findViewById(R.id.about); // About button
		mybanner=(Banner)findViewById(R.id.startAppBanner); // Banner
		// Html.fromHtml renders a bold title and a small subtitle on separate lines inside each
		// button.
		ads.setText(Html.fromHtml("<b><big>Disable In-App Ads</big></b><br /><small>(Stay free from ads in this beta)</small><br />"));
		/******* Description of pin ************/
		pin.setText(Html.fromHtml("<b><big>Clear Pinned Apps</big></b><br /><small>(Clear all pinned apps in Homescreen)</small><br />"));
		/******* Description of wallpaper **********/
		wallpaper.setText(Html.fromHtml("<b><big>Set Default Wallpaper</big></b><br /><small>(Sets the Launcher wallpaper)</small><br />"));
		about.setText(Html.fromHtml("<b><big>About</big></b><br /><small>(Beta V0.1)</small><br />"));
		// Read once here and reused at the end of onCreate to pick the ads button label; the click
		// listeners re-read the preference on every click.
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		if(Ads==1){
		startAppAd.showAd(); 
		/* Creating Ads */
		AvocarrotInterstitial avocarrotInterstitial = new AvocarrotInterstitial(this,"YOUR_AVOCARROT_API_KEY","YOUR_AVOCARROT_PLACEMENT_KEY");
		avocarrotInterstitial.setSandbox(false);
		avocarrotInterstitial.setLogger(true, "ALL");
		avocarrotInterstitial.loadAndShowAd();
		}
		// With ads on, this shows the banner and loads the next interstitial; with ads off it
		// hides the banner.
		hideads();
		ads.setOnClickListener(new View.OnClickListener(){
			@Override
			/* The Enable/Disable Ads button listener*/
			public void onClick(View v) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE);	
				SharedPreferences.Editor editor = pref.edit(); // Lets edit them
				// A value other than 0 or 1 matches neither branch, so the click then does
				// nothing.
				int Ads= pref.getInt("Ads", 1);
				if(Ads==1){
					ads.setText(Html.fromHtml("<b><big>Enable In-App Ads</big></b><br /><small>(Help us make revenue)</small><br />")); // Changing the name
					// commit stores the value before hideads re-reads it, so the banner follows
					// the new setting at once.
					editor.putInt("Ads", 0); // Putting value
					editor.commit(); // Commiting to SharedPreferences
					Toast.makeText(Settings.this, "Ads are now Disabled!", Toast.LENGTH_SHORT).show();
					hideads(); // Hiding ads
				}
				else if(Ads==0){
					ads.setText(Html.fromHtml("<b><big>Disable In-App Ads</big></b><br /><small>(Stay free from ads in this beta)</small><br />"));
					editor.putInt("Ads", 1);
					editor.commit();
					Toast.makeText(Settings.this, "Ads are now Enabled!", Toast.LENGTH_SHORT).show();
					hideads(); // Showing Ads
				}
			}
		});
		/* Button pin listener */
		pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Restarts the app */
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage( getBaseContext().getPackageName() );
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// After the launch intent is sent, System.exit(0) ends the process, so all
				// in-memory state is dropped.
				System.exit(0);
			}});
		/* End */
		wallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			/* Listener for wallpaper */
			public void onClick(View arg0) {
				int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
				if(Ads==1){
				startAppAd.showAd();
				startAppAd.loadAd();
				}
				Drawable drawable = getResources().getDrawable(R.drawable.wallpaper);
				// The cast requires R.drawable.wallpaper to be a bitmap resource; any other
				// drawable type throws ClassCastException.
				Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
				final WallpaperManager wpm = WallpaperManager.getInstance(getBaseContext());
				
		        try {
		        	/* Setting the wallpaper to bitmap from wallpaper */
					wpm.setBitmap(bitmap);
				} catch (IOException e) {
					// On failure the error is only logged and the current wallpaper stays as it
					// was.
					e.printStackTrace();
				}

			}});

		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Here is the about info 	*/
				AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
				/* Title "About" */
				builder.setTitle("About");
				/* Message with leave a review button */
				builder.setMessage("7 Launcher is in Beta (Version 0.1). If you like our launcher please do leave a review, and help us improve this launcher. What you are seeing in this beta is just the begining of what we have originally planned, still alot more to come from our side. Thank you for using our launcher!")
				
				.setCancelable(false)
				.setPositiveButton("Support Us", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						/* Opening up the launcher page in Google Play */
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Opens this package's store page through the market: scheme; if no app
						// handles that scheme, startActivity throws ActivityNotFoundException.
						intent.setData(Uri.parse("market://details?id=cynotor.launcher7"));
						startActivity(intent);
					}
				})
				/* Negative button to not favour us */
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancel only closes the dialog; with setCancelable(false), the two
						// buttons are the only way to dismiss it.
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// Sets the initial label from the stored preference, read above; nothing in between writes it.
		if(Ads==1){ // If ads are enabled
			// Shows a MobileCore interstitial with no callback listener.
			MobileCore.showInterstitial(this, null);
			ads.setText(Html.fromHtml("<b><big>Disable In-App Ads</big></b><br /><small>(Stay free from ads in this beta)</small><br />"));
		}
		if(Ads==0){ 
			ads.setText(Html.fromHtml("<b><big>Enable In-App Ads</big></b><br /><small>(Help us make revenue)</small><br />"));
		} 

	}
	@Override
	protected void onPause() {
		super.onPause();
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		// With ads on, leaving the screen shows an interstitial and preloads the next; with ads
		// off the activity finishes, so it is not kept in the back stack once left.
		if(Ads==1){
			startAppAd.onPause();
			startAppAd.showAd();
			startAppAd.loadAd();
		}
		else finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the banner state each time the screen returns to the foreground.
		hideads();
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		if(Ads==1)
		startAppAd.onResume();
	}
	@Override
	public void onBackPressed() {
		getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		super.onBackPressed();
	}
	public void hideads(){
		// Values other than 0 and 1 leave the banner as it is.
		int Ads= getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1);
		/* Ads code */
		if(Ads==1){
			mybanner.showBanner();
			startAppAd.showAd();
			startAppAd.loadAd();
		}
		if (Ads==0){ 
			mybanner.hideBanner();
			
		}
	}

}
