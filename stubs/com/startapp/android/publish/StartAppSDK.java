/*
 * Stand-in for the StartApp ad SDK's entry point: the ad service is not rebuilt here and no
 * network is reached.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    /**
     * Every argument here is ignored.
     */
    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
