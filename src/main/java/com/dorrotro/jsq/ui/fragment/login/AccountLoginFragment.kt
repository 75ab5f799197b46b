/*
 * Runs the account-and-password login screen. Saved credentials prefill the fields, and a button
 * click validates the input before a two-step chain starts. Login comes first; only when it
 * returns both a user id and a token does the fragment fetch the user status, which on success
 * opens MainActivity and closes this activity. Both steps share the activity-scoped view model's
 * loading flag. Register and password recovery open as new fragments in the same container.
 */
package com.dorrotro.jsq.ui.fragment.login

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.internal.moveCursorToEnd
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.hideKeyboard
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.PasswordEditText
import com.dorrotro.jsq.data.bean.LogoutEvent
import com.dorrotro.jsq.ui.activity.MainActivity
import unnamed.FragmentNavigator
import unnamed.LiveDataObserver
import unnamed.LoginRequest
import unnamed.PhoneUtils

/**
 * 账号密码登录页面
 */
class AccountLoginFragment : BaseFragment(R.layout.fragment_login) {
    /**
     * Scoped to the host activity, so the loading flag and state set here are shared with the
     * activity and any other fragment using the same view model.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    companion object {
        fun newInstance() = AccountLoginFragment()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(view?.findViewById<FrameLayout>(R.id.fl_top))
            .init()
    }

    /**
     * Each click handler below hides the keyboard before acting, so the keyboard is gone before a
     * toast, dialog or new fragment appears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<FrameLayout>(R.id.fl_top))
            .init()

        initViews()
        // 登录按钮
        requireView().findViewById<AppCompatTextView>(R.id.buttonLogin)?.let {
            // A request is sent only when validation passes, so an invalid phone or a blank
            // password never reaches the server.
            it.setBlockingOnClickListener {
                activity.hideKeyboard()
                if (validateInput()) {
                    loginWithInputs()
                }
            }
        }
        // 注册按钮
        requireView().findViewById<AppCompatTextView>(R.id.textRegister)?.let {
            it.setBlockingOnClickListener {
                activity.hideKeyboard()
                showRegister()
            }
        }
        //忘记密码按钮
        requireView().findViewById<AppCompatTextView>(R.id.textForgotPassword)?.let {
            it.setBlockingOnClickListener {
                activity.hideKeyboard()
                openPasswordRecovery()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 初始化数据
     */
    private fun initViews() {
        requireView().findViewById<AppCompatTextView>(R.id.textTitleLogin)?.let {
            it.text = String.format(getString(R.string.title_login), getString(R.string.app_name))
        }
        // Each cached value is filled in only when non-empty, and the cursor is moved to the end
        // so further typing appends to the restored text.
        val cacheUserName = CacheUtil.getCacheUserName()
        val cachePassword = CacheUtil.getCachePassword()
        if (cacheUserName.isNotEmpty()) {
            requireView().findViewById<PasswordEditText>(R.id.textAccountName)?.setEditText(cacheUserName)
            requireView().findViewById<PasswordEditText>(R.id.textAccountName)?.editText?.moveCursorToEnd()
        }
        if (cachePassword.isNotEmpty()) {
            requireView().findViewById<PasswordEditText>(R.id.textPassword)?.setEditText(cachePassword)
            requireView().findViewById<PasswordEditText>(R.id.textPassword)?.editText?.moveCursorToEnd()
        }
    }

    /**
     * 验证输入.
     */
    private fun validateInput(): Boolean {
        // The account is trimmed before the phone check. The phone is checked before the password,
        // so when both are wrong only the phone toast shows.
        val textAccountName = requireView().findViewById<PasswordEditText>(R.id.textAccountName)?.getEditTextValue().toString().trim()
        val textPassword = requireView().findViewById<PasswordEditText>(R.id.textPassword)

        if (!PhoneUtils.isValid(textAccountName)) {
            showToast(appContext, getString(R.string.login_phone_tip))
            return false
        }
        // Only blank input is rejected here: for example, "   " trims to empty and fails, while
        // any non-blank text passes.
        if (textPassword?.getEditTextValue()!!.trim().isEmpty()) {
            showToast(appContext, getString(R.string.login_pwd_hint))
            return false
        }

        return true
    }

    /**
     * 启动账户注册.
     */
    private fun showRegister() {
        val fragment = AccountRegisterFragment.create()
        // When registration reports back, the returned email and password are written into the
        // login fields and focus is cleared. It uses view? so nothing happens if this fragment's
        // view no longer exists.
        fragment.setCallback { email, pwd ->
            view?.findViewById<PasswordEditText>(R.id.textAccountName)?.setEditText(email)
            view?.findViewById<PasswordEditText>(R.id.textAccountName)?.editText?.clearFocus()

            view?.findViewById<PasswordEditText>(R.id.textPassword)?.setEditText(pwd)
            view?.findViewById<PasswordEditText>(R.id.textPassword)?.editText?.clearFocus()
        }
        // The fragment currently shown is both set on the new fragment and passed to addFragment
        // alongside it.
        val childFragment = FragmentNavigator.currentFragment(this)
        fragment.setChildFragment(childFragment)
        FragmentNavigator.addFragment(
            fragmentActivity,
            R.id.fragment_container,
            fragment,
            childFragment
        )
    }

    /**
     * 启动密码找回.
     */
    private fun openPasswordRecovery() {
        val fragment = AccountPasswordFragment.createInstance()
        val childFragment = FragmentNavigator.currentFragment(this)
        fragment.setChildFragment(childFragment)
        FragmentNavigator.addFragment(
            fragmentActivity,
            R.id.fragment_container,
            fragment,
            childFragment
        )
    }

    /**
     * 登录
     */
    private fun loginWithInputs() {
        // The same trimming as in validateInput is applied, so the values sent are the ones that
        // were validated.
        val account = requireView().findViewById<PasswordEditText>(R.id.textAccountName).getEditTextValue().trim()
        val pwd = requireView().findViewById<PasswordEditText>(R.id.textPassword).getEditTextValue().trim()
        login(account, pwd)
    }

    /**
     * 登录过程
     */
    private fun login(account: String, pwd: String) {
        val loginRequest = LoginRequest(account, pwd)
        // Every emission updates the shared loading flag. It is true only for LOADING and false
        // for SUCCESS, ERROR or a null result.
        LiveDataObserver.observe(viewModel.login(loginRequest), this) {
            viewModel.loading.value = it?.status == Status.LOADING
            when (it?.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        Logger.e("------------------login = ${it.error?.message.orEmpty()}")

                        // The token and user id are cached before the check below, with null
                        // stored as an empty string, so a response missing them still overwrites
                        // earlier cached values.
                        CacheUtil.saveToken(data.getToken() ?: "")
                        CacheUtil.saveUserId(data.getUserId() ?: "")
                        CacheUtil.saveUserName(account)

                        val userId = data.getUserId()
                        val token = data.getToken()
                        // The second step runs only with both values present. Otherwise a dialog
                        // shows the error message, which is an empty string if the response had no
                        // error.
                        if (!userId.isNullOrEmpty() && !token.isNullOrEmpty()) {
                            getUserInfo(userId, token)
                        }else{
                            showMessageDialog(
                                message = it.error?.message.orEmpty()
                            )
                        }
                    }
                }

                Status.ERROR -> {
                    showMessageDialog(
                        message = it.error?.message.orEmpty()
                    )
                }

                else -> doNothing
            }
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(userId: String, token: String) {
        // Second step of the login chain, reached only from login() with a non-empty user id and
        // token.
        LiveDataObserver.observe(viewModel.fetchUserStatus(userId, token), this) {
            viewModel.loading.value = it?.status == Status.LOADING
            when (it?.status) {
                Status.SUCCESS -> {
                    it.data?.let { result ->
                        CacheUtil.setCurrentUserInfo(result)
                        CacheUtil.saveUserInfo(result)
                        viewModel.setState(result)
                        startActivity(Intent(fragmentActivity, MainActivity::class.java))
                        fragmentActivity.finish()
                        fragmentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }

                Status.ERROR -> {
                    // On failure the cached session is cleared and the view model state reset to
                    // null, so the half-completed login from the first step does not persist.
                    CacheUtil.logout()
                    viewModel.setState(null)
                    // The dialog appears only when the error carries a message. It cannot be
                    // cancelled, and its positive button posts LogoutEvent(true, 1) on the default
                    // EventBus.
                    it.error?.message?.let { msg ->
                        showMessageDialog(
                            message = msg,
                            cancelable = false,
                            positiveAction = { EventBus.getDefault().post(LogoutEvent(true, 1)) }
                        )
                    }
                }

                else -> doNothing
            }
        }
    }

}
