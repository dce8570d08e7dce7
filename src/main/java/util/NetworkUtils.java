/*
 * Reports connectivity from the active NetworkInfo and reads the Wi-Fi DHCP DNS servers.
 * getNetState maps the network state to one of the NET_ constants, and canNetworking accepts only
 * NET_OK and NET_WAP. The ConnectivityManager, the last NetworkInfo and the DNS string live in
 * static fields that all callers share.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class NetworkUtils {
    public static final int NET_DISCONNECTED = -1;
    public static final int NET_ERROR = -4;
    public static final int NET_NO_INFO = -3;
    public static final int NET_OK = 1;
    public static final int NET_UNAVAILABLE = -2;
    public static final int NET_WAP = -5;
    public static String dnsServers;
    public static ConnectivityManager mConnectivityManager;
    public static NetworkInfo mNetworkInfo;

    public static int getNetState(Context context) {
        try {
            // The ConnectivityManager is cached after the first lookup; the NetworkInfo is
            // queried again on every call.
            if (mConnectivityManager == null) {
                mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return NET_NO_INFO;
            }
            if (!mNetworkInfo.isConnected()) {
                return NET_DISCONNECTED;
            }
            // Null or empty extra info counts as OK; extra info such as "cmwap", which contains
            // "wap" after its first character, gives NET_WAP.
            if (TextUtils.isEmpty(mNetworkInfo.getExtraInfo()) || mNetworkInfo.getExtraInfo().toLowerCase().indexOf("wap") <= 0) {
                return NET_OK;
            }
            return NET_WAP;
        } catch (Exception e) {
            e.printStackTrace();
            return NET_ERROR;
        }
    }

    public static boolean canNetworking(Context context) {
        int netState = getNetState(context);
        LogDispatcher.logDebug("canNetworking => netState = " + netState + "(OK=1,WAP=-5)");
        return netState == NET_OK || netState == NET_WAP;
    }

    public static String getDnsServers(Context context) {
        // Once a non-null result is cached it is returned on every later call, whatever context is
        // passed; if both DNS fields are zero nothing is cached, and the next call asks again.
        if (dnsServers != null) {
            return dnsServers;
        }
        if (context == null) {
            return null;
        }
        try {
            DhcpInfo dhcpInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
            if (dhcpInfo != null) {
                if (dhcpInfo.dns1 != 0) {
                    dnsServers = intToIp(dhcpInfo.dns1);
                }
                if (dhcpInfo.dns2 != 0) {
                    // dns2 is added after dns1 with a comma between them, or stands alone when
                    // dns1 was zero.
                    dnsServers = dnsServers == null ? intToIp(dhcpInfo.dns2) : dnsServers + "," + intToIp(dhcpInfo.dns2);
                }
            }
            return dnsServers;
        } catch (Exception e) {
            return null;
        }
    }

    public static String intToIp(int i) {
        // The lowest byte comes first, so 0x0100A8C0 gives 192.168.0.1.
        int i2 = i & 255;
        int i3 = (i >> 8) & 255;
        int i4 = (i >> 16) & 255;
        return i2 + "." + i3 + "." + i4 + "." + ((i >> 24) & 255);
    }
}
