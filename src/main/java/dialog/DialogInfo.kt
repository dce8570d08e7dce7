package dialog

/**
 * Title and text of a notice dialog (PermissionsNotice2SystemDialog); a permission callback may
 * hand one over to replace the list of refused permissions.
 */
data class DialogInfo(var title: String?, var content: String?)
