/*
 * Changes the signed-in account's password. The account field is filled from cached user info and
 * locked, and the submit button runs submitForm. submitForm hides the keyboard, reads the four
 * fields, checks them in validateInputs and only then calls resetPassword. resetPassword observes
 * the request result, copies its LOADING state into the loading flag of the RequestViewModel
 * shared with the host activity, and on success shows a toast and goes back, or on error shows the
 * error message.
 */
package com.dorrotro.jsq.ui.fragment.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.gyf.immersionbar.ktx.immersionBar
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.hideKeyboard
import com.dorrotro.jsq.app.util.CacheUtil
import kotlinx.android.synthetic.main.fragment_reset_password.*
import unnamed.LiveDataObserver
import unnamed.PhoneUtils
import unnamed.UpdatePasswordRequest

/**
 * 描述　: 修改密码页面逻辑
 */
class AccountPasswordFragment : BaseFragment(R.layout.fragment_reset_password) {

    /**
     * The token is read from the cache each time this is called, and both the new password and its
     * confirmation are sent with the old one.
     */
    fun resetPassword(oldPassword:String, password: String, rePassword: String) {

        // 观察重置密码请求结果
        LiveDataObserver.observe(requestViewModel.updatePassword(UpdatePasswordRequest(CacheUtil.getToken(),oldPassword,password, rePassword)), lifecycleOwner = this){

            // 隐藏/显示 loading加载框
            requestViewModel.loading.value =
                it?.let { apiResult -> apiResult.status == Status.LOADING } ?: false // 默认为false

            // A null result or any other status, such as LOADING, only updates the loading flag
            // above.
            when (it?.status) {
                Status.SUCCESS -> {
                    // 成功回调

                    showToast(appContext,getString(R.string.register_modify_success))

                    // The page is left only after the request reports success, so a failed change
                    // keeps the user's input on screen.
                    handleBack()
                }
                Status.ERROR -> {
                    // 失败回调
                    showToast(appContext,it?.error?.message)
                }
                else -> doNothing
            }
        }
    }

    override fun initImmersionBar() {
        // 简单配置沉浸式
        immersionBar {
            transparentStatusBar()
            statusBarDarkFont(false)
            keyboardEnable(true)
            titleBar(fl_top)
        }
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 简单配置沉浸式
        immersionBar {
            titleBar(imageBack)
        }
         //手机号输入框
         textAccount?.setEditText(CacheUtil.getCurrentUserInfo()?.account ?: "")
         // If no user info is cached the field stays empty, and submitting then fails the
         // phone-number check in validateInputs.
         textAccount?.editText?.isEnabled = false
         // 返回
         imageBack.setOnClickListener {
             handleBack()
         }

         // 重置密码
         buttonResetPassword.setBlockingOnClickListener {
             submitForm()
         }
    }



    companion object Factory {
        fun createInstance(): AccountPasswordFragment{
            return AccountPasswordFragment()
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. A password of
     * 8 to 20 characters passes the length checks: for example, 7 or 21 characters fail. A
     * password equal to the account also fails.
     */
    private fun validateInputs(
        phoneNumber: String,
        oldPassword: String,
        password: String,
        rePassword: String
    ): Boolean {
        if (!PhoneUtils.isValid(phoneNumber)) {
            showToast(appContext,getString(R.string.login_phone_tip))
            return false
        }
        if (password.length < 8) {
            showToast(appContext,getString(R.string.login_pwd_tip))
            return false
        }
        if (password == phoneNumber) {
            showToast(appContext,getString(R.string.register_pwd_tip))
            return false
        }
        if (password.length > 20) {
            showToast(appContext,getString(R.string.login_pwd_tip))
            return false
        }

        if (rePassword.isEmpty()) {
            showToast(appContext,getString(R.string.register_pwd_tip3))
            return false
        }
        if (rePassword != password) {
            showToast(appContext,getString(R.string.register_pwd_tip4))
            return false
        }
        return true
    }



    private fun submitForm() {

        activity.hideKeyboard()
        val phoneNumber = textAccount.getEditTextValue()
        val oldPassword = textOldPassword.getEditTextValue()
        val password = textPassword.getEditTextValue()
        val rePassword = textRePassword.getEditTextValue()
        // An invalid form returns here, so no request is sent and the loading flag is never set.
        if (!validateInputs(phoneNumber, oldPassword, password, rePassword)) {
            return
        }

        resetPassword(oldPassword,password, rePassword)
    }

    private val requestViewModel: RequestViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
