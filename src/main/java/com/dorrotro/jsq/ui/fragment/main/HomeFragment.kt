package com.dorrotro.jsq.ui.fragment.main

import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.dorrotro.jsq.R

class HomeFragment : BaseFragment(R.layout.fragment_home) {

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true).init()
    }
}
