/*
 * Shows a bottom-sheet dialog sized from the content's measured height, the subclass height hooks
 * and the activity's visible display frame. The frame is captured in onActivityCreated. When the
 * dialog shows, onDialogShown runs computeSheetHeights, applies the heights to the sheet
 * container, expands it and stores its BottomSheetBehavior. That behavior's callback dismisses the
 * fragment once the sheet is hidden, and onDismiss detaches the callback again. Back-key releases
 * go through onDialogKey, and both show and dismiss swallow exceptions and allow state loss.
 */
package com.jalvetia.android.common.base.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.internal.Logger
import unnamed.FragmentNavigator
import com.dorrotro.jsq.R

abstract class BaseSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only in onDialogShown, so it stays null until the dialog has been shown once.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    //为 false 时底部弹窗不可拖动关闭
    protected open val isHideable get() = hideable
    protected var hideable = false

    //为 true 时返回键由 handleBackPressed 处理并被消费
    protected var closeOnBack = false
    protected open val isCloseOnBack: Boolean get() = closeOnBack

    private var contentView: View? = null
    private var hostFragment: Fragment? = null
    /**
     * When this yields null, handleBackPressed does nothing, so subclasses override one of the two
     * to act on back.
     */
    protected open val ownerFragment: Fragment? get() = hostFragment
    protected open fun handleBackPressed() {
        ownerFragment?.also {
            FragmentNavigator.navigateBack(fragmentActivity, it)
        }
    }

    private val activityLazy = lazy { requireActivity() }
    private val appContextLazy = lazy { fragmentActivity.applicationContext }

    protected val fragmentActivity: FragmentActivity get() = activityLazy.value
    protected val appContext get() = appContextLazy.value
    /**
     * Read once in onCreateDialog to set both cancelable and cancel-on-touch-outside, so changing
     * it afterwards does not affect a dialog that already exists.
     */
    protected var dismissible = true
    protected open val isDismissible: Boolean get() = dismissible
    open fun peekHeight(): Int = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    open fun maxSheetHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun minSheetHeight(): Int = 0

    /**
     * Filled in onActivityCreated and read when the dialog shows; an unfilled frame gives a
     * tolerance of 0 and so caps every positive height at 0.
     */
    private val visibleFrame = Rect()
    /**
     * A main-looper handler of this sheet's own, so clearing it drops only this sheet's posts.
     */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    protected val handler get() = handlerLazy.value

    override fun getTheme(): Int = R.style.Theme_NoWiredStrapInNavigationBar

    fun onVisibilityChanged(isVisible: Boolean) = Unit

    /**
     * 计算底部弹窗的布局大小
     * 返回：<最小高度，最大高度，折叠高度>
     */
    private fun computeSheetHeights(): Triple<Int, Int, Int> {
        // Example: a frame with top 80 and bottom 2000 has height 1920, giving a tolerance of
        // 1840, the cap applied to the minimum, maximum and peek heights below.
        val tolerance = visibleFrame.height() - visibleFrame.top
        // Both measure specs of 0 mean UNSPECIFIED, so the view reports its natural height; with
        // no content view the height is 0.
        contentView?.measure(0, 0)
        val measuredHeight = contentView?.measuredHeight ?: 0
        Logger.i("measuredHeight = $measuredHeight")
        val minSheetHeight = minSheetHeight()
        val maxSheetHeight = maxSheetHeight()
        Logger.i("minSheetHeight = $minSheetHeight, maxSheetHeight = $maxSheetHeight")
        val sheetMinHeight = minSheetHeight.coerceAtLeast(0).coerceAtMost(tolerance)
        val minMaxSheetHeight = measuredHeight.coerceAtLeast(minSheetHeight)
        // A positive maximum is held between the raw minimum and the larger of the measured and
        // minimum heights, so the sheet does not grow past its content. Example: min 300, max
        // 1200, measured 800 gives 800. A non-positive maximum stays as a layout-param constant.
        var maxSheetHeightAssumed =
            if (maxSheetHeight > 0) maxSheetHeight.coerceAtLeast(minSheetHeight)
                .coerceAtMost(minMaxSheetHeight) else maxSheetHeight
        maxSheetHeightAssumed = maxSheetHeightAssumed.coerceAtMost(tolerance)
        val peekHeight = peekHeight().coerceAtMost(tolerance)
        Logger.i("peekHeight = $peekHeight")
        // A positive peek may not exceed a positive sheet height; a layout-param constant such as
        // -2 sets no cap. The default -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO and passes
        // through.
        val availableSheetHeight =
            if (peekHeight > 0 && maxSheetHeightAssumed > 0) peekHeight.coerceAtMost(maxSheetHeightAssumed) else peekHeight
        return Triple(sheetMinHeight, maxSheetHeightAssumed, availableSheetHeight)
    }

    /**
     * commitAllowingStateLoss lets this run after state is saved; any exception from the
     * transaction is silently dropped.
     */
    override fun show(fm: FragmentManager, tag: String?) {
        try {
            val ft = fm.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    protected fun hideKeyboard() {
        val imm = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val binder = dialog?.window?.decorView?.windowToken
        imm.hideSoftInputFromWindow(binder, 0)
    }

    /**
     * Hides the keyboard first, then dismisses with state loss allowed; anything thrown on the way
     * is dropped.
     */
    override fun dismiss() {
        try {
            hideKeyboard()
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentActivity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        Logger.i("WindowVisibleDisplayFrame -> $visibleFrame")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener { onDialogShown(this, dialog, it) }
            dialog.setCancelable(isDismissible)
            dialog.setCanceledOnTouchOutside(isDismissible)
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                onDialogKey(this, dialogInterface, keyCode, event)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.e("onDismiss")
        // Detaches the callback added in onDialogShown, so later state changes on the same
        // behavior no longer call dismiss.
        getBottomSheetBehavior()?.removeBottomSheetCallback(sheetCallback)
    }

    override fun onStart() {
        super.onStart()
        onVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        onVisibilityChanged(false)
    }

    protected fun getBottomSheetBehavior(): BottomSheetBehavior<View>? {
        return behavior
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view
    }

    /**
     * One instance is used for the fragment's whole life, so onDismiss removes the same object
     * that onDialogShown added.
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =

        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // STATE_HIDDEN can only be reached by dragging when isHideable is true; it then
                // dismisses the fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                } else
                    doNothing
            }
        }

    companion object {
        private fun onDialogShown(ui: BaseSheetFragment, dialog: Dialog, dialogInterface: DialogInterface) {
            val size = ui.computeSheetHeights()
            Logger.d("triple -> $size")
            // The container the material dialog layout holds under design_bottom_sheet; clearing
            // its background leaves only the content's own background visible.
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            sheet.setBackgroundColor(Color.TRANSPARENT)
            sheet.minimumHeight = size.first
            // The layout height may be a constant such as WRAP_CONTENT; requestLayout makes the
            // new height take effect.
            sheet.layoutParams.height = size.second
            sheet.requestLayout()

            // The sheet starts fully expanded; the peek height applies only once it is dragged to
            // the collapsed state.
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(ui.sheetCallback)
                isHideable = ui.isHideable
                peekHeight = size.third
            }.also {
                ui.behavior = it
            }
        }

        /**
         * Reacts only to the back key's release. Returning true consumes it, so the dialog's own
         * back handling does not run; returning false leaves the event to the dialog.
         */
        private fun onDialogKey(
            ui: BaseSheetFragment,
            dialogInterface: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean =
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val closeOnBack = ui.isCloseOnBack
                if (closeOnBack) {
                    ui.handleBackPressed()
                }
                closeOnBack
            } else false
    }
}
