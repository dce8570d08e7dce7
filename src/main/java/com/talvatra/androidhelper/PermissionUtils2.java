/*
 * Wraps Android runtime-permission calls for an Activity: it checks whether the camera,
 * storage-write or any named permission is granted, asks the system for permissions, and opens
 * this app's system settings page. A check returns true only for PERMISSION_GRANTED, and every
 * other result counts as not granted. Each request passes a code that the system hands back to the
 * Activity's permission-result callback, which must compare it with these constants to tell the
 * requests apart.
 */
package com.talvatra.androidhelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionUtils2 {
  /**
   * The camera and storage requests rely on these two codes being distinct.
   */
  public static final int CAMERA_REQUEST_CODE = 0;
  public static final int STORAGE_REQUEST_CODE = 1;

  /**
   * 要动态申请的拍照权限
   */
  public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

  /**
   * 要动态申请的存储写入权限
   */
  public static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

  /**
   * 判断是否有拍照权限
   */
  public static boolean hasCameraPermission(Activity act) {
    if (ContextCompat.checkSelfPermission(act, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断是否有权限
   */
  public static boolean hasPermission(Activity act, String permission) {
    if (ContextCompat.checkSelfPermission(act, permission) == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * 是否有读写存储权限
   */
  public static boolean hasStoragePermission(Activity act) {
    if (ContextCompat.checkSelfPermission(act, WRITE_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 跳转到设置-权限页面
   */
  public static void openAppSettings(Activity act) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package" scheme with this app's package name makes the details screen open for this
    // app, where permissions can be changed by hand.
    intent.setData(Uri.fromParts("package", act.getPackageName(), null));
    act.startActivity(intent);
  }


  public static void requestCameraPermission(Activity act) {
    ActivityCompat.requestPermissions(act, new String[]{CAMERA_PERMISSION}, CAMERA_REQUEST_CODE);
  }


  /**
   * The caller picks the code, and reusing 0 or 1 makes its result look like a camera or storage
   * result.
   */
  public static void requestPermissions(Activity act, String[] permissions, int requestCode) {
    ActivityCompat.requestPermissions(act, permissions, requestCode);
  }

  public static void requestStoragePermission(Activity act) {
    ActivityCompat.requestPermissions(act, new String[]{WRITE_STORAGE_PERMISSION}, STORAGE_REQUEST_CODE);
  }

}
