/*
 * Base activity that inflates the given layout, reapplies AutoSize's global density on every
 * resource lookup and sets up a transparent status bar in onCreate. It keeps a background flag
 * across the lifecycle: onSaveInstanceState and onStop set it, and onCreate, onStart and onResume
 * clear it. While the flag is set, back presses and key-down events are swallowed. Otherwise a
 * back press goes first to BackPressDispatcher and reaches the default only if that reports it
 * unhandled.
 */
package com.jalvetia.android.common.base.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.internal.hideSoftInput
import me.jessyan.autosize.AutoSizeCompat
import com.dorrotro.jsq.R
import unnamed.BackPressDispatcher

abstract class BaseActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {

    /**
     * 此界面是否在后台
     */
    private var isInBackground = false

    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    override fun onBackPressed() {
        if (isInBackground) {
            doNothing.invoke()
        } else if (BackPressDispatcher.dispatchBackPressed(this)) {
            doNothing.invoke()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_background)
            .navigationBarDarkIcon(false)
            .init()
        isInBackground = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so no key-down reaches default handling while the
        // activity is in the background.
        if (isInBackground) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        isInBackground = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isInBackground = true
    }

    override fun onStart() {
        super.onStart()
        isInBackground = false
    }

    override fun onStop() {
        super.onStop()
        isInBackground = true
        hideSoftInput()
    }

}
