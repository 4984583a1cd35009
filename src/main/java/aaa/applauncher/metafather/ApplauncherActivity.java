/*
 * Static helpers for a Qt-based launcher activity: install an APK file, hide the soft keyboard,
 * list installed app packages, launch an app by package name, and read the device serial. onCreate
 * stores the activity in a static context. getPkgListSystem, startApp and getSN depend on that
 * context, so they need the activity to exist first. installApk and closeKeybord use the activity
 * passed to them instead.
 */
package aaa.applauncher.metafather;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.InputMethodManager;

import com.vellator.sputils.BasicPreferencesHelper;
import com.vellator.sputils.base.PreferencesConstants;

import java.io.File;
import java.util.List;

public class ApplauncherActivity extends org.qtproject.qt5.android.bindings.QtActivity
{
    /**
     * Set only in onCreate, so getPkgListSystem, startApp and getSN fail with a NullPointerException if
     * called before this activity is created.
     */
    private static Context myContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each newly created instance of the activity replaces the stored context.
        myContext=this;
    }
    public static void  installApk(String filename,org.qtproject.qt5.android.bindings.QtActivity qac)
    {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        File apkFile=new File(filename);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断系统是否为 Android 7 (API 24) 以上
            Uri contentUri = FileProvider.getUriForFile(qac, "aaa.applaunchar.metafather.fileprovider", apkFile);//在AndroidManifest中的android:authorities值
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        qac.startActivity(install);
    }
    public static void closeKeybord(org.qtproject.qt5.android.bindings.QtActivity qac)
    {
       // The decor view's window token identifies the activity window whose soft keyboard is
       // hidden.
       InputMethodManager imm = (InputMethodManager)qac .getSystemService(Context.INPUT_METHOD_SERVICE);
        if( imm != null ) {
            imm.hideSoftInputFromWindow(qac .getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    public static String getPkgListSystem()
    {
        // Each qualifying app adds name@:@name@;@, with the package name written twice. Packages
        // com.a and com.b give "com.a@:@com.a@;@com.b@:@com.b@;@", and the result is an empty
        // string when none qualify.
        String pkgname_list="";
        List<PackageInfo> packinfos = myContext.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo info : packinfos) {
            int id = info.applicationInfo.uid;
            // Android gives app UIDs from 10000 upward, so packages running under lower system
            // UIDs are skipped.
            if (id >= 10000 ){
                pkgname_list=pkgname_list + info.packageName + "@:@" + info.packageName + "@;@"  ;
            }
        }
        return pkgname_list;
    }
    public static void startApp(String appPackageName){
        boolean packagefound=false;
        PackageManager packageManager = myContext.getPackageManager();
        PackageInfo pi = null;
        try {
            // A NameNotFoundException leaves pi null, so an uninstalled package is silently
            // ignored.
            pi = myContext.getPackageManager().getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pi != null)
        {
            // getLaunchIntentForPackage returns null for a package with no launcher activity, and
            // then nothing is started.
            Intent it = packageManager.getLaunchIntentForPackage(appPackageName);
            if(it!=null){
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                try
                {
                    // NEW_TASK is required when starting from the application context, because it
                    // is not an activity.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myContext.getApplicationContext().startActivity(it);
                    packagefound=true;
                }
                catch (ActivityNotFoundException noFoundException)
                {

                }
                if(!packagefound)
                {

                    // If the application context could not start the activity, the stored activity
                    // context retries. A second failure is swallowed, so callers get no signal
                    // either way.
                    try
                    {
                        myContext.startActivity(it);
                    }
                    catch (ActivityNotFoundException noFoundException)
                    {

                    }
                }
            }

        }
    }
    /**
     * The device's serial number, kept by the Settings app; empty when it has none.
     */
    public static String getSN()
    {
       // Going through the singleton also makes Settings its current module for later reads by any
       // caller.
       return BasicPreferencesHelper.getInstance(myContext, PreferencesConstants.MODULE_NAME_Settings).getString(PreferencesConstants.COLUME_SNUM, "");

    }
}
