/*
 * An enum with the single constant DEFAULT and no behaviour of its own.
 */
package unnamed

enum class SettingsDefaults {
    DEFAULT
}
