/*
 * Builds a three-page onboarding carousel from two parallel arrays of titles and drawables, and
 * feeds the pages to the banner through WelcomeBannerAdapter. A page-change callback shows the
 * experienceNow view once the last page is selected. Tapping the tvexperienceNow view stores the
 * first-login flag as false, opens the login scheme, then finishes this screen with a fade. Back
 * press ends the activity through finishAfterTransition.
 */
package com.dorrotro.jsq.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.just.agentweb.AgentWeb
import com.jalvetia.android.common.base.ui.BaseActivity
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.internal.visible
import com.jalvetia.android.common.utils.ActionScheme
import com.dorrotro.jsq.R
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.BannerResponse
import com.dorrotro.jsq.ui.adapter.WelcomeBannerAdapter
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.activity_guide.*

/**
 * Desc : 首页引导界面界面
 *
 */
class WelcomeActivity : BaseActivity(R.layout.activity_guide) {

    private lateinit var bannerViewPager: BannerViewPager<BannerResponse>

    // Titles and images are paired by index. The loop walks titles.indices and reads images[i], so
    // images must be at least as long as titles.
    private val titles = arrayOf("专属路线  极速体验", "多端支持  随时畅玩", "智能择优  稳定连接")

    private val images = arrayOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bannerViewPager = findViewById(R.id.banner_view)
        val dataList = arrayListOf<BannerResponse>()
        // Builds one BannerResponse per title. With three titles, dataList holds pages 0, 1 and 2.
        for (i in titles.indices) {
            val bannerResponse = BannerResponse()
            bannerResponse.title = titles[i]
            bannerResponse.drawableRes = images[i]
            dataList.add(bannerResponse)
        }
        bannerViewPager.setIndicatorSliderRadius(8, 12)
        bannerViewPager.setAdapter(WelcomeBannerAdapter())
        bannerViewPager.setLifecycleRegistry(lifecycle)
        bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With three pages the last index is 2. Nothing in this callback hides the view
                // again, so it stays visible after swiping back.
                if (position == dataList.size - 1) {
                    experienceNow.visible(true)
                }
            }
        })
        // create runs after the adapter, lifecycle and callback are set, so the pages are rendered
        // with all of them in place.
        bannerViewPager.create(dataList)

        tvexperienceNow.setBlockingOnClickListener {
            // The flag is written before navigating, so it is already stored when the login screen
            // opens.
            CacheUtil.setFirstLogin(false)
            goToLogin()
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    private fun goToLogin() {
        //进到登录页面
        ActionScheme.open(this, "suwa://common/login")
        // finish removes this screen from the back stack. overridePendingTransition must come
        // right after it so the fade replaces the default exit animation.
        finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    private var agentWeb: AgentWeb? = null

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()

        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }


}
