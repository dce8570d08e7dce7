package permissionrequest

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import permission.PermissionCallback
import permission.PermissionRequester

/**
 * Asks for permissions through PermissionRequester and emits once: true when all of them are
 * granted, false otherwise. The request runs on the main thread whatever the subscriber's thread.
 */
class RxPermissionRequester(private val activity: FragmentActivity) {

    /**
     * Emits true only when all are granted. Any denial emits false and completes, even when some
     * were granted. With no permissions it emits true at once.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            val requester = PermissionRequester(activity)
            permissions.forEach { requester.permission(it) }
            requester.request(object : PermissionCallback {
                // A partial grant emits nothing here; onDenied follows and emits false.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            })
        }.subscribeOn(AndroidSchedulers.mainThread())
    }
}
