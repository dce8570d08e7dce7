package com.talvatra.mesure.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Base of the screens that need runtime permissions: each check runs the caller's Runnable once
 * the permission is granted, or its other Runnable when it is refused.
 */
public class PermissionActivity extends AppCompatActivity {

    private Runnable onPermissionGranted;
    private Runnable onPermissionDenied;

    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    public void checkCameraPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.CAMERA);
    }

    public void checkRecordAudioPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.RECORD_AUDIO);
    }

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
     * Runs onGranted at once when every permission is already held; otherwise asks for them and
     * runs onGranted or onDenied (either may be null) with the user's answer.
     */
    private void checkPermissionAndRequest(Runnable onGranted, Runnable onDenied, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted = onGranted;
                onPermissionDenied = onDenied;
                permissionLauncher.launch(permissions);
                return;
            }
        }
        if (onGranted != null) {
            onGranted.run();
        }
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        Runnable next = !result.isEmpty() && !result.containsValue(false) ? onPermissionGranted : onPermissionDenied;
        onPermissionGranted = null;
        onPermissionDenied = null;
        if (next != null) {
            next.run();
        }
    }
}
