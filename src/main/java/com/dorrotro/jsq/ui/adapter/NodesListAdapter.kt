/*
 * Lists node names in a RecyclerView. Each row reports its position and NodeInfo to an optional
 * click callback. Assigning items swaps the whole list and redraws every row.
 */
package com.dorrotro.jsq.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.databinding.ViewServersRowBinding
import unnamed.NodeInfo

class NodesListAdapter : RecyclerView.Adapter<NodesListAdapter.ViewHolder>() {

    var onItemClickListener: ((Int, NodeInfo) -> Unit)? = null

    var items: List<NodeInfo> = emptyList()
        /**
         * Every assignment, even of an equal list, triggers a full notifyDataSetChanged. The lint
         * warning is suppressed here.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull makes a position past the end of items leave the row unbound instead of
        // throwing.
        val item = items.getOrNull(position) ?: return
        holder.binding.apply {
            titleText.text = item.name
            holder.itemView.setBlockingOnClickListener {
                // The position is captured at bind time, so the callback receives the index the
                // row had when it was last bound.
                onItemClickListener?.invoke(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewServersRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ViewServersRowBinding) :
        RecyclerView.ViewHolder(binding.root)

}
