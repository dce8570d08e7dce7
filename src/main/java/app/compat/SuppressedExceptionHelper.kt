/*
 * Sends suppressed-exception handling to the platform Throwable methods when the runtime SDK level
 * is 19 or higher, and otherwise to the ThrowableCompat base implementation. The SDK level is read
 * once, when BuildSdkVersion is first accessed, and that value is used for all later checks.
 */
package app.compat

import ci.ThrowableCompat

open class SuppressedExceptionHelper : ThrowableCompat() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    override fun getSuppressed(exception: Throwable): List<Throwable> {
        return if (isSdkAtLeast(19)) {
            exception.suppressed.asList()
        } else {
            super.getSuppressed(exception)
        }
    }

    fun isSdkAtLeast(version: Int): Boolean {
        val b = BuildSdkVersion.sdkVersion
        // An unknown level counts as new enough, so runtimes without android.os.Build use the
        // platform methods directly.
        return b == null || b >= version
    }

    object BuildSdkVersion {
        // Build.VERSION.SDK_INT read through reflection; null when unavailable or not positive
        @JvmField
        val sdkVersion: Int?

        init {
            var sdkVersion: Int? = null
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkInt = buildVersionClass.getField("SDK_INT").get(null) as? Int
                if (sdkInt != null && sdkInt > 0) {
                    sdkVersion = sdkInt
                }
            } catch (t: Throwable) {
                sdkVersion = null
            }
            this.sdkVersion = sdkVersion
        }
    }
}
