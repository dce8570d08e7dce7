/*
 * Shows a compass heading, air pressure, altitude and the current position with its address.
 * Sensors are looked up in onCreate, registered in onResume and unregistered in onStop.
 * onSensorChanged sends heading data to one of two calcOrientation overloads and writes pressure
 * data straight to the text views. The heading comes from the orientation sensor when there is
 * one, otherwise from combined accelerometer and magnetic field readings. refreshLocation writes
 * the last fix and address into the views and sets hasGpsAltitude, which stops barometric altitude
 * from overwriting a GPS altitude above zero.
 */
package com.talvatra.mesure.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.LocationHelper;

import com.talvatra.lib.common.util.ThreadUtils2;
import com.talvatra.mesure.R;

import java.text.DecimalFormat;

import app.support.SpUtil;

public class CompassFragment extends MainActivityFragment implements SensorEventListener {

    private SensorManager sm;
    private Sensor pressureSensor;
    private Sensor orientationSensor;

    private ImageView compassTableView;
    private TextView locationView;
    private TextView eastView;
    private TextView northView;
    private TextView altitudeView;
    private TextView paView;
    private TextView degreeView;

    /**
     * df1 gives three decimals, used for pressure and GPS altitude; df2 gives two decimals, used
     * for barometric altitude.
     */
    private DecimalFormat df1 = new DecimalFormat("0.000");
    private DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * Latest accelerometer and magnetic field readings; the fallback heading needs both, and each
     * stays null until its sensor reports.
     */
    private float[] accelerometerValues;
    private float[] magneticFieldValues;

    /**
     * Integer heading last shown; a new reading that truncates to the same value skips the view
     * updates.
     */
    private int lastDegree;
    /**
     * True when the last location fix had an altitude above zero; while it is set, pressure
     * readings do not write altitude.
     */
    private boolean hasGpsAltitude;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sensors are looked up only when the service exists; either one may be null on a
        // device that lacks it.
        sm = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            pressureSensor = sm.getDefaultSensor(Sensor.TYPE_PRESSURE);
            orientationSensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sm.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sm.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        // Without an orientation sensor, the heading is built from accelerometer and magnetic
        // field events instead.
        if (orientationSensor == null) {
            sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        switch (type) {
            // Only a magnetic field event triggers the fallback calculation, and only once an
            // accelerometer reading has been stored; accelerometer events just store their values.
            case Sensor.TYPE_MAGNETIC_FIELD:
                this.magneticFieldValues = event.values;
                if (magneticFieldValues != null && accelerometerValues != null) {
                    calcOrientation();
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                this.accelerometerValues = event.values;
                break;
            case Sensor.TYPE_ORIENTATION:
                calcOrientation(event.values);
                break;
            case Sensor.TYPE_PRESSURE:
                // The reading is in hPa; dividing by 10 shows kPa, so 1013.25 hPa becomes
                // "101.325".
                float pressureValue = event.values[0];
                if (paView.getVisibility() == View.GONE) {
                    paView.setVisibility(View.VISIBLE);
                }
                paView.setText(getString(R.string.pa_format, df1.format(pressureValue / 10.0)));
                if (!hasGpsAltitude) {
                    altitudeView.setVisibility(View.VISIBLE);
                    // Altitude is measured against standard sea-level pressure, so exactly 1013.25
                    // hPa gives 0 and lower pressure gives a positive height.
                    float altitudeValue = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressureValue);
                    altitudeView.setText(getString(R.string.altitude_format, df2.format(altitudeValue)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the azimuth in degrees from values[0] of the orientation sensor and updates the text
     * and the dial only when its integer part changes.
     */
    private void calcOrientation(float[] orientation) {
        float v = orientation[0];

        int temp = (int) v;
        if (temp == lastDegree)
            return;
        int directionRes;
        // Whole compass points match exactly and anything else falls into a quadrant; headings
        // from 271 to 359 reach the last branch, so 300 selects west_east.
        switch (temp) {
            case 0:
                directionRes = R.string.north;
                break;
            case 90:
                directionRes = R.string.east;
                break;
            case 180:
                directionRes = R.string.south;
                break;
            case 270:
                directionRes = R.string.west;
                break;
            default:
                if (temp > 0 && temp < 90) {
                    directionRes = R.string.north_east;
                } else if (temp > 90 && temp < 180) {
                    directionRes = R.string.south_east;
                } else if (temp > 180 && temp < 270) {
                    directionRes = R.string.south_west;
                } else {
                    directionRes = R.string.west_east;
                }
                break;
        }
        @SuppressLint("StringFormatInvalid") String format = getString(R.string.compass_format, getString(directionRes), temp);
        degreeView.setText(format);
        // The dial is rotated by the negative heading, so it turns opposite to the device.
        compassTableView.setRotation(-v);
        lastDegree = temp;
    }

    /**
     * Fallback heading: the stored accelerometer and magnetic field values become a rotation
     * matrix, then orientation angles whose first entry is the azimuth.
     */
    private void calcOrientation() {
        float[] rotationMatrix = new float[9];
        float[] values = new float[3];
        // 调用getRotationMatrix获得变换矩阵rotationMatrix[]
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(rotationMatrix, values);
        // 经过SensorManager.getOrientation(rotationMatrix, values);得到的values值为弧度

        values[0] = (float) Math.toDegrees(values[0]);
        // getOrientation gives the azimuth in radians from -π to π. After conversion to degrees,
        // negative values are shifted into 0 to 360, so -30 becomes 330.
        if (values[0] < 0) {
            values[0] = values[0] + 360;
        }
        int temp = (int) values[0];
        if (temp == lastDegree)
            return;
        int directionRes;
        switch (temp) {
            case 0:
                directionRes = R.string.north;
                break;
            case 90:
                directionRes = R.string.east;
                break;
            case 180:
                directionRes = R.string.south;
                break;
            case 270:
                directionRes = R.string.west;
                break;
            default:
                if (temp > 0 && temp < 90) {
                    directionRes = R.string.north_east;
                } else if (temp > 90 && temp < 180) {
                    directionRes = R.string.south_east;
                } else if (temp > 180 && temp < 270) {
                    directionRes = R.string.south_west;
                } else {
                    directionRes = R.string.west_east;
                }
                break;
        }
        @SuppressLint("StringFormatInvalid") String format = getString(R.string.compass_format, getString(directionRes), temp);
        degreeView.setText(format);

        compassTableView.setRotation(-values[0]);
        lastDegree = temp;
    }

    @Override
    public void onStop() {
        super.onStop();
        sm.unregisterListener(this);
    }

    @Override
    public void initView(View view) {
        compassTableView = view.findViewById(R.id.compass_table);
        locationView = view.findViewById(R.id.location);
        eastView = view.findViewById(R.id.east);
        northView = view.findViewById(R.id.north);
        altitudeView = view.findViewById(R.id.altitude);
        paView = view.findViewById(R.id.pa);
        degreeView = view.findViewById(R.id.degree);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The permission prompt is skipped for three minutes after the user last declined it; when
        // permission is granted, the location request runs off the main thread.
        if (isRejectLocationMoreThanThreeMin()) {
            //领取权限
            checkLocationPermissionAndRequest(() -> {
                ThreadUtils2.runOnBackground(() -> {
                    LocationHelper.requestLocation(this);
                });
            }, () -> {
                //用户拒绝领取权限
                SpUtil.putLong("key.time.reject.location.on.enter", System.currentTimeMillis());
            });
        }
    }

    /**
     * The refusal time defaults to 0, so a user who never refused passes. A refusal 170 s ago
     * gives 170 / 60 = 2 minutes and returns false, while 180 s gives 3 and returns true.
     */
    private boolean isRejectLocationMoreThanThreeMin() {
        long lastTime = SpUtil.getLong("key.time.reject.location.on.enter", 0L);
        long diffSecond = (System.currentTimeMillis() - lastTime) / 1000;
        long threeMin = 3;
        return (diffSecond / 60) >= threeMin;
    }

    /**
     * 刷新当前经纬度
     */
    public void refreshLocation() {
        // 确定当前经纬度
        if (isAdded()) {
            // getString and the view updates need an attached fragment and the main thread, hence
            // the isAdded check and the posting.
            ThreadUtils2.runOnMainThread(() -> {
                Location location = LocationHelper.getLastLocation();
                if (location != null) {
                    String longitude = String.format("%.4f", location.getLongitude());
                    String latitude = String.format("%.4f", location.getLatitude());
                    eastView.setText(getString(R.string.longitude_format, longitude));
                    northView.setText(getString(R.string.latitude_format, latitude));
                    double altitude = location.getAltitude();
                    // A GPS altitude of zero or below counts as absent and hides the altitude view
                    // until a pressure reading shows it again.
                    hasGpsAltitude = altitude > 0;
                    if (hasGpsAltitude) {
                        altitudeView.setVisibility(View.VISIBLE);
                        altitudeView.setText(getString(R.string.altitude_format, df1.format(altitude)));
                    } else {
                        altitudeView.setVisibility(View.GONE);
                    }
                }
                Address address = LocationHelper.lastAddress;
                if (address != null) {
                    String area = address.getSubAdminArea();
                    String addressLine = address.getAddressLine(0);
                    // Without a formatted address line, one is built by joining province, city and
                    // sub-admin area with no separator, skipping empty parts; if all of them are
                    // empty, the location view is hidden.
                    if (TextUtils.isEmpty(addressLine)) {
                        addressLine = "";
                        String province = address.getAdminArea();
                        if (!TextUtils.isEmpty(province)) {
                            addressLine = addressLine + province;
                        }
                        String city = address.getLocality();
                        if (!TextUtils.isEmpty(city)) {
                            addressLine = addressLine + city;
                        }
                        if (!TextUtils.isEmpty(area)) {
                            addressLine = addressLine + area;
                        }
                    }
                    if (!TextUtils.isEmpty(addressLine)) {
                        locationView.setText(addressLine);
                    } else {
                        locationView.setVisibility(View.GONE);
                    }
                }
            });
        }

    }
}
