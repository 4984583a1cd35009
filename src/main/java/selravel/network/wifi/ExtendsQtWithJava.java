/*
 * Reads and switches the device's Wi-Fi state and checks for an active network through static
 * methods that use the activity instance stored by the constructor, reporting results as 1 or 0.
 */
package selravel.network.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import org.qtproject.qt5.android.bindings.QtActivity;

public class ExtendsQtWithJava extends QtActivity {

    /**
     * Every static method dereferences this, so one must not be called before an instance is
     * constructed.
     */
    private static ExtendsQtWithJava m_instance;

    public ExtendsQtWithJava(){
        m_instance = this;
    }

    public static int getwifienable(){
        WifiManager wifiMgr = (WifiManager)m_instance.getSystemService(Context.WIFI_SERVICE);
        if( wifiMgr.isWifiEnabled() )
            return 1;
        return 0;
    }

    /**
     * Enables Wi-Fi only when it is off, so repeated calls change nothing.
     */
    public static void openWifi(){
        WifiManager wifiMgr = (WifiManager)m_instance.getSystemService(Context.WIFI_SERVICE);
        if(!wifiMgr.isWifiEnabled())
            wifiMgr.setWifiEnabled(true);
    }

    public static void closeWifi(){
        WifiManager wifiMgr = (WifiManager)m_instance.getSystemService(Context.WIFI_SERVICE);
        if(wifiMgr.isWifiEnabled())
            wifiMgr.setWifiEnabled(false);
    }

    public static int networkEnable(){
        ConnectivityManager connectivityMgr = (ConnectivityManager)m_instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as no network (0); any non-null result gives 1.
        if( connectivityMgr.getActiveNetworkInfo() == null )
            return 0;
        return 1;
    }

}
