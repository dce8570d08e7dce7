/*
 * Maps an Android permission string to display text: a display name, plus explain and info strings
 * loaded from string resources. Each lookup uses substring matching over the same fixed set of
 * permissions. buildPermissionItem combines the three lookups and a group list into one
 * PermissionInfo. Unknown permissions yield empty strings rather than an error.
 */
package com.pingan.cardear.module.common.permissions

import android.content.Context
import com.talvatra.lib.common.R
import app.permission.PermissionInfo

object PermissionTextProvider {

    /**
     * Returns null for every input, so every item built here has no permission group.
     */
    fun getPermissionGroup(permission: String): List<String>? = null

    fun getExplainText(context: Context, permission: String): String {
        // The branches run top to bottom and the first match wins. Example:
        // android.permission.RECORD_AUDIO fails the first five tests and returns the record-audio
        // explanation. ACCESS_COARSE_LOCATION matches nothing here and gives an empty string.
        return when {
            // contains is used instead of equality, so the full android.permission.CALL_PHONE name
            // matches, as does any longer string holding it.
            permission.contains("permission.CALL_PHONE") -> {
                context.getString(R.string.explain_permission_call_phone)
            }
            permission.contains("permission.CAMERA") -> {
                context.getString(R.string.explain_permission_camera)
            }
            permission.contains("permission.WRITE_EXTERNAL_STORAGE") -> {
                context.getString(R.string.explain_permission_write_storage)
            }
            permission.contains("permission.READ_EXTERNAL_STORAGE") -> {
                context.getString(R.string.explain_permission_read_storage)
            }
            permission.contains("permission.READ_PHONE_STATE") -> {
                context.getString(R.string.explain_permission_read_phone_state)

            }
            permission.contains("permission.RECORD_AUDIO") -> {
                context.getString(R.string.explain_permission_record_audio)
            }
            permission.contains("permission.ACCESS_FINE_LOCATION") -> {
                context.getString(R.string.explain_permission_fine_location)
            }
            else -> {
                ""
            }
        }
    }

    fun getInfoText(context: Context, permission: String): String {
        // Uses the same branch order and matching as getExplainText but reads the info_ resources,
        // so unmatched permissions again give an empty string.
        return when {
            permission.contains("permission.CALL_PHONE") -> {
                context.getString(R.string.info_permission_call_phone)
            }
            permission.contains("permission.CAMERA") -> {
                context.getString(R.string.info_permission_camera)
            }
            permission.contains("permission.WRITE_EXTERNAL_STORAGE") -> {
                context.getString(R.string.info_permission_write_storage)
            }
            permission.contains("permission.READ_EXTERNAL_STORAGE") -> {
                context.getString(R.string.info_permission_read_storage)
            }
            permission.contains("permission.READ_PHONE_STATE") -> {
                context.getString(R.string.info_permission_read_phone_state)
            }
            permission.contains("permission.RECORD_AUDIO") -> {
                context.getString(R.string.info_permission_record_audio)
            }
            permission.contains("permission.ACCESS_FINE_LOCATION") -> {
                context.getString(R.string.info_permission_fine_location)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 根据Permission ID获取权限名称
     *
     * @param permission 权限
     * @return String
     */
    fun getPermissionName(permission: String): String {
        // The names are literal strings rather than resources, so this function needs no Context.
        return when {
            permission.contains("permission.CALL_PHONE") -> "拨打电话"
            permission.contains("permission.CAMERA") -> "照相机"
            permission.contains("permission.WRITE_EXTERNAL_STORAGE") -> "读写文件"
            permission.contains("permission.READ_EXTERNAL_STORAGE") -> "读取文件"
            permission.contains("permission.READ_PHONE_STATE") -> "获取设备状态"
            permission.contains("permission.RECORD_AUDIO") -> "设备录音"
            permission.contains("permission.ACCESS_FINE_LOCATION") -> "设备定位能力"
            // Coarse location has a name here but no explain or info text, so an item built for it
            // has empty explain and information fields.
            permission.contains("permission.ACCESS_COARSE_LOCATION") -> "设备模糊定位能力"
            else -> ""
        }
    }

    /**
     * 构建权限项
     */
    fun buildPermissionItem(context: Context, permission: String): PermissionInfo {
        // Each call builds a new PermissionInfo. The context is used only by the explain and info
        // resource lookups.
        val item = PermissionInfo()
        item.permission = permission
        item.name = getPermissionName(permission)
        item.explain = getExplainText(context, permission)
        item.information = getInfoText(context, permission)
        item.permissionGroup = getPermissionGroup(permission)
        return item
    }
}
