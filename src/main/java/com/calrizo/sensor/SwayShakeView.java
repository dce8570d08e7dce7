/*
 * Shows a phone icon on an endless sway animation above a progress bar, and turns
 * orientation-sensor readings into tilt progress that fires a shake callback. Attaching to a
 * window creates the main-thread handler, registers the sensor listener and starts the animation,
 * and detaching undoes all of it through release. The first usable reading sets a baseline, and
 * later readings are measured against it. Passing the allowed angle either way calls startShake,
 * which pauses processing, vibrates and posts a delayed message that the handler turns into
 * onTrigger. Focus and visibility changes pause processing and, on resume, reset the baseline.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrizo.R;
import com.calrizo.biz.widget.sway.CalrizoSwayProgressBar;

public class SwayShakeView extends LinearLayout {
    public ImageView phoneIcon;
    public CalrizoSwayProgressBar swayProgressBar;
    public SensorEventListener sensorListener;
    /**
     * Offset added to every X reading once the baseline lies near the 0/360 seam, so readings on
     * both sides of the seam stay comparable.
     */
    public float incXAngle = 0;
    /**
     * -361 marks that no baseline has been captured yet; reset restores it.
     */
    public float angleX = -361;
    public float angleZ = -361;
    public double configAngle = 0;
    public boolean paused;
    public ObjectAnimator rotateAnimator;
    public Sensor sensor;
    public SensorManager sensorManager;
    public Vibrator vibrator;
    public int counter = 1;
    //摇一摇成功通知
    public SwayTrigger.Listener triggerListener;
    /**
     * Built on the main looper, so onTrigger is delivered on the UI thread; release sets it to
     * null and onAttachedToWindow recreates it.
     */
    public Handler handler = createHandler();

    private Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // In this class, message 2 is posted only by startShake, 100 ms after the limit is
                // crossed.
                if (msg.what == 2) {
                    if (triggerListener != null) {
                        triggerListener.onTrigger();
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    public SwayShakeView(Context context) {
        super(context);
        initView();
    }

    /**
     * 配置摇一摇允许的offset范围
     */
    private float getMaxAngle() {
        // A non-positive configAngle counts as unset, so 0 gives 24 degrees; setConfigShakeRaft
        // otherwise keeps it within 12..48.
        float maxAngle = configAngle > 0 ? (float) configAngle : 24.0f;
        return maxAngle;
    }

    public final void updateProgress(float angle) {
        // Changes within half a degree are skipped so jitter does not redraw the bar; the bar gets
        // the magnitude, and the sign picks orientation 1 for positive and 0 for negative.
        if (Math.abs(angle) <= .5) {
            return;
        }
        swayProgressBar.setCurrentProgress(Math.abs(angle));
        swayProgressBar.setOrientation(angle > 0 ? 1 : 0);
        swayProgressBar.postInvalidate();
    }

    /**
     * View从Window退出时注销回调并销毁相关资源
     */
    public final void release() {
        if (handler != null) {
            // Dropping pending messages means a shake posted just before detaching never reaches
            // the listener, and the null handler makes startShake do nothing until reattached.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener, sensor);
        }
        sensorManager = null;
        sensorListener = null;
        sensor = null;
        cancelRotateAnimation();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public final void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.calrizo_widget_swag_view, this, true);
        this.setOrientation(LinearLayout.VERTICAL); //设置内部元素垂直布局
        this.setGravity(Gravity.CENTER);
        phoneIcon = view.findViewById(R.id.calrizo_widget_iv_phone);
        swayProgressBar = view.findViewById(R.id.calrizo_sway_progressbar);
        // configAngle is still 0 here, so the maximum is 24 until setConfigShakeRaft updates the
        // bar.
        swayProgressBar.setMaxProgress(getMaxAngle());
    }

    /**
     * 每次重新激活都会重置摇一摇状态
     */
    public final void reset() {
        // Restoring the -361 sentinels and the counter makes the next readings discard three
        // events and capture a fresh baseline.
        incXAngle = 0;
        angleX = -361;
        angleZ = -361;
        counter = 1;
        if (swayProgressBar != null) {
            swayProgressBar.setCurrentProgress(0.0f);
            swayProgressBar.postInvalidate();
        }
    }

    /**
     * 执行手机图标晃动动画
     */
    public final void startRotateAnimation() {
        // Keyframes swing the icon out to -30 and +30 degrees with damped wobbles back to 0,
        // spread linearly over 3 s and repeated until cancelRotateAnimation.
        rotateAnimator = ObjectAnimator.ofFloat(phoneIcon, View.ROTATION, -15f, -25f, -30f, -30f, 0f, 3f,
                -3f, 2f, -2f, 1f, -1f, 0f, 0f, 5f, 15f, 25f, 30f, 30f, 0, -3f, 3f, -2f, 2f, -1f, 1f, 0, 0f
        );
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(3000);
        rotateAnimator.start();
    }

    /**
     * 注册传感器事件和动画执行
     */
    public final void registerSensor() {
        sensorListener = new SensorEventListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSensorChanged(SensorEvent event) {
                // paused is set by startShake and by losing focus or visibility; while it is set,
                // readings are ignored entirely.
                if (paused) {
                    return;
                }
                // 避免初始值不正确导致问题
                if (counter <= 3 && angleX == -361) {
                    counter++;
                    return;
                }
                try {
                    float[] values = event.values;
                    if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
                        return;
                    }
                    float oX = values[0];
                    float oZ = values[2];
                    float maxAngle = getMaxAngle();
                    // Baseline capture: this reading only records the reference angles and returns
                    // without updating progress.
                    if (angleX == -361 && angleZ == -361) {
                        angleX = oX;
                        //解决角度跳变问题 统一 -值和+值转化
                        if (oX > 360 - maxAngle || oX < maxAngle) {
                            incXAngle = maxAngle * 2;
                            oX += incXAngle;
                            angleX = oX % 360;
                            Log.e("jdoe", "incXAngele = " + incXAngle);
                        }
                        angleZ = oZ;
                        return;
                    }
                    float offsetX = 0;
                    // Each later X reading gets the same shift as the baseline, so both are in one
                    // frame.
                    if (incXAngle > 0) {
                        oX += incXAngle;
                        oX = oX % (360);
                    }
                    offsetX = angleX - oX;
                    float offsetZ = angleZ - oZ;
                    // The axis with the larger change wins, and ties go to Z; the X offset is
                    // negated, so offsetX -20 gives angle 20 and orientation 1.
                    float angle = Math.abs(offsetX) > Math.abs(offsetZ) ? offsetX : offsetZ;
                    if (angle == offsetX) {
                        angle = -offsetX;
                    }
                    // Beyond the limit either way, the bar is pinned to full in that direction and
                    // startShake fires, which pauses processing until a reset.
                    if (!(Math.abs(angle) <= maxAngle)) {
                        if (angle > maxAngle) {
                            updateProgress(getMaxAngle());
                            startShake();
                        } else {
                            updateProgress(-getMaxAngle());
                            startShake();
                        }
                    } else {
                        updateProgress(angle);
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
            Context context = getContext();
            sensorManager = (SensorManager) context.getSystemService(getContext().SENSOR_SERVICE);
        }
        //震动控制
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
            }
        }
        // Samples at SENSOR_DELAY_NORMAL with events batched for up to 50,000 microseconds; each
        // attach registers a new listener, and release unregisters it on detach.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL, 50000);
        startRotateAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // release nulled the handler on the last detach, so a reattached view needs a fresh one
        // before shakes can be posted.
        if (handler == null) {
            handler = createHandler();
        }
        registerSensor();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus resets the baseline only after a pause; if the view was not paused, the
        // current baseline is kept.
        if (!hasWindowFocus) {
            paused = true;
        } else {
            if (!paused) {
                return;
            }
            paused = false;
            reset();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE pauses; INVISIBLE counts as visible here and resumes like VISIBLE.
        if (visibility == View.GONE) {
            paused = true;
        } else {
            if (!paused) {
                return;
            }
            paused = false;
            reset();
        }
    }

    public final void cancelRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            // end() leaves the icon at the last keyframe, 0 degrees.
            rotateAnimator.end();
        }
        phoneIcon.clearAnimation();
        rotateAnimator = null;
    }

    public final void startShake() {
        if (handler != null) {
            paused = true;
            // The listener is called 100 ms later on the main thread; the pattern {200, 300} waits
            // 200 ms, then vibrates for 300 ms, and -1 means no repeat.
            handler.sendEmptyMessageDelayed(2, 100);
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                if (vibrator != null && handler != null && paused) {
                    long[] pattern = new long[]{200, 300};
                    vibrator.vibrate(pattern, -1);
                }
            }

        }
    }

    public void setConfigShakeRaft(double configShakeRaft) {
        double tepLFactor = 13;
        double tepHFactor = 24;
        // Scales by 24/13, so 13 gives 24 degrees, 6.5 gives 12 and 26 gives 48; results outside
        // 12..48, such as 30 giving about 55.4, fall back to 24.
        configAngle = (configShakeRaft / tepLFactor) * tepHFactor;
        if (configAngle >= 12 && configAngle <= 48) {
        } else {
            configAngle = 24;
        }
        // Keeps the bar's maximum equal to the limit that onSensorChanged uses.
        if (this.swayProgressBar != null) {
            this.swayProgressBar.setMaxProgress(getMaxAngle());
        }
    }

    public void setSwayTriggerListener(SwayTrigger.Listener swayTriggerCallBack) {
        this.triggerListener = swayTriggerCallBack;
    }


}
