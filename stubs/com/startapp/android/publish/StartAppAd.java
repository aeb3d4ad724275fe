/*
 * Stand-in for the StartApp interstitial and splash ads: the ad service is not rebuilt here, no
 * network is reached and no ad is ever shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    /**
     * The context is ignored; the object holds no state.
     */
    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
