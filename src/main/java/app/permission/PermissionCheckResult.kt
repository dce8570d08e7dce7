/*
 * Carries one permission's check outcome; every field is mutable and has a default.
 */
package app.permission

data class PermissionCheckResult(var permission:String = "", var isGrant: Boolean = false, var need2SystemSetting:Boolean = false)
