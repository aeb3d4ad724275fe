/*
 * Follows the launch path as Android would: the launcher intent is resolved from the manifest,
 * each started intent is turned back into an activity class and built, and each screen is drawn
 * into a bitmap. NATIVE graphics mode makes drawing yield real pixels, which the PNG files then
 * hold.
 */
package cynotor.launcher7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android starts MainActivity from the manifest's launcher intent, and on the first run
 * MainActivity starts SplashMain. Writes both screens to target/splash.png and target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsFirstRunPageThenHomeScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cynotor.launcher7");
        Activity home = start(launch);
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashMain.class.getName(), splash.getComponent().getClassName());
        screenshot(start(splash), "splash.png");
        screenshot(home, "home.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loading the class named by the intent's component lets any explicit intent be started;
        // asSubclass throws at once if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is handed to the activity, so getIntent returns it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Black stands for the system wallpaper that the home screen is drawn over.
        bitmap.eraseColor(Color.BLACK);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder is missing there.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
