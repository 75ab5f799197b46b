/*
 * Wraps the fragment transactions of an activity's single page container. None of them uses the
 * back stack. A page is stacked by hiding the page beneath it, and going back removes the top page
 * and shows the hidden one again, usually driven from a page's BackHandler. Every commit allows
 * state loss, so nothing throws after the activity has saved its state, but such a change can be
 * missing once the activity is restored.
 */
package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows pages in an activity's fragment container. A page opened over another keeps that one
 * hidden beneath it, and back switches to it again.
 */
object FragmentNavigator {

    fun replace(fragmentActivity: FragmentActivity, @IdRes containerViewId: Int, fragment: Fragment) {
        fragmentActivity.supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment)
            .commitAllowingStateLoss()
    }

    fun add(fragmentActivity: FragmentActivity, @IdRes containerViewId: Int, fragment: Fragment) {
        fragmentActivity.supportFragmentManager.beginTransaction()
            .add(containerViewId, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Adds [fragment] over [childFragment], which stays hidden until back returns to it.
     */
    fun addFragment(fragmentActivity: FragmentActivity, @IdRes containerViewId: Int, fragment: Fragment, childFragment: Fragment?) {
        fragmentActivity.supportFragmentManager.beginTransaction().apply {
            // The hide and the add share one transaction, so the old page never shows beside the
            // new one. With a null childFragment this is a plain add.
            childFragment?.let { hide(it) }
            add(containerViewId, fragment)
        }.commitAllowingStateLoss()
    }

    /**
     * The page of the activity's container that holds [fragment]: the fragment itself, or the
     * page whose child it is.
     */
    fun currentFragment(fragment: Fragment): Fragment {
        var page = fragment
        // Climbs the parentFragment links; a top-level fragment is returned unchanged.
        while (page.parentFragment != null) {
            page = page.requireParentFragment()
        }
        return page
    }

    fun removeFragment(fragmentActivity: FragmentActivity, fragment: Fragment) {
        fragmentActivity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /**
     * Closes [from] and shows [to] again.
     */
    fun switchFragment(fragmentActivity: FragmentActivity, from: Fragment, to: Fragment) {
        fragmentActivity.supportFragmentManager.beginTransaction()
            .remove(from)
            .show(to)
            .commitAllowingStateLoss()
    }

    /**
     * Back from a bottom sheet: its owner page goes back.
     */
    fun navigateBack(fragmentActivity: FragmentActivity, ownerFragment: Fragment) {
        (ownerFragment as? BackHandler)?.handleBack()
    }

    fun showFragmentDialog(fragment: Fragment, dialog: DialogFragment) {
        // The child fragment manager ties the dialog to this fragment's lifecycle. The dialog's
        // tag is its simple class name.
        dialog.show(fragment.childFragmentManager, dialog.javaClass.simpleName)
    }

    fun showActivityDialog(fragmentActivity: FragmentActivity, dialog: DialogFragment) {
        dialog.show(fragmentActivity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}
