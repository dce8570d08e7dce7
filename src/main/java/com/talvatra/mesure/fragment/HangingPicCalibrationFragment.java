/*
 * Shows a live camera preview under a calibration overlay and drives the overlay with a tilt angle
 * computed from the accelerometer. onCreate records the display rotation and looks up the
 * accelerometer. onResume opens the camera through TorchManager, hands it to the preview, starts
 * the preview and registers the listener. onPause releases the camera and unregisters the
 * listener, so the camera and the sensor updates run between resume and pause. The listener turns
 * the x and y gravity components into degrees, corrected by the rotation captured at creation.
 */
package com.talvatra.mesure.fragment;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.CameraPreView;
import com.talvatra.mesure.widget.PicCalibrationLayout;

import java.util.Objects;

import app.core.TorchManager;

public class HangingPicCalibrationFragment extends MainActivityFragment {
    private int uiRot;
    private SensorManager mySensorManager;
    private Sensor accSensor;
    private PicCalibrationLayout picCalibrationLayout;
    private CameraPreView cameraPreView;
    private final SensorEventListener mSensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float x = event.values[0];
                float y = event.values[1];


                // Length of the gravity vector projected on the screen plane, used to turn y into
                // a cosine.
                double angle = Math.sqrt(x * x + y * y);
                double ra = y / angle;
                // Rounding can push the ratio slightly outside [-1, 1], where Math.acos would
                // return NaN.
                if (ra > 1) {
                    ra = 1;
                } else if (ra < -1) {
                    ra = -1;
                }

                double radian = Math.acos(ra);
                // acos only yields 0..π, so a negative x mirrors the result into π..2π; e.g. x =
                // 9.8, y = 0 gives 90 degrees, and x = -9.8, y = 0 gives 270.
                if (x < 0) {
                    radian = (2 * Math.PI - radian);
                }

                // uiRot is a Display rotation constant from 0 to 3, each step a quarter turn; with
                // uiRot = 1 the 90 degree case above becomes 0, so the result can also be
                // negative.
                radian = radian - Math.PI / 2 * uiRot;
                float degrees = (float) (radian * 180 / Math.PI);
                picCalibrationLayout.setDegrees(degrees);
            }

        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void initCameraPreView() {
        Camera c = TorchManager.openCamera(HangingPicCalibrationFragment.class.getName());
        if (c != null) {
            //todo 根据屏幕方向确定
            c.setDisplayOrientation(90);
            cameraPreView.setCamera(c);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hanging_wall;
    }

    @Override
    public void initView(View focusView) {
        picCalibrationLayout = focusView.findViewById(R.id.pic_calibration_view);
        cameraPreView = focusView.findViewById(R.id.camera_pre_view);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        WindowManager windowService = activity.getWindowManager();
        if (windowService != null) {
            Display display = windowService.getDefaultDisplay();
            if (display != null) {
                // Read once here; later rotation changes are not picked up while the fragment
                // lives.
                uiRot = display.getRotation();
            }
        }
        mySensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (mySensorManager != null) {
            accSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        TorchManager.releaseCamera();
        mySensorManager.unregisterListener(mSensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        initCameraPreView();
        // startPreview throws a RuntimeException when the camera cannot begin previewing; catching
        // it lets resume go on to the sensor registration.
        Camera camera = TorchManager.openCamera(HangingPicCalibrationFragment.class.getName());
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // Without an accelerometer no listener is registered and the overlay receives no angles.
        if (accSensor != null) {
            mySensorManager.registerListener(mSensorListener, accSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
