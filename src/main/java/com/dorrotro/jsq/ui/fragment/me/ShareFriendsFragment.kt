/*
 * Shows the current user's share code on an invite screen and lets the user share it as text or
 * copy it to the clipboard. The code is read once from CacheUtil when the view is created, and the
 * same captured string is used by the text view, the share button and the copy action. The
 * toolbar's share menu item reuses the button's click handling instead of having its own.
 */
package com.dorrotro.jsq.ui.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.util.CacheUtil

import unnamed.ClipboardHelper
import unnamed.UserInfo
import unnamed.ShareHelper

class ShareFriendsFragment : BaseFragment(R.layout.fragment_share) {

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).initBack("邀请好友",
            onBack = { handleBack() })
        val userInfo: UserInfo? = CacheUtil.getCurrentUserInfo()
        // If there is no cached user or no share code, the fallback is an empty string, which is
        // then displayed, shared and copied as is.
        val shareLink = userInfo?.shareCode ?: ""
        requireView().findViewById<TextView?>(R.id.tv_shareCode)?.text = shareLink

        // The menu is inflated after initBack, on the same toolbar.
        requireView().findViewById<Toolbar?>(R.id.toolbar)?.inflateMenu(R.menu.menu_share_blue)
        // The listener returns true for every item, so all menu clicks count as handled, including
        // ids that match no branch.
        requireView().findViewById<Toolbar?>(R.id.toolbar)?.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.menu_share -> {
                    // This triggers the click listener registered on btn_share below, so the menu
                    // item and the button share one path.
                    requireView().findViewById<Button?>(R.id.btn_share)?.callOnClick()
                }
            }
            return@setOnMenuItemClickListener true
        }
        requireView().findViewById<AppCompatButton?>(R.id.btn_share)?.setBlockingOnClickListener {
            ShareHelper.shareText(fragmentActivity, shareLink, getString(R.string.mine_share_friend))
        }
        requireView().findViewById<AppCompatTextView?>(R.id.tv_shareCode)?.setBlockingOnClickListener {
            // A toast confirms only a successful copy; a failed copy gives no feedback.
            val copied = ClipboardHelper.copyText(shareLink, appContext)
            if (copied) {
                showToast(appContext, text = "复制成功")
            }
        }
    }

    companion object {
        fun newInstance(): ShareFriendsFragment = ShareFriendsFragment()
    }
}
