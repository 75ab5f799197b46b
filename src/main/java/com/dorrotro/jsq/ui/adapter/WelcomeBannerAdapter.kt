/*
 * Binds each onboarding page in the view_guide1 layout: the image is loaded from drawableRes, and
 * the title and description come from the BannerResponse.
 */
package com.dorrotro.jsq.ui.adapter

import android.widget.ImageView
import com.dorrotro.jsq.R
import com.dorrotro.jsq.data.bean.BannerResponse
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.ImageLoader
import unnamed.ImageOptions

/**
 * Desc : 首次引导适配器
 *
 */
class WelcomeBannerAdapter : BaseBannerAdapter<BannerResponse>() {

    override fun bindData(
        holder: BaseViewHolder<BannerResponse>?,
        data: BannerResponse?,
        position: Int,
        pageSize: Int
    ) {
        // The !! throws NullPointerException if the library passes a null holder.
        val imageView: ImageView = holder!!.findViewById(R.id.iv_banner)
        // When data is null the page keeps whatever the recycled view last showed.
        if (data != null) {
            ImageLoader.with(imageView.context)
                .load(data.drawableRes)
                .apply(ImageOptions.create(500))
                .into(imageView)

            // 标题文本
            holder.setText(R.id.tv_banner_title, data.title)
            // 描述文本
            holder.setText(R.id.tv_banner_desc, data.desc)
        }

    }

    /**
     * Every view type uses the same page layout.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.view_guide1
}
