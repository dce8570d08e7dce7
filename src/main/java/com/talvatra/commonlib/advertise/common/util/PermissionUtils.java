/*
 * Static helpers that check whether runtime permissions are granted to the current process and ask
 * an activity to request them. On API levels below 23, both checks report every permission as
 * granted.
 */
package com.talvatra.commonlib.advertise.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

public class PermissionUtils {

  /**
   * 请求的权限是否都已被允许
   */
  public static boolean checkPermission(Context context, String[] permissions) {
    // An empty array skips the loop and yields true. Otherwise the first denied permission is
    // logged and ends the check with false.
    if (Build.VERSION.SDK_INT < 23) {
      return true;
    }
    for (String permission : permissions) {
      if (context.checkPermission(permission, android.os.Process.myPid(),
          android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
        LogUtils.w("required permission not granted . permission = " + permission);
        return false;
      }
    }
    return true;
  }


  /**
   * 通过反射调用 Context.checkSelfPermission
   */
  public static boolean checkSelfPermission(Context context, String permission) {
    try {
      if (Build.VERSION.SDK_INT >= 23) {
        // Looked up by reflection. If the lookup or the call throws, the exception is printed and
        // the method still returns true.
        Method checkSelfPermissionMethod = Context.class
            .getMethod("checkSelfPermission", new Class[]{String.class});
        int result = ((Integer) checkSelfPermissionMethod
            .invoke(context, new Object[]{permission})).intValue();
        if (result != 0) {
          return false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }


  /**
   * 请求权限
   */
  public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
    // The result arrives in the activity's onRequestPermissionsResult, tagged with the same
    // requestCode.
    ActivityCompat.requestPermissions(activity, permissions, requestCode);
  }

}
