/*
 * Tracks the most recently created activity through application lifecycle callbacks, and only
 * receives events once registered with Application.registerActivityLifecycleCallbacks. Only the
 * created and destroyed events change state, and every other callback is empty.
 */
package com.talvatra.lib.arouter.service.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityStackCallback : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the field only when the destroyed activity is the tracked one, so destroying an
        // older activity keeps the newer reference. It stays null afterwards, even if other
        // activities remain, until another is created.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}
