/*
 * Lets a page take the back key before the activity's default back handling.
 */
package unnamed

/**
 * A screen that handles the back key itself; true means it was handled.
 */
interface BackHandler {
    fun handleBack(): Boolean
}
