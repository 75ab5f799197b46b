/*
 * Hosts the main tab screen and keeps the cached base info and user info current. On creation it
 * registers with EventBus, fetches base info only when none is cached, fetches user status only
 * when logged in, then installs the tab fragment and mirrors the view model's loading state. A
 * successful user fetch writes the user to the cache and to view-model state. An error clears the
 * login and shows a dialog whose confirm posts LogoutEvent, which onLogoutEvent handles by
 * restarting at the splash screen in a cleared task. Back sends the task to the background instead
 * of finishing.
 */
package com.dorrotro.jsq.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.ui.BaseActivity
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.internal.visibleOrGone
import com.jalvetia.android.common.views.HttpViewGroup
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.LogoutEvent
import com.dorrotro.jsq.data.bean.MainEvent
import com.dorrotro.jsq.ui.fragment.main.MainTabFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountRefreshEvent
import unnamed.ActivityCacheManager
import unnamed.FragmentNavigator
import unnamed.LiveDataObserver

class MainActivity : BaseActivity(R.layout.activity_main) {

    private val viewModel: RequestViewModel by viewModels()

    /**
     * Caches base info only on success. Failures and loading states are ignored, so the cache
     * stays empty and the next onCreate fetches again.
     */
    private fun fetchBaseInfo() {
        LiveDataObserver.observe(viewModel.fetchBaseInfo(), this) {
            if (it?.status == Status.SUCCESS) {
                it.data?.let { info -> CacheUtil.saveBaseInfo(info) }
            } else doNothing
        }
    }

    /**
     * Queries status using the cached user id and token. With showLoading true, the overlay is
     * visible exactly while this request reports LOADING and is hidden on every other update.
     */
    private fun fetchUserInfo(showLoading: Boolean = false) {
        LiveDataObserver.observe(viewModel.fetchUserStatus(CacheUtil.getUserId(), CacheUtil.getToken()), this) { result ->
            if (showLoading) {
                val loading = findViewById<HttpViewGroup>(R.id.loading)
                loading?.visibleOrGone(result?.status == Status.LOADING)
            }
            when (result?.status) {
                Status.SUCCESS -> {
                    // Success with data stores the user in both cache slots and publishes it as
                    // view-model state. Success with null data changes nothing.
                    result.data?.let {
                       CacheUtil.saveUserInfo(it)
                        CacheUtil.setCurrentUserInfo(it)
                        viewModel.setState(it)
                    }
                }

                Status.ERROR -> {
                    // Any error clears the local login and the state before the dialog appears, so
                    // both are gone even before the user answers.
                    CacheUtil.logout()
                    viewModel.setState(null)
                    // The dialog is shown only when the error carries a message. Confirming posts
                    // LogoutEvent, which onLogoutEvent below handles.
                    result.error?.message?.let {
                        showMessageDialog(
                            message = it,
                            positiveAction = {
                                EventBus.getDefault().post(LogoutEvent(true, 1))
                            }
                        )
                    }
                }

                else -> doNothing
            }
        }
    }

    private fun updateLoading(status: Boolean?) {
        val loading = findViewById<HttpViewGroup>(R.id.loading)
        loading?.visibleOrGone(status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is needed for the two subscriber methods below, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The activity is kept and its whole task goes to the background.
                moveTaskToBack(true)
            }
        })

        if (CacheUtil.getBaseInfo() == null) {
            fetchBaseInfo()
        }

        if (CacheUtil.isLoggedIn()) {
            fetchUserInfo()
        }

        // A fresh tab fragment replaces the container on every onCreate, including recreation.
        FragmentNavigator.replace(this, R.id.fragment_container, MainTabFragment.create())
        viewModel.loading.observe(this) { status -> updateLoading(status) }
    }

    override fun onDestroy() {
        // Drops the cached app list, then posts MainEvent while this activity is still registered,
        // then unregisters before the superclass teardown runs.
        ActivityCacheManager.get(this).remove("all_apps_list")
        EventBus.getDefault().post(MainEvent(true, 1))
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoEvent(event: AccountRefreshEvent) {
        // The event's isRefresh flag decides whether the loading overlay tracks the request.
        fetchUserInfo(event.isRefresh())
    }

    /**
     * Clears the local login and starts the app again, which goes straight to login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // The relaunch flag is set before the splash activity starts. The new-task and clear-task
        // flags discard the existing task, and finish ends this instance.
        CacheUtil.logout()
        CacheUtil.setRelaunch(true)
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
