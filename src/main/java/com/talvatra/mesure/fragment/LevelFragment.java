/*
 * Spirit level screen that listens to the orientation sensor, passes pitch and roll to LevelView,
 * and shows both as text with one decimal. The listener is registered in onStart and removed in
 * onStop, and only when onCreate found a sensor.
 */
package com.talvatra.mesure.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.LevelView;

import java.text.DecimalFormat;

public class LevelFragment extends MainActivityFragment {
    /**
     * The pattern gives one decimal place, e.g. 3.456 becomes "3.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private TextView xOffsetView;
    private TextView yOffsetView;
    private LevelView levelView;
    private SensorManager sm;
    private Sensor sensor;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_level;
    }

    @Override
    public void initView(View focusView) {

        levelView = focusView.findViewById(R.id.level_view);
        xOffsetView = focusView.findViewById(R.id.x_offset);
        yOffsetView = focusView.findViewById(R.id.y_offset);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = (SensorManager)getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            sensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sensor != null) {
            // Updates arrive at UI rate; this registration is paired with the unregister in
            // onStop.
            sm.registerListener(sensorEventListener,sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            if (sensorType==Sensor.TYPE_ORIENTATION){
                // For TYPE_ORIENTATION, values[1] is pitch and values[2] is roll, both in degrees;
                // pitch goes to the y text and roll to the x text.
                float y = event.values[1];
                float x = event.values[2];
                levelView.setTilt(y,x);
                String offsetX = getString(R.string.x_offset_format,decimalFormat.format(x));
                String offsetY = getString(R.string.y_offset_format,decimalFormat.format(y));
                xOffsetView.setText(offsetX);
                yOffsetView.setText(offsetY);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    @Override
    public void onStop() {
        super.onStop();
        // Same null check as onStart, so unregistering only happens when a listener was
        // registered.
        if (sensor != null) {
            sm.unregisterListener(sensorEventListener);
        }
    }
}
