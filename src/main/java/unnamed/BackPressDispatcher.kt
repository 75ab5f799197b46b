/*
 * Finds the newest visible page that implements BackHandler and lets it handle back. The fragments
 * list is in the order pages were added. When no page handles it, the result is false, so the
 * caller keeps its own back behaviour.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

object BackPressDispatcher {

    /**
     * The topmost visible page that handles back gets the press; true when it handled it.
     */
    fun dispatchBackPressed(activity: FragmentActivity): Boolean =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible && it is BackHandler }
            ?.let { (it as BackHandler).handleBack() } ?: false
}
