/*
 * Shows one fragment page, named by class in the launching Intent, and closes the activity when
 * that page is detached. start packs the class name and optional arguments into the Intent.
 * onCreate makes the page through the fragment factory, gives it those arguments, and adds a
 * hidden blank fragment beneath it.
 */
package com.dorrotro.jsq.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvetia.android.common.base.ui.BaseActivity
import com.jalvetia.android.common.base.ui.BaseFragment
import com.dorrotro.jsq.R

/**
 * Hosts a server list page (sub-servers of a region, search) that finishes its activity when the
 * choice is done; going back from the page closes it as well.
 */
class ServersActivity : BaseActivity(R.layout.activity_servers) {

    companion object {
        fun start(context: Context, page: Class<out BaseFragment>, args: Bundle? = null) {
            context.startActivity(Intent(context, ServersActivity::class.java).putExtra("page", page.name).putExtra("args", args))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a NullPointerException when the activity is started without a page extra; start
        // always supplies one.
        val page = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra("page")!!) as BaseFragment
        page.arguments = intent.getBundleExtra("args")
        // The page goes back to an empty one, and this screen closes when the page is gone.
        val start = Fragment()
        page.setChildFragment(start)
        // false limits the callback to fragments added directly to this manager, which is where
        // page is.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f === page) finish()
            }
        }, false)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, start)
            .hide(start)
            .add(R.id.fragment_container, page)
            .commit()
    }
}
