package aaa.applauncher.metafather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vellator.settings.PreferencesProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selravel.network.wifi.ExtendsQtWithJava;

/**
 * Starts the app in Robolectric as Android would, then calls the helpers that Qt's side calls
 * without arguments and prints what they return. An example, not a test: the test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Runs this class's test through JUnit outside the test command. The exit code is 1 on any
     * failure.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Registers the Settings app's provider and launches the activity that the manifest names as launcher. */
    static Activity startApp() throws ClassNotFoundException {
        // The provider is registered before launch, so reads through
        // com.vellator.settings.preferences during setup find it.
        Robolectric.setupContentProvider(PreferencesProvider.class, "com.vellator.settings.preferences");
        Context context = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest rather than being named here. A manifest without
        // one gives null and fails the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launched = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Only create() runs here, not the full setup() given to the launcher.
        Robolectric.buildActivity(ExtendsQtWithJava.class).create();
        return launched;
    }

    @Test
    public void start() throws Exception {
        startApp();
        System.out.println("getPkgListSystem: " + ApplauncherActivity.getPkgListSystem());
        System.out.println("getSN: " + ApplauncherActivity.getSN());
        System.out.println("getwifienable: " + ExtendsQtWithJava.getwifienable());
        System.out.println("networkEnable: " + ExtendsQtWithJava.networkEnable());
    }
}
