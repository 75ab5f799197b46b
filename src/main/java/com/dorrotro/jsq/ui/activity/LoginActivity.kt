/*
 * Shows one of three account screens in a single fragment container, chosen from the route parsed
 * out of the intent's URI. The launching intent replaces the container's content, while a later
 * intent delivered through onNewIntent adds the chosen fragment over the current one. A back-press
 * callback requires two presses within two seconds before the activity finishes. The shared
 * request view model's loading state drives a loading overlay for as long as the activity lives.
 */
package com.dorrotro.jsq.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseActivity
import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.internal.visibleOrGone
import com.jalvetia.android.common.views.HttpViewGroup
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.ui.fragment.login.AccountLoginFragment
import com.dorrotro.jsq.ui.fragment.login.AccountPasswordFragment
import com.dorrotro.jsq.ui.fragment.login.AccountRegisterFragment
import unnamed.FragmentNavigator
import unnamed.UriRouteParser

class LoginActivity : BaseActivity(R.layout.activity_login) {

    private val viewModel: RequestViewModel by viewModels()

    private var lastBackPressTime = 0L

    /**
     * Parses the URI into a route string and shows the matching fragment. A null URI, or a route
     * matching none of the three branches, leaves the container untouched. addToStack picks add
     * over replace.
     */
    private fun routeIntent(intent: Intent, addToStack: Boolean = false) {
        val uri = intent.data
        Logger.d("uri -> $uri")
        when (uri?.let { UriRouteParser.parse(it) }) {
            "suwa://common/login" -> {
                showFragment(AccountLoginFragment.newInstance(), addToStack)
            }
            "suwa://common/login/register" -> {
                showFragment(AccountRegisterFragment.create(), addToStack)
            }
            "suwa://common/login/changePwd" -> {
                showFragment(AccountPasswordFragment.createInstance(), addToStack)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first screen replaces whatever the container holds, so it is never stacked.
        intent?.let { routeIntent(it) }

        // A second back press within two seconds closes the screen
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: lastBackPressTime starts at 0, so the first press always toasts. If
                // that press is at 10000 ms, a press at 11500 gives 1500, which is not over 2000,
                // so the activity finishes. A press at 12500 gives 2500, which toasts again and
                // restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    showToast(this@LoginActivity, "再按一次退出程序")
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    finish()
                }
            }
        })

        // The overlay follows the view model's loading value, which reaches updateLoading possibly
        // null.
        viewModel.loading.observe(this) {
            updateLoading(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A route arriving while the activity runs is added over the current screen rather than
        // replacing it.
        intent?.let { routeIntent(it, true) }
    }

    /**
     * Both branches target fragment_container; only the add-versus-replace choice differs.
     */
    private fun showFragment(fragment: Fragment, addToStack: Boolean) {
        if (addToStack) {
            FragmentNavigator.add(
                fragmentActivity = this,
                containerViewId = R.id.fragment_container,
                fragment = fragment
            )
        } else {
            FragmentNavigator.replace(
                fragmentActivity = this,
                containerViewId = R.id.fragment_container,
                fragment = fragment
            )
        }
    }

    private fun updateLoading(status: Boolean?) {
        // The overlay view is looked up on every update, not held in a field.
        val loading = findViewById<HttpViewGroup>(R.id.loading)
        loading.visibleOrGone(status)
    }
}
