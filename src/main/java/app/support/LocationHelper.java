/*
 * Caches the latest Location and its reverse-geocoded Address in statics, which a CompassFragment
 * reads after refreshLocation. requestLocation first picks the most accurate last-known fix among
 * the enabled providers. If that fix exists and did not come from the passive provider, it is
 * geocoded at once and the fragment is refreshed. Otherwise a listener registers for network
 * updates. On a fix, the listener stores and geocodes it, refreshes the fragment and unregisters.
 * If the fix was not from GPS, it requests GPS updates, and a background task removes them after
 * 30 seconds.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvatra.lib.common.util.ThreadUtils2;
import com.talvatra.mesure.App;
import com.talvatra.mesure.fragment.CompassFragment;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    /**
     * Shared state written by requestLocation, its listener and the setters. requestLocation
     * resets it to null when no provider has a last-known fix.
     */
    public static Location lastLocation = null;
    /**
     * This is null when geocoding throws or finds no address.
     */
    public static Address lastAddress;
    public final static String TAG = "b";
    public final static boolean DEBUG = false;

    /**
     * One minute between updates and at least 100 m of movement, both passed to every
     * requestLocationUpdates call here.
     */
    public static final long UPDATE_INTERVAL_MS = 1 * 60 * 1000;
    public static final float MIN_DISTANCE_M = 100;

    public static Location getLocation(){
        return lastLocation;
    }

    /**
     * Returns its argument so that a call can also be used as a value.
     */
    public static Location setLastLocation(Location lastLocation) {
        LocationHelper.lastLocation = lastLocation;
        return lastLocation;
    }

    public static Address setLastAddress(Address lastAddress) {
        LocationHelper.lastAddress = lastAddress;
        return lastAddress;
    }

    public static Address getLastAddress() {
        return lastAddress;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * True when the language code ends with "zh", as it does for both zh_CN and zh_TW.
     */
    public static boolean isChineseLocale(Context ctx){
        Locale locale = ctx.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }

    @SuppressLint("MissingPermission")
    public static void requestLocation(final CompassFragment compassFragment){

        // 假定已取得定位權限。
        // 先試用 cached 的位置，再試着定期和即時地更新位置。
        final Context ctx = App.getInstance();

        final LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        List<String> providers = locationManager
                .getProviders(true);
        // This is replaced by the provider of the chosen fix; when there is no fix it is never
        // read.
        String bestProvider = LocationManager.GPS_PROVIDER;

        Location bestLocation = null;
        for (String provider : providers) {
            @SuppressLint("MissingPermission")
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A lower getAccuracy means a smaller error radius in metres, so a 15 m network fix
            // beats a 40 m GPS fix.
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestProvider = provider;
                bestLocation = l;
            }
        }
        // This overwrites any earlier cached location, even with null.
        lastLocation = bestLocation;

        // A fix from the passive provider takes the listener path, just as having no fix does.
        if (bestLocation != null && !TextUtils.equals(bestProvider, LocationManager.PASSIVE_PROVIDER)) {
            // 轉換地址。
            double latitude = bestLocation.getLatitude();
            double longitude = bestLocation.getLongitude();
            final Geocoder geocoder = new Geocoder(ctx);
            List<Address> addressList = null;
            try {
                // getFromLocation blocks the calling thread and asks for at most one address. An
                // IOException leaves the list null.
                addressList = geocoder.getFromLocation(latitude,
                        longitude, 1);
            } catch (IOException e) {
            }
            if (addressList == null || addressList.isEmpty()) {
                lastAddress = null;
            } else {
                lastAddress = addressList.get(0);
            }
            // The fragment is refreshed even when no address was found, so it must cope with a
            // null lastAddress.
            compassFragment.refreshLocation();
        } else {
            // 沒有可用的 cached 位置時，改用網路定位監聽位置更新。
            LocationListener locationListener = new LocationListener() {

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    // Runs when any provider is switched on. This same listener re-registers for
                    // network updates only while nothing is cached.
                    if(getLocation() == null){
                        try {
                            locationManager
                                    .requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                            UPDATE_INTERVAL_MS, MIN_DISTANCE_M, this);
                        } catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onLocationChanged(final Location location) {
                    // The fix is cached before geocoding, so lastLocation is set even when the
                    // address lookup fails.
                    setLastLocation(location);
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Geocoder geocoder = new Geocoder(App.getInstance());
                    List<Address> addressList = null;
                    try {
                        addressList = geocoder.getFromLocation(latitude,
                                longitude, 1);
                    } catch (IOException e) {
                    }
                    if (addressList == null || addressList.isEmpty()) {
                        lastAddress = null;
                    } else {
                        lastAddress = addressList.get(0);
                    }
                    compassFragment.refreshLocation();

                    final String provider = location.getProvider();
                    // removeUpdates stops this listener for every provider it was registered with,
                    // which ends the network and any GPS registration.
                    locationManager.removeUpdates(this);
                    locationManager.removeUpdates(this);
                    // A network fix triggers a single GPS request with this same listener. When
                    // that GPS fix arrives, its provider is GPS, so no further request follows.
                    if(!TextUtils.equals(provider, LocationManager.GPS_PROVIDER)){
                        // 非 GPS 定位的結果，再用 GPS 請求一次更新。
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    UPDATE_INTERVAL_MS, MIN_DISTANCE_M, this);
                            // this inside the nested Runnable would mean the Runnable, so the
                            // listener is captured first.
                            final LocationListener currentListener = this;
                            // If no GPS fix comes within 30 s, this delayed task stops the GPS
                            // updates. If a fix did come, the listener was already removed and
                            // this removes it again.
                            ThreadUtils2.runOnBackgroundDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    locationManager.removeUpdates(currentListener);
                                }
                            }, 30 * 1000); // 30 秒後停止 GPS 更新。
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Callbacks arrive on the calling thread's Looper. If the network provider does not
            // exist, the IllegalArgumentException is only printed and no listener is registered.
            try {
                locationManager
                        .requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                UPDATE_INTERVAL_MS, MIN_DISTANCE_M, locationListener);
            } catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }
}
