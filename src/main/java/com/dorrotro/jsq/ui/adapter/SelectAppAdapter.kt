/*
 * Lists apps with name, icon and check mark, loading each icon through ImageLoader from appIcon.
 * setItemChecked changes one entry's flag and rebinds only that row.
 */
package com.dorrotro.jsq.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrotro.jsq.R
import com.dorrotro.jsq.data.bean.SelectAppBean
import unnamed.ImageLoader

/**
 * Desc : 选择应用列表---classic
 *
 */
class SelectAppAdapter(data: ArrayList<SelectAppBean>) :
    BaseQuickAdapter<SelectAppBean, BaseViewHolder>(R.layout.view_apps_list_item, data) {
    override fun convert(holder: BaseViewHolder, item: SelectAppBean) {
        holder.setText(R.id.textAppName, item.appName)
        ImageLoader.with(context)
            .load(item.appIcon)
            .into(holder.getView<ImageView>(R.id.imageAppIcon))
        // Both branches set the check icon, so a recycled row never keeps the previous app's mark.
        if (item.isChecked) {
            holder.setVisible(R.id.imageCheck, true)
        } else {
            holder.setVisible(R.id.imageCheck, false)
        }
    }

    /**
     *  设置是否选中
     */
    fun setItemChecked(isChecked: Boolean, position: Int) {
        // position must be a valid index into data. notifyItemRangeChanged with count 1 rebinds
        // just that row.
        data[position].isChecked = isChecked
        notifyItemRangeChanged(position, 1)
    }

    override fun getItemCount(): Int = data.size
}
