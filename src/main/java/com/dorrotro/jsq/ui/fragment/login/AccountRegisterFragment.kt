/*
 * Registration screen that reads four input fields, checks them locally, then sends a
 * RegisterRequest through the shared RequestViewModel and reacts to the observed status. Tapping
 * the register button and pressing Enter on the repeat-password field both lead to submitRegister.
 * submitRegister calls register only when validateInput passes. On success the fragment records
 * the registration in CacheUtil, hands account and password to the optional callback, and goes
 * back. Every view lookup goes through getCachedView, and its cache is emptied in onDestroyView so
 * that a recreated layout is looked up fresh.
 */
package com.dorrotro.jsq.ui.fragment.login

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.PasswordEditText
import unnamed.PhoneUtils
import unnamed.RegisterRequest
import unnamed.LiveDataObserver
import unnamed.onEnterKey

/**账号注册页面
 */
class AccountRegisterFragment : BaseFragment(R.layout.fragment_register) {

    /**
     * Scoped to the host activity, so the loading flag set in register is seen by anything else
     * using the same activity ViewModel.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    companion object {
        fun create(): AccountRegisterFragment = AccountRegisterFragment()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(getCachedView<FrameLayout>(R.id.fl_top))
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).titleBar(getCachedView<FrameLayout>(R.id.fl_top)).init()
        setRegisterTitle()
        // Enter on the last field goes through the register button's click, so it takes the same
        // validation path as a tap.
        getCachedView<PasswordEditText>(R.id.textRePassword).editText?.onEnterKey {
            getCachedView<AppCompatTextView>(R.id.buttonRegister).callOnClick()
        }
        getCachedView<AppCompatTextView>(R.id.buttonRegister).setBlockingOnClickListener {
            submitRegister()
        }
        getCachedView<AppCompatTextView>(R.id.buttonHaveAccount).setBlockingOnClickListener {
            handleBack()
        }
    }

    private fun setRegisterTitle() {
        getCachedView<AppCompatTextView>(R.id.textTitleRegister).setText(
            String.format(
                getString(R.string.title_register), getString(
                    R.string.app_name
                )
            )
        )
    }

    private fun validateInput(
        userName: String,
        account: String,
        password: String,
        rePassword: String
    ): Boolean {
        // Branches are tried in order and return at the first failure, so only one toast shows;
        // with an empty name and a bad phone, only the name tip appears.
        when {
            userName.isEmpty() -> {
                showToast(appContext, R.string.title_user_name_tip)
                return false
            }
            !PhoneUtils.isValid(account) -> {
                showToast(appContext, getString(R.string.login_phone_tip))
                return false
            }
            password.isEmpty() -> {
                showToast(appContext, getString(R.string.register_new_pwd_tip))
                return false
            }
            // The allowed range is inclusive: 8 and 20 characters pass, while 7 or 21 fail.
            password.length !in 8..20 -> {
                showToast(appContext, getString(R.string.login_pwd_tip))
                return false
            }
            rePassword.isEmpty() -> {
                showToast(appContext, getString(R.string.login_repwd_tips))
                return false
            }
            rePassword != password -> {
                showToast(appContext, getString(R.string.register_pwd_tip4))
                return false
            }
        }
        // This is reached only after every branch above has passed. It rejects a password that
        // equals either the user name or the account.
        if (password == userName || password == account) {
            showToast(appContext, getString(R.string.register_pwd_tip))
            return false
        }
        return true
    }

    private fun submitRegister() {
        hideKeyboard()
        val userName = getCachedView<PasswordEditText>(R.id.textName).getEditTextValue()
        val account = getCachedView<PasswordEditText>(R.id.textAccount).getEditTextValue()
        val password = getCachedView<PasswordEditText>(R.id.textPassword).getEditTextValue()
        val rePassword = getCachedView<PasswordEditText>(R.id.textRePassword).getEditTextValue()
        if (validateInput(userName, account, password, rePassword)) {
            register(userName, account, password, rePassword)
        }
    }

    private fun register(userName: String, account: String, password: String, rePassword: String) {
        val params = RegisterRequest(userName, account, password, rePassword)
        LiveDataObserver.observe(viewModel.register(params), this) {
            // This is true only while the status is LOADING. SUCCESS, ERROR or a null resource all
            // clear it.
            viewModel.loading.value = it?.status == Status.LOADING
            when (it?.status) {
                Status.SUCCESS -> {
                    CacheUtil.setRegistered(true)
                    showToast(fragmentActivity, getString(R.string.register_success))
                    // This runs before handleBack, so the caller gets the credentials while this
                    // page is still attached.
                    callback?.invoke(account, password)
                    handleBack()
                }
                Status.ERROR -> {
                    // An error without a message still opens the dialog, with empty text.
                    showMessageDialog(message = it?.error?.message ?: "")
                }
                else -> {
                    doNothing
                }
            }
        }
    }

    fun getCallback(): ((String, String) -> Unit)? = callback

    fun setCallback(callback: ((String, String) -> Unit)?) {
        this.callback = callback
    }

    /**
     * This is null unless setCallback was called; a successful registration then just records the
     * flag and goes back.
     */
    private var callback: ((String, String) -> Unit)? = null

    // 1.创建一个集合，用于缓存findViewById的View
    private val viewCache: MutableMap<Int, View?> by lazy { mutableMapOf<Int, View?>() }
    // 2.封装一个通用的getCachedView()方法，在布局中findViewById时调用此方法。
    //   如果view之前已经findViewById过了，就直接从缓存中取出来，如果没有找到过，则调用findViewById方法进行查找。
    //   同时，将每次findViewById()的返回值进行缓存，留待下次使用。
    fun <T : View?> getCachedView(@IdRes id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            // A null lookup result is stored too, but the null check above means it is looked up
            // again on the next call instead of being stuck. Before the view exists, getView() is
            // null and nothing is found.
            view = viewCache[id] ?: getView()?.findViewById(id)
            viewCache[id] = view
        }
        // This is an unchecked cast, so the caller must ask for the type that the id really has in
        // the layout.
        return view as T
    }

    // 3.在Fragment的onDestroyView()方法中调用clearViewCache()，以免造成内存泄漏问题。
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps views from the destroyed layout from being returned after the view
        // is created again.
        clearViewCache()
    }
}
