/*
 * Reads network state for reporting: the Wi-Fi and local IP addresses, a MAC address, the
 * connection generation as a label or numeric code, the SSID, and connectivity flags. Most
 * Context-based readers first check permissions through hasPermission and return a caller-supplied
 * or fixed fallback value instead of throwing. getNetworkTypeCode builds on getNetworkType, which
 * in turn uses mapSubtypeToGeneration for mobile links. getLocalIpAddress and getMacAddress both
 * start from findLocalInetAddress, so they describe the same interface.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Objects;

public class NetworkUtils {
    /**
     * Returned by getMacAddress whenever no address, interface or hardware address is found, or
     * when an exception occurs.
     */
    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_WIFI = "WIFI";
    public static volatile String cachedValue;
    /**
     * The TYPE_ values for 2G to 5G and Wi-Fi are the codes that getNetworkTypeCode returns.
     */
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int TYPE_5G = 5;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_CODE_10 = 10;
    public static final int TYPE_CODE_11 = 11;
    public static final int TYPE_CODE_12 = 12;
    public static final int TYPE_CODE_13 = 13;
    public static final int TYPE_CODE_14 = 14;
    public static final int TYPE_CODE_15 = 15;
    public static final int TYPE_CODE_6 = 6;
    public static final int TYPE_CODE_7 = 7;
    public static final int TYPE_CODE_8 = 8;
    public static final int TYPE_CODE_9 = 9;

    /**
     * Trims first, then applies form encoding, so " a b " becomes "a+b". Charset lookup ignores
     * case, so "Utf-8" selects UTF-8. If the encoding is rejected, the trimmed text is returned
     * unencoded.
     */
    public static String urlEncode(String src) {
        if (src == null) {
            return null;
        }
        String str = src.trim();
        try {
            str = URLEncoder.encode(str, "Utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns emptyValue for a null context, a missing ACCESS_WIFI_STATE permission, no
     * WifiManager or connection info, an address of 0, or any exception.
     */
    public static String getWifiIpAddress(Context ctx, String emptyValue) {
        if (ctx == null) {
            return emptyValue;
        }
        try {
            if (!hasPermission(ctx, "android.permission.ACCESS_WIFI_STATE")) {
                return emptyValue;
            }
            WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return emptyValue;
            }
            WifiInfo info = wm.getConnectionInfo();
            if (info == null) {
                return emptyValue;
            }
            int ip = info.getIpAddress();
            if (ip != 0) {
                // The packed address has its first octet in the lowest byte. For example,
                // 0x0101A8C0 gives 192.168.1.1. Masking each shift with 255 discards the sign bits
                // that the arithmetic shift carries in.
                return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
            }
            return emptyValue;
        } catch (Exception exception) {
            return emptyValue;
        }
    }

    public static String getLocalIpAddress() {
        InetAddress inetAddress = findLocalInetAddress();
        // Yields an empty string, not null, when no suitable address exists.
        return inetAddress != null ? inetAddress.getHostAddress() : "";
    }

    /**
     * Returns the first address that is non-null, IPv4 and not loopback, in interface enumeration
     * order. Interfaces whose names contain "usbnet" are skipped, but unnamed ones are still
     * scanned. Returns null when nothing matches or listing the interfaces fails.
     */
    public static InetAddress findLocalInetAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en != null) {
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    if (networkInterface != null) {
                        String name = networkInterface.getName();
                        if (TextUtils.isEmpty(name) || !name.contains("usbnet")) {
                            Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                            if (enumIpAddr != null) {
                                while (true) {
                                    if (!enumIpAddr.hasMoreElements()) {
                                        break;
                                    }
                                    InetAddress inetAddress = enumIpAddr.nextElement();
                                    if (inetAddress != null && !(inetAddress instanceof Inet6Address) && !inetAddress.isLoopbackAddress()) {
                                        return inetAddress;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String getMacAddress() {
        String macAddress = DEFAULT_MAC_ADDRESS;
        try {
            InetAddress inetAddress = findLocalInetAddress();
            if (inetAddress != null) {
                // Looks up the interface that owns the chosen address, so the MAC reported matches
                // the IP that getLocalIpAddress would report.
                NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(inetAddress);
                if (byInetAddress == null) {
                    return macAddress;
                }
                byte[] hardwareAddress = byInetAddress.getHardwareAddress();
                if (hardwareAddress == null) {
                    return DEFAULT_MAC_ADDRESS;
                }
                StringBuilder buf = new StringBuilder();
                for (int i = 0; i < hardwareAddress.length; i++) {
                    if (i != 0) {
                        buf.append(':');
                    }
                    // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff"
                    // rather than "ffffffff".
                    String str = Integer.toHexString(hardwareAddress[i] & 255);
                    // Pads a single hex digit, so 0x0A prints as "0a" and every group has two
                    // characters; the result is upper-cased at the end, e.g. "0A:FF".
                    if (str.length() == 1) {
                        str = "0" + str;
                    }
                    buf.append(str);
                }
                macAddress = buf.toString().toUpperCase();
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return macAddress;
    }

    /**
     * Maps a mobile subtype code to a generation label. Only 13 gives 4G, and 5G is never produced
     * here. Any code not listed, including 0, returns unknownValue unchanged.
     */
    public static String mapSubtypeToGeneration(int subType, String unknownValue) {
        switch (subType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NETWORK_2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NETWORK_3G;
            case 13:
                return NETWORK_4G;
            default:
                return unknownValue;
        }
    }

    public static int getNetworkTypeCode(Context context) {
        // Passing "" as the unknown value makes every unknown case fall to the default branch
        // below and yield 0.
        String networkType = getNetworkType(context, "");
        Objects.requireNonNull(networkType);
        // Starts at the 4G code, so the 4G case needs no assignment. For example, "WIFI" gives 1
        // and "3G" gives 3.
        int typeCode = TYPE_4G;
        switch (networkType) {
            case NETWORK_2G:
                typeCode = TYPE_2G;
                break;
            case NETWORK_3G:
                typeCode = TYPE_3G;
                break;
            case NETWORK_4G:
                break;
            case NETWORK_5G:
                typeCode = TYPE_5G;
                break;
            case NETWORK_WIFI:
                typeCode = TYPE_WIFI;
                break;
            default:
                typeCode = 0;
                break;
        }
        return typeCode;
    }

    /**
     * A null unknownValue becomes "UNKNOWN", so the result is never null. Both
     * ACCESS_NETWORK_STATE and INTERNET must be granted. Only an active network that is both
     * available and connected is classified.
     */
    public static String getNetworkType(Context context, String unknownValue) {
        if (unknownValue == null) {
            unknownValue = "UNKNOWN";
        }
        if (context == null) {
            return unknownValue;
        }
        try {
            if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return unknownValue;
            }
            if (!hasPermission(context, "android.permission.INTERNET")) {
                return unknownValue;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return unknownValue;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isAvailable() || !info.isConnected()) {
                return unknownValue;
            }
            // Other transports give the unknown value.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return mapSubtypeToGeneration(info.getSubtype(), unknownValue);
                case ConnectivityManager.TYPE_WIFI:
                    return NETWORK_WIFI;
                default:
                    return unknownValue;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return unknownValue;
        }
    }

    /**
     * The context must be non-null; it is dereferenced without a check. On API level 27 the SSID
     * comes from the active network's extra info; on other levels it comes from the Wi-Fi
     * connection info. Surrounding quotes are stripped, so "\"Home\"" becomes Home. "wifi" is
     * returned when neither source is available.
     */
    public static String getWifiSsid(Context mContext) {
        ConnectivityManager connectManager;
        if (Build.VERSION.SDK_INT != 27) {
            WifiManager wm =
                    (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return "wifi";
            }
            WifiInfo info = wm.getConnectionInfo();
            if (info != null) {
                return info.getSSID().replaceAll("\"", "");
            }
            return "wifi";
        } else if ((connectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)) == null) {
            return "wifi";
        } else {
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getExtraInfo() == null) {
                return "wifi";
            }
            return networkInfo.getExtraInfo().replaceAll("\"", "");
        }
    }

    /**
     * Makes no permission check and does not catch exceptions. It requires only an available
     * network, whereas getNetworkType also requires the network to be connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        NetworkInfo ni =
                ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }

    public static boolean hasPermission(Context ctx, String perm) {
        if (ctx == null) {
            return false;
        }
        // Asks the package manager about this app's own package, so the result reflects what this
        // app was granted.
        return ctx.getPackageManager().checkPermission(perm, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up the Wi-Fi network's info directly rather than the active network. It returns false
     * on a null context, a missing permission, or any exception.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo wifi;
        if (context == null) {
            return false;
        }
        try {
            if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return false;
            }
            if (!hasPermission(context, "android.permission.INTERNET")) {
                return false;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null || (wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) == null || !wifi.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
