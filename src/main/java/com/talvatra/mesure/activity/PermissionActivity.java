package com.talvatra.mesure.activity;

import android.Manifest;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import permission.PermissionRequester;

/**
 * Base of the screens that need runtime permissions: each check runs the caller's Runnable once
 * the permission is granted, or its other Runnable when it is refused.
 */
public class PermissionActivity extends AppCompatActivity {

    public void checkCameraPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.CAMERA);
    }

    public void checkRecordAudioPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Fine and coarse location are asked for in one request.
     */
    public void checkLocationPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * From Android 10 on the app writes its own external folders without a permission (and the
     * system no longer grants WRITE_EXTERNAL_STORAGE), so onGranted runs at once there.
     */
    public void checkExternalStoragePermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted.run();
            return;
        }
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Every check goes through this one call, whether it asks for one permission or several.
     */
    private void checkPermissionAndRequest(Runnable onGranted, Runnable onDenied, String... permissions) {
        PermissionRequester.request(this, onGranted, onDenied, permissions);
    }
}
