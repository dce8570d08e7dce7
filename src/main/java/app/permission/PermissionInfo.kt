package app.permission

/**
 * datatistEvent and permissionGroup (the permissions asked together with this one) default to
 * null, while the string fields default to empty strings.
 */
data class PermissionInfo(var permission: String = "", var name: String = "", var explain: String = "", var information: String = "", var datatistEvent: List<String>?=null, var permissionGroup: List<String>? = null)
