/*
 * Stand-in for the StartApp splash ad's settings: the splash ad is not rebuilt here, so the
 * chained setters only hand the same config on.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme { GLOOMY }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
