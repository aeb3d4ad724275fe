/*
 * Stand-in for the MobileCore ad SDK: the ad service is not rebuilt here, no network is reached
 * and no interstitial is ever shown.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { INTERSTITIAL }

    /**
     * Ignores all arguments; no ad unit is registered.
     */
    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void showInterstitial(Activity activity, Object callback) {
    }
}
