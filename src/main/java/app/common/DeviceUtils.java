/*
 * Gathers device facts such as identifiers, carrier, screen size, OS build, user agent, root state
 * and screen state from platform services. Reads that need READ_PHONE_STATE return an empty string
 * when it is not granted, and most lookups catch exceptions and return a default. The screen's
 * long side is cached in a static field after the first call, and dp conversions use the density
 * of the application context held by the ad manager class, which must be set before they run.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talvatra.commonlib.advertise.common.bean.Carrier;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.MeituAdManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Zero means not yet computed; because it holds the larger of width and height, the cached
     * value is the same in either orientation and is never refreshed.
     */
    public static int cachedLongSide;

    /**
     * Adding 0.5 before truncation rounds to the nearest dp; at density 2.0, 301 px gives 150.5 +
     * 0.5, which is 151.
     */
    public static int pxToDp(int px) {
        float density = MeituAdManager.getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Rounds to the nearest pixel the same way; at density 1.5, 10 dp gives 15.0 + 0.5, which
     * truncates to 15.
     */
    public static int dpToPx(float dp) {
        float density = MeituAdManager.getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * An absent setting becomes "" rather than null.
     */
    public static String getAndroidId(@NonNull Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, so the result is whole
     * seconds since boot.
     */
    public static int getUptimeSeconds() {
        return (int) (SystemClock.elapsedRealtime() / 1000L);
    }

    /**
     * Maps the IMSI's leading network code to a carrier constant. An empty or null subscriber id,
     * from a missing permission or SIM, gives UNKNOWN; any unlisted prefix gives OTHER.
     */
    public static Carrier getCarrier(Context context) {
        try {
            String iSubscribeId = getSubscriberId(context);
            if (TextUtils.isEmpty(iSubscribeId))
                return Carrier.UNKNOWN;
            if (iSubscribeId.startsWith("46000")
                    || iSubscribeId.startsWith("46002")
                    || iSubscribeId.startsWith("46007")) {
                return Carrier.CMCC;
            } else if (iSubscribeId.startsWith("46001")
                    || iSubscribeId.startsWith("46006")) {
                return Carrier.CUCC;
            } else if (iSubscribeId.startsWith("46003") || iSubscribeId.startsWith("46005")) {
                return Carrier.CTCC;
            } else {
                return Carrier.OTHER;
            }
        } catch (Exception e) {
            return Carrier.UNKNOWN;
        }
    }

    /**
     * Returns the short name of the default zone in its standard-time form, with daylight saving
     * ignored.
     */
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    /*添加系统序列号方法*/
    public static String getSimSerial(@NonNull Context context) {
        // Without READ_PHONE_STATE the empty default is returned. A null from the telephony call
        // is passed through, and any exception is printed while the empty default is kept.
        String serial = "";
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    serial = tm.getSimSerialNumber();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }
    
    /**
     * Same permission-guarded pattern as getSimSerial, reading the device id from the telephony
     * service.
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager m = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (m != null) {
                    imei = m.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Same permission-guarded pattern; getCarrier depends on this value, and a null or empty
     * result makes getCarrier return UNKNOWN.
     */
    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager m = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (m != null) {
                    subscriberId = m.getSubscriberId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Returns the language code of the default locale, for example "en".
        return locale.getLanguage();
    }

    /**
     * Chooses the source by platform level: below 23 it uses WifiInfo, at 24 and above it uses
     * NetworkUtils, and at exactly 23 it reads the wlan0 sysfs address through a shell cat.
     */
    public static String getMacAddress(Context context) {
        String strMac = null;
        if (Build.VERSION.SDK_INT < 23) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    strMac = info.getMacAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (Build.VERSION.SDK_INT >= 24){
            strMac = NetworkUtils.getMacAddress();
        } else {
            try {
                Process process = Runtime.getRuntime().exec(
                        "cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(process
                        .getInputStream());
                LineNumberReader input = new LineNumberReader(ir);

                String line = "";
                // Only the first non-null line is kept, trimmed; the loop breaks as soon as one is
                // read.
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        strMac = line.trim();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        // Any path that yields null or an empty string falls back to a fixed placeholder address.
        if (TextUtils.isEmpty(strMac)){
            strMac = "02:00:00:00:00:00";
        }

        return strMac;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the cached value after the first call; for example, a 1080x2340 display caches and
     * returns 2340.
     */
    public static int getScreenLongSide(Context context) {
        if (cachedLongSide != 0) {
            return cachedLongSide;
        }
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        if (widthPixels > heightPixels) {
            cachedLongSide = widthPixels;
            return widthPixels;
        } else {
            cachedLongSide = heightPixels;
            return heightPixels;
        }
    }

    /**
     * The cached pixel value is converted with the density taken from the manager's application
     * context, not from the context passed in.
     */
    public static int getScreenLongSideDp(Context context) {
        return pxToDp(getScreenLongSide(context));
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Recomputed on every call, with no caching; a 1080x2340 display gives 1080, and equal sides
     * give the width.
     */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        if (widthPixels > heightPixels) {
            return heightPixels;
        } else {
            return widthPixels;
        }
    }

    public static int getScreenShortSideDp(Context context) {
        return pxToDp(getScreenShortSide(context));
    }

    /**
     * Build.TIME is in milliseconds, so this returns seconds.
     */
    public static long getBuildTime() {
        return (Build.TIME / 1000L);
    }

    public static String getUserAgent(Context context) {
        String userAgent = "";
	    // Off the main thread the default user agent is read, falling back to the http.agent
	    // system property on exception. On the main thread a WebView is created and its string is
	    // returned directly, skipping the escaping below.
	    if (!ThreadUtils.isOnMainThread()) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            return new WebView(context).getSettings().getUserAgentString();
        }

        /* Encode non ASCII characters */
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    public static boolean hasPermission(Context context, String permission) {
        // A null context is reported as lacking the permission.
        if (context == null) {
            return false;
        }

        // a failed lookup counts as granted
        int result = PackageManager.PERMISSION_GRANTED;
        try {
            PackageManager pm = context.getPackageManager();
            result = pm.checkPermission(permission, context.getPackageName());
        } catch (Exception e) {
        }

        return result == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRooted(Context context) {
        // Returns false as soon as WRITE_EXTERNAL_STORAGE is missing, before any path is checked;
        // otherwise it reports true if an su binary exists at either of the two system paths.
        if (!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        File suFile = new File("/system/bin/su");
        if (suFile.exists()) {
            return true;
        }

        suFile = new File("/system/xbin/su");
        if (suFile.exists()) {
            return true;
        }

        return false;
    }

    public static boolean isScreenOn(Context context) {
        // Defaults to true when the power service is unavailable or the call throws.
        boolean isScreenOn = true;

        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                isScreenOn = pm.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isScreenOn;
    }
    
    public static boolean isLargeScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Masks out the size bits of screenLayout, so both the large and the extra-large classes
        // count as large.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
