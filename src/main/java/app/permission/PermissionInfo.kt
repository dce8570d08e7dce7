package app.permission

/**
 * datatistEvent defaults to null, while the string fields default to empty strings.
 */
data class PermissionInfo(var permission: String = "", var name: String = "", var explain: String = "", var information: String = "", var datatistEvent: List<String>?=null)
