package app.report;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppInfoUtils;
import app.common.DeviceUtils;
import sdk.startup.SdkConfig2;

/**
 * Caches device and app attributes for request building. Most getters query the system or
 * SdkConfig2's app context once, when their field is empty (null or "") or zero, store the answer
 * in a volatile field and return the stored value afterwards. The volatile fields make a value
 * cached on a background thread visible to the threads that build requests. The getters use no
 * locking, so concurrent first calls may each run the query. isJailbroken and getResolutionLogical
 * recompute on every call, refreshMac always overwrites, and getters that read through the app
 * context need it set before their first call.
 */
public class CommonParamsModel {
    public static final String UNKNOWN = "unknown";
    public static final boolean DEBUG = false;
    public static final String TAG = "a";
    /**
     * Zero means not yet determined; getDeviceType replaces it with 1 or 2.
     */
    public volatile int deviceType = 0;     //1 indicates a tablet, 2 indicates a mobile phone.
    public volatile String brand = "";
    public volatile String model = "";
    public volatile String mac = "";
    public volatile String imei = "";
    public volatile String androidId = "";
    public volatile int screenWidth = 0;
    public volatile int screenHeight = 0;
    public volatile int orientation = 0;
    public final int osType = 1;         //1 represents Android
    /**
     * This field has no initializer, so it starts null until getOsVersion fills it.
     */
    public volatile String osVersion;
    public volatile String deviceName = "";
    public volatile String userAgent = "";
    public volatile String iccid = "";       //ICCID
    public volatile String imsi = "";        //IMSI
    public volatile boolean jailbroken;
    public volatile String timezone = "";
    public volatile long sysCompilingTime = 0;  //Seconds
    /**
     * Starts null until getCarrierName fills it. carrierType starts at 0, which getCarrierType
     * treats as not yet known.
     */
    public volatile String carrierName;        //Operator name
    public volatile int carrierType;        //Carrier code
    /**
     * A copy-on-write list, so it can be iterated, e.g. by the JSONArray conversion or by
     * toString, while another thread changes it. Nothing in this class adds entries.
     */
    public final List<String> appList = new CopyOnWriteArrayList<>();

    public volatile String appName = "";
    public volatile String packageName = "";
    public volatile String appVersion = "";


    /**
     * Retrieve the manufacturer code of the product.
     */
    public String getBrand() {
        // TextUtils.isEmpty treats null and "" alike, so the field is filled from Build.BRAND on
        // the first call and kept afterwards.
        if (TextUtils.isEmpty(brand)) {
            this.brand = Build.BRAND;
        }
        return brand;
    }

    /**
     * Retrieve the product model.
     */
    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            this.model = Build.MODEL;
        }
        return model;
    }

    /**
     * Retrieve the version information of the Android OS.
     */
    public String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            this.osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * Retrieve the package name of the App.
     *
     * @return package name.
     */
    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            // If SdkConfig2 has no app context yet, calling getPackageName on null throws.
            this.packageName = SdkConfig2.getInstance().getAppContext().getPackageName();
        }
        return packageName;
    }

    /**
     * Retrieve the product name.
     */
    public String getDeviceName() {
        if (TextUtils.isEmpty(deviceName)) {
            this.deviceName = Build.DEVICE;
        }
        return deviceName;
    }


    /**
     * App List
     */
    public void prepareAppList() {
    }

    /**
     * Get the current time zone name
     */
    public String getTimezone() {
        if (TextUtils.isEmpty(timezone)) {
            this.timezone = DeviceUtils.getTimeZoneName();
        }
        return timezone;
    }

    /**
     * User-Agent
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            this.userAgent = DeviceUtils.getUserAgent(SdkConfig2.getInstance().getAppContext());
        }
        return userAgent;
    }

    /**
     * System build time in seconds.
     */
    public long getSysCompilingTime() {
        // Build.TIME is in milliseconds, and dividing by 1000 gives seconds, e.g.
        // 1,600,000,000,000 ms becomes 1,600,000,000 s. Zero marks the value as not yet computed.
        if (sysCompilingTime == 0) {
            this.sysCompilingTime = Build.TIME / 1000;
        }
        return sysCompilingTime;
    }

    public void refreshMac() {
        // Always re-queries and overwrites, unlike getMac, which keeps a non-empty cached value.
        this.mac = DeviceUtils.getMacAddress(SdkConfig2.getInstance().getAppContext());
    }

    /**
     * Android ID
     */
    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            this.androidId = DeviceUtils.getAndroidId(SdkConfig2.getInstance().getAppContext());
        }
        return androidId;
    }

    /**
     * Returns the application list.
     */
    public List<String> getAppList() {
        return appList;
    }

    /**
     * International SIM carrier name
     */
    public String getCarrierName() {
        if (TextUtils.isEmpty(carrierName)) {
            // The carrier is looked up separately here and in getCarrierType, so name and type
            // come from two lookups.
            carrierName = DeviceUtils.getCarrier(SdkConfig2.getInstance().getAppContext()).getName();
        }
        return carrierName;
    }

    /**
     * International SIM carrier Type
     */
    public int getCarrierType() {
        // Zero doubles as "not yet known", so a carrier type of 0 from DeviceUtils is re-queried
        // on every call.
        if (carrierType == 0) {
            carrierType = DeviceUtils.getCarrier(SdkConfig2.getInstance().getAppContext()).getType();
        }
        return carrierType;
    }

    /**
     * Returns the device type.
     */
    public int getDeviceType() {
        if (deviceType == 0) {
            // Large screens map to 1 and others to 2, so after the first call the field is never 0
            // again.
            deviceType = DeviceUtils.isLargeScreen(SdkConfig2.getInstance().getAppContext()) ? 1 : 2;
        }
        return deviceType;
    }

    /**
     * Returns the globally unique International Circuit Card Number.
     */
    public String getIccid() {
        if (TextUtils.isEmpty(iccid)) {
            this.iccid = DeviceUtils.getSimSerial(SdkConfig2.getInstance().getAppContext());
        }
        // Covers a null result from getSimSerial, so callers receive a non-null string, as the
        // protobuf setters need.
        if (iccid == null) {
            iccid = "";
        }
        return iccid;
    }

    /**
     * Returns the globally unique International Mobile Equipment Identity (IMEI) number.
     */
    public String getImei() {
        // The "unknown" placeholder is treated like empty, so each call retries the lookup until a
        // real IMEI comes back. For example, if the lookup returns null, the field becomes
        // "unknown" and the next call queries again.
        if (TextUtils.isEmpty(imei) || "unknown".equals(imei)) {
            this.imei = DeviceUtils.getImei(SdkConfig2.getInstance().getAppContext());
        }
        if (TextUtils.isEmpty(imei)) {
            imei = "unknown";
        }
        return imei;
    }

    /**
     * Returns the globally unique International Mobile Subscriber Identity (IMSI) number.
     */
    public String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            this.imsi = DeviceUtils.getSubscriberId(SdkConfig2.getInstance().getAppContext());
        }
        // A null from getSubscriberId becomes "". The next call therefore queries again, and
        // callers never receive null.
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * Whether the device is rooted.
     */
    public boolean isJailbroken() {
        // The root check runs on every call; the field only records the latest result.
        this.jailbroken = DeviceUtils.isRooted(SdkConfig2.getInstance().getAppContext());
        return jailbroken;
    }

    /**
     * MAC Address
     */
    public String getMac() {
        if (TextUtils.isEmpty(mac)) {
            this.mac = DeviceUtils.getMacAddress(SdkConfig2.getInstance().getAppContext());
        }
        return mac;
    }

    /**
     * Get the name of the currently running App.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            this.appName = AppInfoUtils.getAppName(SdkConfig2.getInstance().getAppContext());
        }
        return appName;
    }

    /**
     * Device screen orientation
     */
    public int getOrientation() {
        // Zero means not yet read. Once set, the orientation is kept, so later rotations are not
        // reflected.
        if (this.orientation == 0) {
            this.orientation = DeviceUtils.getOrientation(SdkConfig2.getInstance().getAppContext());
        }
        return orientation;
    }

    /**
     * OS type--Android
     */
    public int getOsType() {
        return osType;
    }

    /**
     * Resolution: screen width * screen height.
     */
    public String getResolution() {
        // Both sides come from the getters, with width as the short side and height as the long
        // side. For example, 1080 and 2340 give "1080*2340" in either orientation.
        if (screenHeight == 0) {
            screenHeight = getScreenHeight();
        }
        if (screenWidth == 0) {
            screenWidth = getScreenWidth();
        }
        return screenWidth + "*" + screenHeight;
    }

    /**
     * Logical resolution
     *
     * @return short edge*long edge
     */
    public String getResolutionLogical() {
        // Computed in dp on each call and not cached, short side first, e.g. 360*780.
        return DeviceUtils.getScreenShortSideDp(SdkConfig2.getInstance().getAppContext())
                + "*" + DeviceUtils.getScreenLongSideDp(SdkConfig2.getInstance().getAppContext());
    }

    /**
     * Full Screen Resolution Height
     */
    public int getScreenHeight() {
        if (screenHeight == 0) {
            screenHeight = DeviceUtils.getScreenLongSide(SdkConfig2.getInstance().getAppContext());
        }
        return screenHeight;
    }

    /**
     * Full Screen Resolution Width
     */
    public int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = DeviceUtils.getScreenShortSide(SdkConfig2.getInstance().getAppContext());
        }
        return screenWidth;
    }

    /**
     * Get the current version number of the App.
     */
    public String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            this.appVersion = AppInfoUtils.getAppVersion(SdkConfig2.getInstance().getAppContext());
        }
        return appVersion;
    }


    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so values not yet cached
        // appear as their initial empty, null or zero values. Carrier and root fields are not
        // included.
        return "CommonParamsModel{"
                + "device_type=" + deviceType
                + ", brand='" + brand + '\''
                + ", model='" + model + '\''
                + ", mac='" + mac + '\''
                + ", imei='" + imei + '\''
                + ", android_id='" + androidId + '\''
                + ", screen_width=" + screenWidth
                + ", screen_height=" + screenHeight
                + ", orientation=" + orientation
                + ", os_type=" + osType
                + ", phone_name='" + deviceName + '\''
                + ", user_agent='" + userAgent + '\''
                + ", iccid='" + iccid + '\''
                + ", imsi='" + imsi + '\''
                + ", timezone='" + timezone + '\''
                + ", sys_compiling_time=" + sysCompilingTime
                + ", app_list=" + appList
                + ", name='" + appName + '\''
                + ", package_name='" + packageName + '\''
                + ", version='" + appVersion + '\''
                + '}';
    }
}
