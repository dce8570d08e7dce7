/*
 * Keeps one process-wide ARCore Session and drives its lifecycle: getSession creates it on demand,
 * pauseSession and resumeSession forward to it, and closeSession releases it so the next
 * getSession builds a new one. Creation first asks ARCore to install or update itself, then checks
 * device support, and turns each failure type into a localized toast shown on the main thread. The
 * session, the stored context and the install-request flag are shared instance state, so callers
 * are expected to go through the singleton from getInstance.
 */
package ar.valsarex;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.FatalException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;
import com.talvatra.biz.second.R;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

/**
 * @description: ArCoreSession管理
 */

public class ArCoreSessionManager {
    public static String TAG = "c";
    public Context appContext;
    public Session session;
    /**
     * Set once ARCore reports that an install prompt was started; later requestInstall calls then
     * pass false so the user is not prompted again.
     */
    public boolean installRequested;


    /**
     * Holder class: INSTANCE is built when the holder is first loaded, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final ArCoreSessionManager INSTANCE = new ArCoreSessionManager();
        public static ArCoreSessionManager get(){
            return INSTANCE;
        }
    }
    public static ArCoreSessionManager getInstance(){
        return SingletonHolder.get();
    }

    // 检测权限
    public static boolean hasCameraPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
    public void closeSession(){
        if (session != null){
            session.close();
            session = null;
            LogUtils.e(TAG + ":closeSession");
        }
    }
    /**
     * Can still return null when creation did not finish, for example after an install prompt, an
     * unsupported device or a caught exception.
     */
    public Session getSession(Context context){
        if (session == null){
            createSession(context);
        }
        return session;
    }
    public void createSession(Context context){
        appContext = context;
        Exception exception = null;
        String message = null;
        // The context must be an Activity; this cast runs before the try block, so a wrong type
        // throws ClassCastException to the caller instead of showing a toast.
        Activity activity = (Activity) context;
        try {
            // INSTALL_REQUESTED returns early and leaves session unset; a later getSession call
            // retries creation.
            switch (ArCoreApk.getInstance().requestInstall(activity,
                    !installRequested)) {
                case INSTALL_REQUESTED:
                    installRequested = true;
                    return;
                case INSTALLED:
                    break;
            }
            if (!ArSupportChecker.isSupported(activity)) {
                ArSupportChecker.showNotSupported(activity);
            }else {
                session = new Session(context);
                session.resume();
                // An empty message marks success, so the isEmpty check below shows no toast.
                message = "";
            }

        } catch (UnavailableDeviceNotCompatibleException e) {
            exception = e;
            message = context.getString(R.string.not_support_for_not_compatible);
        } catch (UnavailableArcoreNotInstalledException e) {
            exception = e;
            message = context.getString(R.string.install_ar_core);
        } catch (UnavailableSdkTooOldException e) {
            exception = e;
            message = context.getString(R.string.update_app);
        } catch (UnavailableApkTooOldException e) {
            exception = e;
            message = context.getString(R.string.update_ar_core);
        } catch (CameraNotAvailableException e) {
            exception = e;
            message = context.getString(R.string.not_support_for_camera_eroor);
        } catch (FatalException e) {
            exception = e;
            message = context.getString(R.string.request_ar_rapidly);
        } catch (UnavailableUserDeclinedInstallationException e){
            exception = e;
            message = context.getString(R.string.install_ar_core_reject);
        } catch (ActivityNotFoundException e){
            exception = e;
            message = context.getString(R.string.not_support_comment_just);
        } catch (Exception e){
            exception = e;
            message = e.toString();
        }
        if (!TextUtils.isEmpty(message)) {
            LogUtils.e(exception + ":" + message);
            // Copying into text gives the anonymous Runnable an effectively final value, since
            // message is reassigned above.
            String text = message;
            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }
    public void pauseSession() {
        if (session != null){
            session.pause();
            LogUtils.e(TAG + ":pauseSession");
        }
    }
    public void resumeSession() {
        try {
            if (session != null){
                session.resume();
                LogUtils.e(TAG + ":resumeSession");
            }
        } catch (CameraNotAvailableException e) {
            // appContext is non-null here because session is only assigned inside createSession,
            // which sets appContext first.
            String message = appContext.getString(R.string.not_support_for_camera_eroor);
            Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
            Log.e(TAG, "Camera not available. Please restart the app.");
            // Dropping the reference makes the next getSession call create a fresh session.
            session = null;
        }
    }

}
