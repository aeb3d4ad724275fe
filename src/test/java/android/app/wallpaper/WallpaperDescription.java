package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method, and SDK 35's
 * android-all lacks it, so WallpaperManager cannot load in tests without this empty stand-in.
 */
public final class WallpaperDescription {
}
