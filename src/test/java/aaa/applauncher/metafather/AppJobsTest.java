/*
 * Robolectric tests that launch the app through AppStart.startApp and check the static helpers of
 * ApplauncherActivity and ExtendsQtWithJava. Results are read from Robolectric's shadows: started
 * intents, soft-input visibility, Wi-Fi state and the active network. Installed packages are
 * seeded through the install helper, and preferences are seeded through PreferencesHelper.
 * startApp also creates an ExtendsQtWithJava activity, which comes before the Wi-Fi and network
 * helpers are called without arguments.
 */
package aaa.applauncher.metafather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.vellator.sputils.base.PreferencesConstants;
import com.vellator.sputils.preferences.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import selravel.network.wifi.ExtendsQtWithJava;

/** The app's jobs, run as Android starts the app and Qt's side calls its helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The activity produced by the launcher intent. The first test checks its class, while
     * activity holds the same object cast to ApplauncherActivity.
     */
    private Activity launched;
    private ApplauncherActivity activity;

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test starts with a newly launched activity and the
        // preferences provider that startApp registers.
        launched = AppStart.startApp();
        activity = (ApplauncherActivity) launched;
    }

    @Test
    public void launcherIntentStartsApplauncherActivity() {
        assertEquals(ApplauncherActivity.class, launched.getClass());
        assertFalse(launched.isFinishing());
    }

    @Test
    public void installApkStartsInstallerForFileProviderUri() {
        // A file under getFilesDir is expected to become a content URI of the app's file provider
        // under the files path segment. FLAG_GRANT_READ_URI_PERMISSION is added so that the
        // receiving installer may read it.
        ApplauncherActivity.installApk(new File(activity.getFilesDir(), "app.apk").getPath(), activity);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://aaa.applaunchar.metafather.fileprovider/files/app.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
    }

    @Test
    public void installApkBeforeAndroid7StartsInstallerForFileUri() {
        // Lowers SDK_INT to Marshmallow, below Android 7, so installApk is expected to pass a
        // plain file URI with no read grant.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        ApplauncherActivity.installApk("/sdcard/app.apk", activity);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///sdcard/app.apk", install.getData().toString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
    }

    @Test
    public void installApkOutsideFilePathsStartsNothing() {
        // A path outside the provider's configured paths makes installApk throw
        // IllegalArgumentException. The next assertion shows that no install intent was started
        // before the throw.
        assertThrows(IllegalArgumentException.class, () -> ApplauncherActivity.installApk("/proc/app.apk", activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeKeybordHidesSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first, so the assertion proves that closeKeybord hid it and not that
        // it was never shown.
        imm.showSoftInput(activity.getWindow().getDecorView(), 0);
        ApplauncherActivity.closeKeybord(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void pkgListHasOnlyAppUids() {
        // UIDs 10001 and 10000 are expected in the list and UID 1000 is not, so the filter keeps
        // UIDs from 10000, the first application UID on Android.
        install("com.example.app", 10001);
        install("com.example.first", 10000);
        install("com.example.system", 1000);
        String list = ApplauncherActivity.getPkgListSystem();
        // Entries are expected as two fields joined by @:@ and ended by @;@, with both fields
        // equal to the package name for these packages.
        assertTrue(list.contains("com.example.app@:@com.example.app@;@"));
        assertTrue(list.contains("com.example.first@:@com.example.first@;@"));
        assertFalse(list.contains("com.example.system"));
    }

    @Test
    public void startAppStartsLaunchIntentAndIgnoresUnknownNames() {
        install("com.example.app", 10001);
        ComponentName main = new ComponentName("com.example.app", "com.example.app.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers an activity with a MAIN/LAUNCHER filter, so the package manager can return a
        // launch intent for the package.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        ApplauncherActivity.startApp("com.example.app");
        // startApp takes no context, and the started intent is expected on the application's
        // shadow, that is, started through the application context.
        assertEquals(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // An unknown package has no launch intent, so startApp is expected to start nothing and
        // not throw.
        ApplauncherActivity.startApp("com.example.unknown");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void snIsSettingsSnumOrEmpty() {
        // With no Settings row, the SN reads as an empty string and not null.
        assertEquals("", ApplauncherActivity.getSN());
        // Stores the serial number under the Settings module and the COLUME_SNUM key, the row that
        // getSN is expected to read.
        new PreferencesHelper(activity).insert(PreferencesConstants.MODULE_NAME_Settings, PreferencesConstants.COLUME_SNUM, "SN-42");
        assertEquals("SN-42", ApplauncherActivity.getSN());
    }

    @Test
    public void wifiIsSwitchedAndReported() {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // closeWifi runs first so that the later openWifi shows a real change of state.
        // getwifienable reports that state as 0 or 1.
        ExtendsQtWithJava.closeWifi();
        assertFalse(wifi.isWifiEnabled());
        assertEquals(0, ExtendsQtWithJava.getwifienable());
        ExtendsQtWithJava.openWifi();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1, ExtendsQtWithJava.getwifienable());
    }

    @Test
    public void networkEnableReportsActiveNetwork() {
        // Robolectric starts with an active network, so networkEnable gives 1 until the shadow's
        // active network info is set to null.
        assertEquals(1, ExtendsQtWithJava.networkEnable());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, ExtendsQtWithJava.networkEnable());
    }

    /**
     * Installs a bare package with the given UID through the shadow package manager. The package
     * has no activities, so a test that needs a launch intent adds one itself.
     */
    private void install(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}
