/*
 * Helpers shared by the tests: they register packages with Robolectric's package manager, build
 * the home screen with its first-run flag cleared, and wait for and describe the intents the app
 * starts. install builds on installWithoutLauncher by adding a main activity with a launcher
 * filter, which is what lets getLaunchIntentForPackage find the app.
 */
package cynotor.launcher7;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Fake installed apps, the home screen after its first run, and intents started from timers. */
final class TestApps {

    /** An installed app with no launcher entry, so it has no launch intent. */
    static ApplicationInfo installWithoutLauncher(String packageName, String label, int flags) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so this is the name the screens see.
        pi.applicationInfo.nonLocalizedLabel = label;
        // Flags such as FLAG_SYSTEM let a test check that system apps are filtered.
        pi.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        return pi.applicationInfo;
    }

    static void install(String packageName, String label, int flags) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        // Any name works as long as the ComponentName below uses the same one.
        activity.name = packageName + ".Main";
        activity.applicationInfo = installWithoutLauncher(packageName, label, flags);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }

    static MainActivity home() {
        return homeController().get();
    }

    /** The home screen's controller, for a test that pauses or destroys it. */
    static ActivityController<MainActivity> homeController() {
        // Clearing the flag before setup keeps MainActivity from starting SplashMain, so the first
        // started intent in a test is one the test caused.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("my_first_time", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The next started activity's intent, waiting for a Timer task that starts it. */
    static Intent nextStarted() throws InterruptedException {
        // Up to 100 polls 20 ms apart, about two seconds, before returning null.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** What a started intent opens: its package, its class, or its action with its type or data. */
    static String describe(Intent intent) {
        ComponentName component = intent.getComponent();
        // Package is checked first, so an intent that has both a package and a component is
        // described by its package.
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        if (component != null) {
            return component.getClassName();
        }
        // Type wins over data: an EDIT intent with a type gives "android.intent.action.EDIT
        // vnd.android.cursor.item/event", and with neither only the action is returned.
        String detail = intent.getType() != null ? intent.getType() : intent.getDataString();
        return detail == null ? intent.getAction() : intent.getAction() + " " + detail;
    }
}
