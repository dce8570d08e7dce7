/*
 * Detects a shake from accelerometer samples and reports it to a ShakeListener on the main thread,
 * while rotating an icon back and forth as a prompt. Attaching to a window calls startSensing,
 * which builds the sensor listener, fetches the sensor and vibrator services and starts the
 * animation. Detaching calls release, which unregisters the listener, stops the animation and
 * vibration, and drops the handler. Each sample is compared with the previous one, and a large
 * enough change calls shakeNow, which sets the shared suspended flag, vibrates and posts the
 * callback. Window focus and visibility changes reset suspended and the last-sample fields.
 */
package com.calrizo.sensor;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrizo.R;

/**
 * 描述：摇一摇交互试图
 */
@SuppressLint({"AppCompatCustomView"})
public class ShakeView extends LinearLayout {
    public SensorEventListener sensorListener;
    // While this is true, onSensorChanged ignores samples. shakeNow sets it, and only a window
    // focus or visibility change clears it, so at most one shake fires between such changes.
    public boolean suspended;
    // Zero means unset, in which case getLimit uses 13.
    public double shakeThreshold = 0;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public ImageView shakeIcon;
    public ObjectAnimator shakeAnimator;
    // The previous accelerometer reading. All three at zero means the next sample only sets a
    // baseline.
    public float lastX, lastY, lastZ;
    public ShakeListener listener;
    public Vibrator vibrator;
    public Handler handler = createHandler();

    private Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what code 2 is the delayed shake message posted by shakeNow.
                if (msg.what == 2 && listener != null) {
                    listener.onShake();
                }
                super.handleMessage(msg);
            }
        };
    }

    public ShakeView(Context context) {
        super(context);
        initView();
    }

    private double getLimit() {
        return shakeThreshold > 0 ? shakeThreshold : 13;
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.calrizo_widget_shake_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        shakeIcon = view.findViewById(R.id.calrizo_widget_iv_shake);
    }

    /**
     * 释放资源
     */
    public final void release() {
        // Removing pending messages also drops a shake posted by shakeNow less than 100 ms
        // earlier, so its onShake does not arrive.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener, accelerometer);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clearing the sensor fields makes the next startSensing fetch the service again and
        // register a fresh listener.
        sensorManager = null;
        sensorListener = null;
        accelerometer = null;
        stopShakeAnimation();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public final void shakeNow() {
        if (handler != null) {
            // Suspending first stops later samples from triggering again while the callback is
            // pending.
            suspended = true;
            // The 100 ms delay delivers onShake through the main-looper handler rather than from
            // inside the sensor callback.
            handler.sendEmptyMessageDelayed(2, 100);
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                if (vibrator != null && handler != null && suspended) {
                    // The pattern waits 200 ms, then vibrates for 300 ms; a repeat index of -1
                    // plays it once.
                    vibrator.vibrate(new long[]{200, 300}, -1);
                }
            }
        }
    }

    public final void startShakeAnimation() {
        // Create shaking animation
        shakeAnimator = ObjectAnimator.ofFloat(shakeIcon, ROTATION, 15f, -15f, 15f);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setDuration(800);
        shakeAnimator.start();
    }

    // Called on each attach. It recreates the handler if release dropped it and always replaces
    // sensorListener with a new instance.
    public final void startSensing() {
        if (handler == null) {
            handler = createHandler();
        }
        sensorListener = new SensorEventListener() {

            @SuppressLint("MissingPermission")
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (suspended) {
                    return;
                }
                try {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    if (lastX == 0 && lastY == 0 && lastZ == 0) {
                        lastX = x;
                        lastY = y;
                        lastZ = z;
                        return;
                    }
                    float dx = x - lastX;
                    float dy = y - lastY;
                    float dz = z - lastZ;
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                    // This is the length of the change between consecutive samples, in m/s². For
                    // example, deltas of 10, 8 and 5 give sqrt(189) ≈ 13.75, which exceeds the
                    // default 13.
                    double speed = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (speed > getLimit()) {
                        shakeNow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        if (sensorManager == null) {
            sensorManager = (SensorManager) getContext().getSystemService(getContext().SENSOR_SERVICE);
        }
        // The vibrator is fetched only when VIBRATE is granted. shakeNow checks the permission
        // again and skips vibrating if the vibrator is null.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The fourth argument is the maximum report latency in microseconds, so the system may
        // batch samples for up to 50 ms.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, 50000);
        startShakeAnimation();
    }

    public final void stopShakeAnimation() {
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.end();
        }
        shakeAnimator = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSensing();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        suspended = !hasWindowFocus;
        if (hasWindowFocus) {
            lastX = 0;
            lastY = 0;
            lastZ = 0;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE suspends. VISIBLE and INVISIBLE both resume sensing and reset the baseline, so
        // the gap between samples is not read as a shake.
        suspended = (visibility == View.GONE);
        if (!suspended) {
            lastX = 0;
            lastY = 0;
            lastZ = 0;
        }
    }

    public interface ShakeListener {
        void onShake();
    }

    // Limits outside 6.5 to 26 inclusive fall back to 13; for example, 30 gives 13 and 8 gives 8.
    public void setConfigShakeRaft(double limit) {
        this.shakeThreshold = 13;
        if (limit >= 6.5 && limit <= 26) {
            this.shakeThreshold = limit;
        }
    }

    public void setShakeTriggerListener(ShakeListener listener) {
        this.listener = listener;
    }
}
