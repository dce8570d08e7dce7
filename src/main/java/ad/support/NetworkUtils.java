/*
 * Offers two static checks: whether the current process is the app's main one, and whether the
 * active network runs over Wi-Fi. Both read Android system services and keep no state.
 */
package ad.support;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;

/**
 * Process and network checks of the calrizo SDK.
 */
public class NetworkUtils {

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        // If this lookup gives null, the name is searched among the running app processes by
        // matching this process's pid.
        String processName = Application.getProcessName();
        if (processName == null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        // If no name can be found at all, the process is treated as the main one.
        return processName == null || processName.equals(context.getPackageName());
    }

    public static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Only the active network's transports are checked. So false covers no context, no active
        // network and missing capabilities as well as a non-Wi-Fi link.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
