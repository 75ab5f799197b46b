/*
 * Full-window variant of BaseDialogFragment. Both sizes are MATCH_PARENT, and onCreate replaces
 * the base style with a no-title style chosen by fullScreen.
 */
package com.jalvetia.android.common.base

import android.os.Bundle
import android.view.ViewGroup
import com.dorrotro.jsq.R

abstract class BaseFullDialogFragment : BaseDialogFragment() {

    open val fullScreen: Boolean = false//是否为透明布局全屏弹窗，默认为非全屏（设置了状态栏的全屏）

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fullScreen is read here, so a subclass must override the property itself; changing it
        // after onCreate has no effect.
        if (fullScreen) {
            setStyle(STYLE_NO_TITLE, R.style.common_app_dialog_fullscreen)//背景透明，充满全屏
        } else {      //非全屏不透明状态栏
            setStyle(STYLE_NO_TITLE, R.style.common_app_dialog_statusBar)
        }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }
}
