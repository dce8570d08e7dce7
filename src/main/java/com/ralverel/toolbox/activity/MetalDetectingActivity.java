/*
 * Shows the phone's magnetic field readings and flags metal when their combined strength reaches
 * 80 μT. The activity listens to the default magnetic-field sensor from onResume to onPause. Each
 * reading updates the three axis labels, the magnitude label, a progress bar and a status line. It
 * also vibrates briefly when the threshold is met.
 */
package com.ralverel.toolbox.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityMetalDetectingBinding;

import java.math.BigDecimal;

public class MetalDetectingActivity extends BaseActivity<ActivityMetalDetectingBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * Reassigned to 80 on every sensor event before it is compared.
     */
    private double alarmLim;

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33))
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("金属探测器");
        binding.ctl.setSubtitle("探测物体是否为金属物品");
        binding.toolbar.setNavigationOnClickListener(v->onBackPressed());
    }
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Stops sensor updates while the screen is not visible. sensorManager is always set here
     * because onResume runs before any onPause.
     */
    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again on every resume, pairing each registration with the
        // unregister in onPause.
        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @SuppressLint("SetTextI18n")
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x_data = event.values[SensorManager.DATA_X];
            float y_data = event.values[SensorManager.DATA_Y];
            float z_data = event.values[SensorManager.DATA_Z];
            // Field strength is the vector length sqrt(x²+y²+z²). For example, x=30, y=40, z=0
            // gives 50.0 μT.
            Double a = Math.sqrt((x_data * x_data + y_data * y_data + z_data * z_data));
            // Rounds the magnitude half-up to two decimals before display and comparison, so
            // 79.995 becomes 80.0 and counts as metal.
            double k = new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            binding.xz.setText(x_data + " μT");
            binding.yz.setText(y_data + " μT");
            binding.zz.setText(z_data + " μT");
            binding.qd.setText(k + " μT");
            alarmLim = 80.00;//默认阈值为80
            if (k < alarmLim) {
                binding. metalDetect.setTextColor(ContextCompat.getColor(context, R.color.md_theme_onBackground));
                binding.metalDetect.setText("未探测到金属");
                // Progress is the percentage of the threshold, truncated to an int: 50 μT gives
                // (50/80)*100 = 62.5, which becomes 62.
                int g = (int) ((k / alarmLim) * 100);
                binding.totalMetalProgress.setReachBarColor(ContextCompat.getColor(context, R.color.md_theme_primary));
                binding.totalMetalProgress.setProgress(g);
            } else {
                binding. metalDetect.setTextColor(Color.parseColor("#4CAF50"));
                binding.metalDetect.setText("探测到金属");
                binding.totalMetalProgress.setReachBarColor(Color.parseColor("#4CAF50"));
                binding.totalMetalProgress.setProgress(100);
                // 获取系统震动服务
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 100 ms on every event at or above the threshold, so it keeps
                // buzzing while the field stays strong.
                vibrator.vibrate(100);
            }
        }
    }

}
