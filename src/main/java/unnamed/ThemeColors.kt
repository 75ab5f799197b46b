/*
 * Reads a colour from the context's theme.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

object ThemeColors {

    /**
     * The theme's primary colour.
     */
    fun toolbarColor(context: Context): Int {
        val value = TypedValue()
        // Resolving references makes data hold the final colour rather than a resource id.
        context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true)
        return value.data
    }
}
