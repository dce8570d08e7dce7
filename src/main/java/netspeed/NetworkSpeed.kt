/*
 * Samples the active network's reported link bandwidth once a second on a background thread named
 * net_speed. It keeps a running average of those samples in two shared fields. startMonitoring
 * interrupts any earlier thread before starting a new one, and stopMonitoring ends the loop by
 * interrupting it.
 */
package netspeed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build

import androidx.core.content.ContextCompat

@Suppress("unused")
object NetworkSpeed {
    @JvmField
    var netSpeedThread : Thread? = null
    /**
     * A value of -1 means no sample has been taken yet; other values are in kbps, as
     * NetworkCapabilities reports them.
     */
    @JvmStatic
    var downloadSpeed : Int = -1
    @JvmStatic
    var uploadSpeed : Int = -1
    @JvmStatic
    fun stopMonitoring() {
        if (null != netSpeedThread) {
            try {
                netSpeedThread?.interrupt()
            } catch (t : Throwable) { }
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun startMonitoring(context: Context) {
        // Does nothing below API 23 or without ACCESS_NETWORK_STATE, and in that case any earlier
        // thread keeps running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            stopMonitoring()
            netSpeedThread = Thread({
                do {
                    if (Thread.interrupted()) {
                        break
                    }
                    try {
                        // An interrupt during the sleep throws InterruptedException, which ends
                        // the loop.
                        Thread.sleep(1000)
                    } catch (e : Exception) {
                        break
                    }
                    val nwk = connectivityManager.activeNetwork
                    val nc = connectivityManager.getNetworkCapabilities(nwk)
                    if (null != nc) {
                        val newDownloadSpeed = nc.linkDownstreamBandwidthKbps
                        val newUploadSpeed = nc.linkUpstreamBandwidthKbps
                        if (downloadSpeed == -1) {
                            downloadSpeed = 0
                        }
                        if (uploadSpeed == -1) {
                            uploadSpeed = 0
                        }
                        // Each new reading is averaged with the previous average. Starting from 0,
                        // a 1000 kbps reading gives 500, and a second 1000 kbps reading gives 750.
                        downloadSpeed = (downloadSpeed + newDownloadSpeed) / 2
                        uploadSpeed = (uploadSpeed + newUploadSpeed) / 2
                    }
                } while (true)
            }, "net_speed")
            netSpeedThread!!.start()
        }
    }
}
