package app.session

/**
 * The signed-in user's token in memory ("tokenHead token"); ModuleAccountImpl keeps the stored copy.
 */
object UserTokenHolder {
    @JvmStatic
    var token: String? = null
}
