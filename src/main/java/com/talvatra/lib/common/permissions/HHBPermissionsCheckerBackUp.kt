/*
 * Requests Android runtime permissions for callers and reports the result through a
 * PermissionCallback, as onGranted or as onDenied with the names still denied. In one mode,
 * requestNext walks a PermissionInfo list one permission at a time. Each step resumes from a
 * dialog, Rx or activity-result callback and calls requestNext again with the next index. In the
 * other mode, requestPermissionsTotal asks for the whole list at once or steps through it by
 * re-entering itself. When a PermissionDialogShower has been set, it takes the place of the
 * built-in explanation dialogs. A stored timestamp can suppress repeat prompts for 48 hours,
 * callbackIndexMap keeps the retry position of requestPermissionsTotal between calls, and
 * HostFragmentActivity requests a JSON-passed list and reports to one static listener.
 */
package com.talvatra.lib.common.permissions

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import com.google.gson.reflect.TypeToken
import com.talvatra.lib.common.util.SpUtils
import app.json.JsonUtils
import com.talvatra.commonlib.advertise.common.util.LogUtils
import com.pingan.cardear.module.common.permissions.PermissionChecker2
import com.pingan.cardear.module.common.permissions.PermissionCallback
import com.pingan.cardear.module.common.permissions.PermissionDialogShower
import com.pingan.cardear.module.common.permissions.PermissionTextProvider
import com.pingan.cardear.module.common.permissions.PermissionsNoticeSingleV2Dialog
import com.pingan.cardear.module.common.start.ActivityStart
import dialog.DialogInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.permission.PermissionInfo
import app.permission.PermissionCheckResult
import permissionrequest.RxPermissionRequester
import view.UserTouchAware

object HHBPermissionsCheckerBackUp : PermissionChecker2 {

    /**
     * When this is non-null, each per-permission prompt in requestNext and requestPermissionsTotal
     * goes to it instead of PermissionsNoticeSingleV2Dialog. It is shared by every caller of this
     * singleton.
     */
    private var dialogShower: PermissionDialogShower? = null

    /**
     * Names the SpUtils store that holds the last prompt times. checkOnceIn48Hours declares a
     * local with the same name, so it reaches this one through the qualified name.
     */
    private const val showTimeKey = "permission_show_time"

    /**
     * Posts dialog shows and follow-up requests onto the main thread, so they run after the
     * current UI work has finished.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Gap between showing an explanation dialog and starting the request that follows it.
     * showNoticeDialog doubles it to 400 ms.
     */
    private const val delayMillis = 200L

    /**
     * Returns true only if every permission passes the runtime check, so an empty list gives true.
     * Unlike hasPermission, names containing NOTIFICATION get no special handling here.
     */
    override fun hasAllPermissions(context: Context, permissions: List<String>): Boolean {
        return permissions.all {
            PermissionChecker.checkSelfPermission(
                context,
                it
            ) == PermissionChecker.PERMISSION_GRANTED
        }
    }

    override fun hasPermission(context: Context, permission: String): Boolean {

        // An empty name is reported as not granted.
        if (TextUtils.isEmpty(permission)) return false

        // Any name containing NOTIFICATION, in any case, is answered from whether the app's
        // notifications are enabled rather than from a runtime grant. Below API 24 this branch
        // always returns false.
        return if (permission.contains("NOTIFICATION", true)) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= 24) {
                return manager.areNotificationsEnabled()
            }
            return false
        } else {
            return PermissionChecker.checkSelfPermission(
                context,
                permission
            ) == PermissionChecker.PERMISSION_GRANTED
        }
    }

    override fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        permissionCallback: PermissionCallback
    ) {
        // checkOnce is false here, so the 48-hour throttle is skipped and the empty position is
        // never used.
        requestPermissions(activity, permissions, false, "", permissionCallback)
    }


    override fun requestPermissionsByPosition(
        activity: Activity,
        position: String,
        permissions: List<String>,
        permissionCallback: PermissionCallback
    ) {
        // The position becomes part of the throttle key, so the same permissions asked from
        // another position are throttled separately.
        requestPermissions(activity, permissions, true, position, permissionCallback)
    }

    override fun requestPermissionsTotal(
        activity: FragmentActivity,
        permissions: List<String>,
        desc: String,
        checkOnce: Boolean,
        position: String,
        callback: PermissionCallback
    ) {
        // Grant state is re-read on every call, including re-entries from RetryRequestCallback, so
        // a permission granted in the meantime drops out.
        val deniedList: MutableList<String> = permissions.filter {
            !isPermissionGranted(activity, it)
        }.toMutableList()

        // Removing the stored index ends any retry sequence for this callback.
        if (deniedList.isEmpty()) {
            callbackIndexMap.remove(callback.hashCode())
            callback.onGranted()
            return
        }

        // Only the first call of a sequence honours checkOnce, because RetryRequestCallback
        // re-enters with false.
        if (checkOnce && checkOnceIn48Hours(permissions, position, deniedList, callback)) return

        if (dialogShower != null) {

            // This is the index of the next permission to explain: 0 on the first call, then one
            // past the stored value. With [A, B, C], successive calls show A, B and C at 0, 1 and
            // 2, and the fourth call gets 3 and ends. The index runs over the full permissions
            // list, not only the denied ones.
            var index = callbackIndexMap[callback.hashCode()]?.let{ it + 1} ?: 0

            // Past the last permission, the sequence reports whatever is still denied. The entry
            // is removed, so a later request with the same callback starts again at 0.
            if (index >= permissions.size) {

                if (deniedList.isEmpty()) {
                    callback.onGranted()
                } else {
                    callback.onDenied(deniedList, null)
                }

                callbackIndexMap.remove(callback.hashCode())

                return
            }

            callbackIndexMap[callback.hashCode()] = index

            val permission = permissions[index]
            val info = PermissionTextProvider.getInfoText(activity, permission)

            // Whatever the dialog reports, RetryRequestCallback re-enters this method, which
            // re-checks the grants and moves the index on.
            dialogShower?.showPermissionDialog(
                activity,
                permission,
                info,
                RetryRequestCallback(activity, permissions.toMutableList(), desc, checkOnce, position, callback)
            )

        } else {

            // Without a shower, one explanation showing desc stays up while all permissions are
            // requested together. PermissionRequestSubscriber later dismisses it or hands it on.
            val dialog = PermissionsNoticeSingleV2Dialog(activity)
            dialog.setTitleAndContent("权限用途说明", desc, null)
            dialog.show()

            // The outcome is judged from the grant state after completion or error, not from the
            // emitted Boolean values.
            RxPermissionRequester(activity)
                .request(*permissions.toTypedArray())
                .compose(LifecycleTransformers.ioToMainTransformer<Boolean>())
                .subscribe(PermissionRequestSubscriber(permissions, activity, dialog, callback))
        }

    }


    override fun requestSinglePermission(
        activity: FragmentActivity,
        permission: String,
        callback: (PermissionCheckResult) -> Unit
    ) {
        // Emits the single grant as a Boolean and wraps it in a PermissionCheckResult. An error
        // still reaches the callback, as a denial, through PermissionRequestObserver.
        RxPermissionRequester(activity)
            .request(permission)
            .map { toPermissionResult(permission, it) }
            .subscribe(PermissionRequestObserver(activity, callback, permission))
    }

    private fun toPermissionResult(permission: String, isGrant: Boolean): PermissionCheckResult {
        // The third field is always false in results built here.
        return PermissionCheckResult(permission, isGrant, false)
    }


    override fun requestPermissionsWithContent(
        activity: Activity,
        content: String,
        permissions: List<String>,
        permissionCallback: PermissionCallback
    ) {
        TODO("Not yet implemented")
    }

    /**
     * requestNext reads this field at every step, so changing it also switches the path taken by a
     * sequence already in progress.
     */
    override fun setDialogShower(e: PermissionDialogShower?) {

        dialogShower = e

    }

    override fun release(context: Context) {
    }

    /**
     * Builds the dialog without showing it. Each permission's info text is followed by a newline,
     * so a null or empty list gives empty content.
     */
    override fun buildNoticeDialog(ac: Activity, list: List<String>?): Dialog {
        val dialog = PermissionsNoticeSingleV2Dialog(ac)
        val desc = StringBuilder()
        list?.forEach {
            desc.append(PermissionTextProvider.getInfoText(ac, it))
            desc.append("\n")
        }
        dialog.setTitleAndContent("权限用途说明", desc.toString(), null)
        return dialog
    }




    private fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        checkOnce: Boolean,
        position: String,
        permissionCallback: PermissionCallback
    ) {
        val deniedList: MutableList<String> = permissions.filter {
            !isPermissionGranted(activity, it)
        }.toMutableList()

        if (deniedList.isEmpty()) {
            permissionCallback.onGranted()
            return
        }

        // The throttle runs only after the all-granted check, so a fully granted request never
        // touches the stored timestamp.
        if (checkOnce && checkOnceIn48Hours(permissions, position, deniedList, permissionCallback)) return


        // perList keeps deniedList's order, which is the order the prompts appear in.
        // deniedCustomList starts empty and collects the PermissionInfo of each step that fails.
        val perList: MutableList<PermissionInfo> = mutableListOf()
        val deniedCustomList: MutableList<PermissionInfo> = mutableListOf()

        deniedList.forEach {
            var info = PermissionTextProvider.buildPermissionItem(activity, it)
            perList.add(info)
        }

        // The chain starts at index 0 with no previous dialog, so the first explanation shows
        // without the 500 ms wait.
        requestNext(activity, perList, 0, deniedCustomList, null, permissionCallback)

    }

    private fun isPermissionGranted(context: Context, permission: String): Boolean {

        return PermissionChecker.checkSelfPermission(
            context,
            permission
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Only activities that implement UserTouchAware are notified; all others are left alone.
     */
    private fun attachUserTouch2(activity: Activity) {
        if (activity is UserTouchAware) {
            activity.attachUserTouch()
        }
    }


    private fun checkOnceIn48Hours(
        permissions: List<String>,
        position: String,
        deniedList: MutableList<String>,
        permissionCallback: PermissionCallback
    ): Boolean {
        // The key joins the third dot-separated segment of each permission, then adds "_" and the
        // position. For android.permission.CAMERA and android.permission.RECORD_AUDIO at position
        // home, it is CAMERARECORD_AUDIO_home. A name with fewer than three segments adds nothing.
        val sb = StringBuilder()
        permissions.forEach { permission ->
            permission.split(".").let {
                if (it.size >= 3) sb.append(it[2])
            }
        }
        val showTimeKey = sb.append("_").append(position).toString()

        LogUtils.i("checkOnceIn48Hour key : $showTimeKey")

        if (!TextUtils.isEmpty(showTimeKey)) {
            // A key that was never stored reads as 0, so the elapsed time is far above 48 hours
            // and the prompt goes ahead.
            val lastShowTime = SpUtils.getInstance(HHBPermissionsCheckerBackUp.showTimeKey).getLongOr(showTimeKey, 0L)

            try {

                // 48 hours is 172,800,000 ms. Inside that window the caller gets onDenied with the
                // denied names and no dialog appears. The stored time is not refreshed here, so
                // the window counts from the last prompt that went ahead.
                if (System.currentTimeMillis() - lastShowTime < 48 * 60 * 60 * 1000) {
                    permissionCallback.onDenied(deniedList, null)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The time is stored before any prompt is shown, so the window starts even if the user
        // never answers.
        SpUtils.getInstance(HHBPermissionsCheckerBackUp.showTimeKey).putLong(showTimeKey, System.currentTimeMillis())

        return false
    }


    /**
     * Each step ends by calling this again with index + 1 and the same denied accumulator, until
     * the index passes the end of the list. dialog is the previous step's explanation, which this
     * step must close.
     */
    private fun requestNext(
        activity: Activity,
        permission: MutableList<PermissionInfo>,
        index: Int,
        deniedList: MutableList<PermissionInfo>,
        dialog: Dialog?,
        permissionCallback: PermissionCallback
    ) {
        // At the end of the list, if nothing was denied, the last explanation is closed and
        // success is reported. Otherwise a notice lists the denied names, and dismissing that
        // notice reports onDenied.
        if (permission.size <= index) {

            if (deniedList.isEmpty()) {
                dialog?.dismiss()
                permissionCallback.onGranted()
            } else {

                val denied = deniedList.map { it.permission }.toMutableList()

                showNoticeDialog(
                    activity,
                    "未开启相应权限，无法使用该功能",
                    denied,
                    dialog,
                    permissionCallback
                )
            }

            return
        }

        // The previous step's explanation is closed before the next one is built.
        dialog?.dismiss()

        val info = permission[index]
        val showDialogContent = info.information

        if (dialogShower != null) {
            // The shower manages its own UI, so PermissionResultCallback continues with no dialog
            // to dismiss.
            dialogShower?.showPermissionDialog(
                activity,
                info.permission,
                showDialogContent,
                PermissionResultCallback(
                    deniedList,
                    info,
                    activity,
                    permission,
                    index,
                    permissionCallback
                )
            )

        } else {

            val singleDialog = PermissionsNoticeSingleV2Dialog(activity)
            singleDialog.setTitleAndContent(info.name, showDialogContent, info)
            // If a previous dialog was just dismissed, the new one waits 500 ms; the first step
            // shows at once. The request follows 200 ms after the show, which is 200 ms for the
            // first step and 700 ms for later ones.
            val dialogShowDelay = if (dialog == null) 0L else 500L

            if (activity is FragmentActivity) {

                mainHandler.postDelayed({ showSingleDialogFragment(singleDialog) }, dialogShowDelay)

                mainHandler.postDelayed(
                    {
                        requestSinglePermission(
                            activity,
                            info,
                            deniedList,
                            permission,
                            index,
                            singleDialog,
                            permissionCallback
                        )
                    },
                    delayMillis + dialogShowDelay
                )

            } else {

                // Before Android M the sequence stops here and reports granted, without showing
                // singleDialog or visiting the remaining items.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    dialog?.dismiss()

                    permissionCallback.onGranted()

                } else {

                    val needPermissions = mutableListOf<String>()

                    needPermissions.add(info.permission)

                    mainHandler.postDelayed({ showSingleDialog(singleDialog) }, dialogShowDelay)

                    mainHandler.postDelayed(
                        {
                            // Hosts that are not a FragmentActivity go through ActivityStart
                            // instead of the Rx requester. The grant is re-checked when the result
                            // comes back.
                            requestViaSettingsActivity(
                                activity, needPermissions, info,
                                deniedList, permission, index, singleDialog, permissionCallback
                            )

                        },
                        delayMillis + dialogShowDelay
                    )
                }
            }

        }

    }

    private fun showSingleDialogFragment(singleDialog: PermissionsNoticeSingleV2Dialog) {
        singleDialog.show()
    }

    private fun showSingleDialog(singleDialog: PermissionsNoticeSingleV2Dialog) {
        singleDialog.show()
    }

    private fun showSystemDialog(dialog: PermissionsNotice2SystemDialog) {
        dialog.show()

    }

    /**
     * Only the FragmentActivity branch of requestNext reaches this method, which is what makes the
     * cast hold. The explanation dialog is passed on so the next step closes it.
     */
    private fun requestSinglePermission(
        activity: Activity,
        info: PermissionInfo,
        deniedList: MutableList<PermissionInfo>,
        permission: MutableList<PermissionInfo>,
        index: Int,
        dialog: PermissionsNoticeSingleV2Dialog,
        permissionCallback: PermissionCallback
    ) {
        requestSinglePermission(activity as FragmentActivity, info.permission) {

            // A denial from the public overload, including its error case, adds this item to the
            // accumulator.
            if (!it.isGrant) deniedList.add(info)

            requestNext(activity, permission, index + 1, deniedList, dialog, permissionCallback)

        }
    }

    /**
     * 权限申请结束后检查结果，仍有未授予的权限时弹出说明弹窗
     */
    class PermissionRequestSubscriber(
        val permissions: List<String>,
        val activity: FragmentActivity,
        val dialog: PermissionsNoticeSingleV2Dialog,
        val callback: PermissionCallback
    ) : BaseSubscriber<Boolean>() {

        /**
         * Completion and error both lead to the same check, so the caller always gets onGranted or
         * the denial dialog.
         */
        override fun onComplete() {
            super.onComplete()

            handleRequestResult(permissions)
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            handleRequestResult(permissions)
        }

        /**
         * The result is rebuilt from the current grant state of every requested permission.
         */
        private fun handleRequestResult(permissions: List<String>) {
            attachUserTouch2(activity)

            var deniedPermission = mutableListOf<PermissionInfo>()
            permissions.forEach { t ->
                if (!isPermissionGranted(
                        activity,
                        t
                    )
                ) deniedPermission.add(PermissionTextProvider.buildPermissionItem(activity, t))
            }

            if (deniedPermission.isEmpty()) {
                dialog.dismiss()
                callback.onGranted()
                return
            }

            // The request's explanation dialog stays open and is passed on; it is closed when the
            // system dialog is dismissed.
            showSystemPermissionDialog(activity, deniedPermission, dialog, callback)
        }


    }


    /**
     * Reads a JSON list of permission names from DATA_PERMISSION_ARRAY and requests the ones not
     * yet granted. It reports to the companion listener and then finishes.
     */
    class HostFragmentActivity : FragmentActivity() {

        companion object {

            val actionPermissionChecker: String get() = ACTION_PERMISSION_CHECKER
            val dataPermissionArray: String get() = DATA_PERMISSION_ARRAY
            val dataPermissionDesc: String get() = DATA_PERMISSION_DESC

            private val ACTION_PERMISSION_CHECKER = "ACTION_PERMISSION_CHECKER"
            private val DATA_PERMISSION_ARRAY = "DATA_PERMISSION_ARRAY"
            private val DATA_PERMISSION_DESC = "DATA_PERMISSION_DESC"

            /**
             * One static listener is shared by every instance. A later
             * setOnPermissionRequestListener call replaces the earlier listener.
             */
            private var mOnPermissionRequestListener: PermissionCallback? = null

            fun setOnPermissionRequestListener(listener: PermissionCallback) {
                mOnPermissionRequestListener = listener
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            val intent = intent

            val json = intent?.getStringExtra(DATA_PERMISSION_ARRAY)

            val type = object : TypeToken<List<String>>() {}.type
            val permissionArray = JsonUtils.fromJson<List<String>>(json, type)


            val deniedList: MutableList<String> = mutableListOf()

            // If parsing yields null, deniedList stays empty and the activity reports granted at
            // once.
            permissionArray?.forEach {

                if (ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) != PermissionChecker.PERMISSION_GRANTED
                ) deniedList.add(it)
            }

            if (deniedList.isEmpty()) {
                mOnPermissionRequestListener?.onGranted()
                finish()
                return
            }

            // Only the denied permissions are requested. The answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, deniedList.toTypedArray(), 10111)

        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

            val deniedPermissions = mutableListOf<String>()

            // grantResults and permissions are parallel arrays; an empty result, as on an
            // interrupted request, is answered from the current permission state.
            if (grantResults.isEmpty()) {
                val type = object : TypeToken<List<String>>() {}.type
                JsonUtils.fromJson<List<String>>(intent?.getStringExtra(DATA_PERMISSION_ARRAY), type)?.forEach {
                    if (ContextCompat.checkSelfPermission(this, it) != PermissionChecker.PERMISSION_GRANTED) deniedPermissions.add(it)
                }
            }
            // Each entry that is not granted adds the permission at the same index.
            grantResults.forEachIndexed { index, grant ->

                if (PermissionChecker.PERMISSION_GRANTED != grant) {
                    deniedPermissions.add(permissions[index])
                }
            }

            // With no listener set, the result is dropped but the activity still finishes.
            mOnPermissionRequestListener?.apply {

                if (deniedPermissions.isEmpty()) {
                    onGranted()
                } else {
                    onDenied(deniedPermissions, null)
                }
            }

            finish()
        }
    }


    /**
     * The callback runs whatever the requestCode and resultCode are. Only hasPermission, checked
     * after the return, decides the outcome.
     */
    private fun requestViaSettingsActivity(
        activity: Activity,
        requestPermissions: MutableList<String>,
        info: PermissionInfo,
        deniedList: MutableList<PermissionInfo>,
        permission: MutableList<PermissionInfo>,
        index: Int,
        dialog: PermissionsNoticeSingleV2Dialog,
        permissionCallback: PermissionCallback
    ) {
        ActivityStart.startWithPermissions(activity, ArrayList(requestPermissions), object : ActivityStart.OnActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (!hasPermission(activity, info.permission)) {
                    deniedList.add(info)
                }
                requestNext(activity, permission, index + 1, deniedList, dialog, permissionCallback)
            }
        })

    }

    /**
     * Continuation for the shower path: it records a failure and moves requestNext on to the next
     * index.
     */
    class PermissionResultCallback(
        val denied: MutableList<PermissionInfo>,
        val permissionInfo: PermissionInfo,
        val activity: Activity,
        val permission: MutableList<PermissionInfo>,
        val index: Int,
        val permissionCallback: PermissionCallback
    ) : PermissionDialogShower.ResultCallback {
        override fun onResult(success: Boolean) {
            if (!success) denied.add(permissionInfo)

            requestNext(activity, permission, index + 1, denied, null, permissionCallback)
        }
    }


    private fun showNoticeDialog(
        activity: Activity,
        content: String,
        permissions: MutableList<String>,
        dialog: Dialog?,
        permissionCallback: PermissionCallback
    ) {

        // This notice ends a requestNext sequence that has denials. Cancel closes the previous
        // explanation. Dismiss closes it as well and reports onDenied with the names.
        val dialogNotice = PermissionsNotice2SystemDialog(activity)
        with(dialogNotice) {
            setCancelCallback(object : PermissionsNotice2SystemDialog.CancelCallback {

                override fun onCancel() {
                    dialog?.dismiss()
                }
            })
            setDialogInfo(DialogInfo("授权提示", content))

            setOnDismissListener {
                onNoticeDismissed(dialog, permissionCallback, permissions, it)
            }
        }

        mainHandler.postDelayed({ showSystemDialog(dialogNotice) }, delayMillis * 2)

    }

    private fun onNoticeDismissed(
        dialog: Dialog?,
        permissionCallback: PermissionCallback,
        permissions: MutableList<String>,
        it: DialogInterface?
    ) {
        dialog?.dismiss()

        permissionCallback.onDenied(permissions, null)
    }


    private fun showSystemPermissionDialog(
        activity: Activity,
        deniedList: MutableList<PermissionInfo>,
        dialog: Dialog?,
        permissionCallback: PermissionCallback
    ) {
        val systemDialog = PermissionsNotice2SystemDialog(activity)

        // A DialogInfo supplied by the caller takes precedence over the generated list of denied
        // permissions.
        permissionCallback.getDialogProvider()?.let {

            systemDialog.setDialogInfo(it)
        } ?: let {
            systemDialog.setPermissions(deniedList)
        }
        // Dismissal reports the denial and passes the system dialog itself as the second argument
        // of onDenied.
        systemDialog.setOnDismissListener {
            onSystemDialogDismissed(dialog, deniedList, permissionCallback, systemDialog, it)
        }

        systemDialog.show()
    }

    private fun onSystemDialogDismissed(
        dialog: Dialog?,
        deniedList: MutableList<PermissionInfo>,
        permissionCallback: PermissionCallback,
        dialog1: PermissionsNotice2SystemDialog,
        it: DialogInterface?
    ) {
        dialog?.dismiss()

        val denied = deniedList.map { it.permission }.toMutableList()
        permissionCallback.onDenied(denied, dialog1)
    }

    /**
     * Maps a callback's hashCode to the index last shown by requestPermissionsTotal. An entry
     * stays in this singleton until its sequence ends or all its permissions are granted.
     */
    private val callbackIndexMap = mutableMapOf<Int, Int>()

    /**
     * Holds the original arguments so the next call resumes the same sequence. The success flag is
     * ignored, since grants are re-read on each call.
     */
    class RetryRequestCallback(
        val activity: FragmentActivity,
        val permissions: MutableList<String>,
        val desc: String,
        val checkOnce: Boolean,
        val position: String,
        val callback: PermissionCallback
    ) : PermissionDialogShower.ResultCallback {

        override fun onResult(success: Boolean) {
            // checkOnce is forced to false because the throttle already stored a time for this
            // request and would otherwise deny the remaining steps.
            requestPermissionsTotal(
                activity,
                permissions,
                desc,
                false,
                position,
                callback
            )
        }

    }

    class PermissionRequestObserver(
        val activity: FragmentActivity,
        val callback: (PermissionCheckResult) -> Unit,
        val permission: String
    ) : Observer<PermissionCheckResult> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: PermissionCheckResult) {
            attachUserTouch2(activity)
            callback(t)
        }

        /**
         * An error becomes a denied result for the same permission, so the callback still runs.
         */
        override fun onError(e: Throwable) {
            attachUserTouch2(activity)
            LogUtils.e("权限申请报错:" + e.message)
            callback(PermissionCheckResult(permission, false, false))
        }

    }
}
