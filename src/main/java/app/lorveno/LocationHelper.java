/*
 * Keeps the device's most recent known coordinates in a singleton that other code reads.
 * initLocation returns early when the feature is disabled, when neither location permission is
 * granted, or when no enabled provider is found. Otherwise it picks the network, GPS or passive
 * provider in that order and records a type code for it. It then either stores the last known fix
 * at once or registers a listener that stores each later fix. Readers should check hasLocation
 * first, since the coordinate getters return 0 until a fix is stored.
 */
package app.lorveno;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.List;

public class LocationHelper {
    public static final long UPDATE_INTERVAL_MS = 30 * 60_000;
    public static final long MIN_DISTANCE_METERS = 1_000;
    /**
     * Process-wide and checked only at the start of initLocation; turning it off later does not
     * remove a listener already registered.
     */
    public static boolean ENABLED = true;
    public static final String LOG_TAG = "a";
    /**
     * Written last in storeLocation, after the coordinates; because the field is volatile, a
     * reader that sees true also sees those coordinate writes.
     */
    public volatile boolean locationFound;
    public volatile double longitude;
    public volatile double latitude;
    public volatile float accuracy;
    /**
     * 2 for network, 1 for GPS, 0 for passive. It is set when a provider is chosen, even if no fix
     * follows, and its default 0 equals the passive code.
     */
    public volatile int providerType;

    public LocationHelper() {

    }

    public static LocationHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void setEnabled(boolean enabled) {
        ENABLED = enabled;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getProvider() {
        return providerType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void initLocation(Context context) {
        if (!ENABLED) {
            LogUtils.d(LOG_TAG, "initLocation->sEnableLocation==false");
            return;
        }
        // Returns only when both permissions are denied; either fine or coarse access is enough to
        // continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.d(LOG_TAG, "initLocation->checkSelfPermission==false");
            return;
        }
        @SuppressLint("WrongConstant") LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        String providerName;
        // Passing true lists only providers that are currently enabled.
        List<String> allProviders = locationManager.getProviders(true);
        if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            providerName = LocationManager.NETWORK_PROVIDER;
            providerType = 2;
        } else if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            providerName = LocationManager.GPS_PROVIDER;
            providerType = 1;
        } else if (allProviders.contains(LocationManager.PASSIVE_PROVIDER)) {
            providerName = LocationManager.PASSIVE_PROVIDER;
            providerType = 0;
        } else {
            return;
        }
        // When a cached fix exists it is stored and no updates are requested, so that fix may be
        // old and is never refreshed by this call.
        Location location = locationManager.getLastKnownLocation(providerName);
        if (location != null) {
            storeLocation(location);
        } else {
            // 最短更新间隔为30分钟，两次更新的最小距离为1000米
            locationManager.requestLocationUpdates(providerName, UPDATE_INTERVAL_MS, MIN_DISTANCE_METERS, new LocationListener() {
                // This requestLocationUpdates overload delivers callbacks on the calling thread's
                // Looper, so initLocation must run on a thread that has one. Each new fix
                // overwrites the stored values.
                @Override
                public void onLocationChanged(Location location) {
                    storeLocation(location);
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    LogUtils.d(LOG_TAG, "onProviderEnabled: provider=" + provider);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            });
        }
    }

    /**
     * Expects a non-null Location; coordinates and accuracy are copied before the found flag is
     * set.
     */
    public final void storeLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getAccuracy();
        locationFound = true;
    }

    public boolean hasLocation() {
        return locationFound;
    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    public static final  class SingletonHolder {
        public static LocationHelper INSTANCE = new LocationHelper();

        public static LocationHelper getInstance() {
            return INSTANCE;
        }
    }
}
