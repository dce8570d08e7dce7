/*
 * Determines whether the calling process is the app's main process by matching its pid against
 * ActivityManager's running processes. Results are cached per pid, and negative results are cached
 * as well.
 */
package util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.SparseBooleanArray

public class ProcessChecker {
    /**
     * Maps a pid to its earlier answer.
     */
    val pidCache = SparseBooleanArray()

    fun isMainProcess(context: Context): Boolean {
        val currentPid = Process.myPid()
        // indexOfKey is negative for absent keys, so a cached false is still returned here.
        if (pidCache.indexOfKey(currentPid) > -1) {
            return pidCache.get(currentPid)
        }

        val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.runningAppProcesses?.forEach {
            if (it.pid == currentPid) {
                val currentProcName = it.processName
                val mainProcName = context.packageName
                if (mainProcName == currentProcName) {
                    pidCache.put(currentPid, true)
                    return true
                }
            }
        }
        // Reached when runningAppProcesses is null, the pid is not listed, or the process name
        // differs from the package name.
        pidCache.put(currentPid, false)
        return false
    }
}
