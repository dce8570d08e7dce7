/*
 * Chooses which PermissionChecker2 backs HHBPermissionsChecker; here it is the
 * HHBPermissionsCheckerBackUp object.
 */
package com.pingan.cardear.module.common.permissions

import com.talvatra.lib.common.permissions.HHBPermissionsCheckerBackUp

object PermissionCheckerProvider {

    fun getChecker(): PermissionChecker2 {
        return HHBPermissionsCheckerBackUp
    }

}
