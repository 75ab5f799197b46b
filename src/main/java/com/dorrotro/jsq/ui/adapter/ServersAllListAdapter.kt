/*
 * Lists top-level server areas, showing an abbreviated area name and the full area name per row.
 * Taps on the random-connection and next-level views go through the library's child-click
 * mechanism.
 */
package com.dorrotro.jsq.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrotro.jsq.R
import com.dorrotro.jsq.data.bean.ServersListResponse
import unnamed.ProvinceAbbreviation

/**
 * Desc : 所有服务器列表
 *
 */
class ServersAllListAdapter(data: ArrayList<ServersListResponse>) :
    BaseQuickAdapter<ServersListResponse, BaseViewHolder>(
        R.layout.view_servers_level_one_item,
        data
    ) {

    init {
        // Registering these ids routes their taps to the adapter's child-click listener rather
        // than the row click.
        addChildClickViewIds(R.id.layoutRandomConnection, R.id.imageNextLevel)
    }

    override fun convert(holder: BaseViewHolder, item: ServersListResponse) {
        holder.setText(
            R.id.textProvince,
            ProvinceAbbreviation.abbreviate(item.areaname ?: "")
        )
        // Passing false shows textProvince on every bind.
        holder.setGone(
            R.id.textProvince,
            false
        )
        holder.setText(R.id.textCategoryTitle, item.areaname)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)

    }
}
