/*
 * Stand-in for the Avocarrot interstitial ad: the ad service is not rebuilt here, no network is
 * reached and no ad is ever shown.
 */
package com.avocarrot.androidsdk;

import android.app.Activity;

public class AvocarrotInterstitial {

    public AvocarrotInterstitial(Activity activity, String apiKey, String placementKey) {
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    public void loadAndShowAd() {
    }
}
