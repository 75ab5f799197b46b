/*
 * A RecyclerView adapter whose view type is a layout resource id. getItemViewType returns the id,
 * and onCreateViewHolder inflates it directly. Every row is bound through GroupViewHolder, which
 * sets only the title text.
 */
package com.dorrotro.jsq.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrotro.jsq.R

/**
 * Desc : 选择应用列表---new
 *
 */
class SelectAppNewAdapter : RecyclerView.Adapter<SelectAppNewAdapter.GroupViewHolder>() {


    private val listItems = arrayListOf<GroupItem>()
    private val groupLayoutId = R.layout.view_servers_level_one_title
    private val childLayoutId = R.layout.view_apps_list_item

    open class GroupItem {
        lateinit var title: String
    }

    class GroupViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The inflated layout must contain tv_title, since the lookup runs when the holder is
         * constructed.
         */
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)


        /**
         * title is lateinit, so binding an item whose title was never assigned throws
         * UninitializedPropertyAccessException.
         */
        fun bind(item: GroupItem) {
            titleView.text = item.title

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        // viewType is the layout id from getItemViewType, passed straight to inflate.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = listItems[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = listItems.size

    /**
     * listItems holds only GroupItem, so every position maps to childLayoutId.
     */
    override fun getItemViewType(position: Int): Int {
        val item = listItems[position]
        // 根据数据类型返回视图类型
        return when (item) {
            is GroupItem -> childLayoutId
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }


}
