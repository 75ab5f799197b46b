/*
 * Base DialogFragment that applies a shared style, sizes its root view and controls cancelation
 * and the back key through open flags. onViewCreated stores the root view, and onActivityCreated
 * later resizes it with getDialogWidth and getDialogHeight. Stopping hides the keyboard, and
 * destruction clears pending posts on mainHandler. show and dismiss go through calls that tolerate
 * saved state.
 */
package com.jalvetia.android.common.base

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalvetia.android.common.internal.windowWidth
import com.dorrotro.jsq.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Read once in onCreateDialog for outside touches and for isCancelable, so it must be set
     * before the dialog is created; later changes do not reach an open dialog.
     */
    open var supportCancelable = false

    /**
     * Read on every back-key release, so it can change while the dialog is showing.
     */
    open var supportBack = false

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    open fun getDialogWidth(): Int {
        val activity = requireActivity()
        // windowWidth(activity) minus 64dp converted to pixels. For example 1080 at density 3.0
        // gives 1080 − 192 = 888.
        return windowWidth(activity) - (64f * Resources.getSystem().displayMetrics.density).toInt()
    }

    private var rootView: View? = null

    val fragmentActivity by lazy {
        requireActivity()
    }

    val appContext by lazy {
        fragmentActivity.applicationContext
    }

    /**
     * A main-looper handler of this dialog's own, so clearing it drops only this dialog's posts.
     */
    val mainHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper()
        )
    }

    /**
     * 弹窗可见性变化回调
     * @param visible Boolean 是否可见
     */
    private fun onVisibilityChanged(@Suppress("UNUSED_PARAMETER") visible: Boolean) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps this instance across configuration changes, so fields such as the flags and
        // rootView outlive activity recreation.
        retainInstance = true
        rootView?.apply {
            // Reassigning the modified params makes the view take the new size; a root view with
            // no params yet is left as it is.
            layoutParams = layoutParams?.apply {
                width = getDialogWidth()
                height = getDialogHeight()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that call setStyle after super.onCreate replace this style, as
        // BaseFullDialogFragment does.
        setStyle(STYLE_NORMAL, R.style.common_app_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(supportCancelable)
            this@BaseDialogFragment.isCancelable = supportCancelable
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Only the back key's release reaches here. supportBack is returned as the
                    // handled flag: true consumes it and calls onBackKeyPressed, while false
                    // leaves it to the dialog's normal handling, and every other key also returns
                    // false.
                    supportBack.also {
                        if (it) {
                            onBackKeyPressed()
                        }
                    }
                } else
                    false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so delayed work
        // does not run after the fragment is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        onVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        onVisibilityChanged(false)
        // Hiding here, and again in dismiss, keeps the keyboard from staying up after the dialog
        // leaves the screen.
        hideKeyboard()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        rootView = v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 隐藏虚拟键盘
     */
    internal fun hideKeyboard() {
        //隐藏虚拟键盘
        val imm: InputMethodManager =
            appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val binder: IBinder? = dialog?.window?.decorView?.windowToken
        imm.hideSoftInputFromWindow(binder, 0)
    }

    override fun dismiss() {
        try {
            hideKeyboard()
            // Allowing state loss lets the dismissal go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        } catch (ex: Exception) {

        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // commitAllowingStateLoss lets the dialog be added after the host has saved its state,
            // where a plain commit would throw.
            ft.commitAllowingStateLoss()
        } catch (ex: Exception) {

        }
    }

    open fun onBackKeyPressed() {}

}
