package unnamed

/**
 * Exposes the shared default instance from [SettingsDefaults].
 */
object Defaults {
    @JvmStatic
    val instance = SettingsDefaults.DEFAULT
}
