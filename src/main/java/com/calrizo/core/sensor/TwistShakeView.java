/*
 * While the view is attached, adds up gyroscope readings about the device's Y axis into a signed
 * angle and shows its size on the progress bar, whose maximum is the threshold. Once the angle's
 * magnitude passes the threshold, the view pauses itself and calls the trigger listener, so it
 * fires once per twist. When the window regains focus, the angle and the bar are cleared.
 */
package com.calrizo.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calrizo.R;
import com.calrizo.biz.widget.sway.CalrizoSwayProgressBar;
import com.calrizo.sensor.SwayTrigger;

/**
 * 扭一扭交互视图：手机绕竖轴（陀螺仪 Y 轴）扭动的角度超过广告配置的阈值时通知一次；
 * 窗口重新获得焦点后重新计算。
 */
public class TwistShakeView extends LinearLayout {
    public CalrizoSwayProgressBar swayProgressBar;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    // The angle turned since the last reset, in degrees, and the time of the reading it counts up to.
    public float twistAngle;
    public long lastTimestamp;
    /**
     * Threshold in degrees. It stays 24 until setConfigShakeRaft sets another value, and it is
     * also the bar's maximum.
     */
    public double configAngle = 24;
    public boolean paused;
    public SwayTrigger.Listener triggerListener;

    public TwistShakeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calrizo_widget_swag_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        swayProgressBar = findViewById(R.id.calrizo_sway_progressbar);
        swayProgressBar.setMaxProgress((float) configAngle);
    }

    /**
     * The ad's value maps to degrees as for the sway: 13 gives 24; results outside 12..48 give 24.
     */
    public void setConfigShakeRaft(double configShakeRaft) {
        // For example, 26 gives 26 / 13 * 24 = 48, which is kept. 6.5 gives 12, also kept. 27
        // gives about 49.8, which falls back to 24.
        configAngle = configShakeRaft / 13 * 24;
        if (configAngle < 12 || configAngle > 48) {
            configAngle = 24;
        }
        swayProgressBar.setMaxProgress((float) configAngle);
    }

    public void setSwayTriggerListener(SwayTrigger.Listener listener) {
        this.triggerListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The gyroscope gives the turning speed in rad/s; the angle is its sum over time.
                if (!paused && lastTimestamp != 0) {
                    // Rate times elapsed nanoseconds divided by 1e9 gives radians, which are then
                    // converted to degrees. For example, 0.5 rad/s over 20 ms adds about 0.57
                    // degrees.
                    twistAngle += (float) Math.toDegrees(event.values[1] * (event.timestamp - lastTimestamp) / 1e9);
                    // The bar shows the magnitude capped at the threshold, so a twist in either
                    // direction fills it.
                    swayProgressBar.setCurrentProgress((float) Math.min(Math.abs(twistAngle), configAngle));
                    swayProgressBar.setOrientation(twistAngle > 0 ? 1 : 0);
                    swayProgressBar.postInvalidate();
                    if (Math.abs(twistAngle) > configAngle) {
                        // Pausing stops the angle from growing further, so the listener is called
                        // once until focus returns.
                        paused = true;
                        if (triggerListener != null) {
                            triggerListener.onTrigger();
                        }
                    }
                }
                // Recorded on every event, paused or not. After a reset to 0, the next event only
                // sets this baseline and adds no angle.
                lastTimestamp = event.timestamp;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sensorManager.unregisterListener(sensorListener);
        // Clearing the timestamp keeps the time spent detached from counting as turning after
        // reattach. The angle itself is kept.
        lastTimestamp = 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus (the landing page opened) pauses; regaining it starts a fresh twist.
        if (!hasWindowFocus) {
            paused = true;
        } else if (paused) {
            paused = false;
            twistAngle = 0;
            lastTimestamp = 0;
            swayProgressBar.setCurrentProgress(0);
            swayProgressBar.postInvalidate();
        }
    }
}
