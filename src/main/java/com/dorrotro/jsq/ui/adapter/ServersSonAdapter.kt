/*
 * Lists second-level servers with a name and a checkbox. The checkbox and the random-connection
 * view are registered as child-click targets. setItemChecked writes the checked state into the
 * data and rebinds that row.
 */
package com.dorrotro.jsq.ui.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrotro.jsq.R
import com.dorrotro.jsq.data.bean.ServersSonResponse

/**
 * Desc : 服务器列表
 *
 */
class ServersSonAdapter(data: ArrayList<ServersSonResponse>) :
    BaseQuickAdapter<ServersSonResponse, BaseViewHolder>(
        R.layout.view_servers_level_two_item,
        data
    ) {

    init {
        // Checkbox taps go to the child-click listener, which can then call setItemChecked to
        // record the change.
        addChildClickViewIds(R.id.layoutRandomConnection, R.id.checkbox_server)
    }


    override fun convert(holder: BaseViewHolder, item: ServersSonResponse) {
        holder.setText(R.id.textCategoryTitle, item.areaname)

        // 使用 findViewById 进行查找
        val checkBox = holder.getView<AppCompatCheckBox>(R.id.checkbox_server)
        // The checkbox is driven from item.isChecked on every bind, so a recycled row shows its
        // own item's state.
        checkBox.isChecked = item.isChecked

    }

    /**
     *  设置是否选中
     */
    fun setItemChecked(isChecked: Boolean, position: Int) {
        // position must be within data. Only that one row is rebound.
        data[position].isChecked = isChecked
        notifyItemRangeChanged(position, 1)
    }

    override fun getItemCount(): Int = data.size
}
