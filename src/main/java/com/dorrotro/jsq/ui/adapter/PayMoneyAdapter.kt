/*
 * Shows one row per PayPackage: name with day count, price, an optional detail line parsed from
 * JSON in content, a recommend badge, and selected styling. selectPosition flags exactly one entry
 * as selected and redraws all rows. Each bind sets every varying property, so recycled rows carry
 * no stale state.
 */
package com.dorrotro.jsq.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.dorrotro.jsq.R
import unnamed.PackageDetail
import unnamed.PayPackage

/**
 * Desc : 包时套餐
 *
 */
class PayMoneyAdapter(data: ArrayList<PayPackage>) :
    BaseQuickAdapter<PayPackage, BaseViewHolder>(R.layout.item_money, data) {
    override fun convert(holder: BaseViewHolder, item: PayPackage) {

        val originTextView = holder.getView<TextView>(R.id.tv_original)
        holder.setText(
            R.id.tv_days,
            item.name + "(" + item.days + "天）"
        )
        holder.setText(
            R.id.tv_money,
            "¥ " + item.price
        )

        if (!item.content.isNullOrEmpty()) {

            // runCatching turns malformed JSON into null, so a bad content string hides the detail
            // line instead of crashing the bind.
            val detail = runCatching {
                Gson().fromJson(item.content, PackageDetail::class.java)
            }.getOrNull()
            if (detail != null) {
                val format = context.getString(R.string.package_content_tips)
                // The resource format receives dataSize first and duration second. Its
                // placeholders must match that order and those types.
                originTextView.text = String.format(
                    format,
                    detail.dataSize,
                    detail.duration
                )
                // setGone false shows the line. Empty content and unparsable content both hide it.
                holder.setGone(R.id.tv_original, false)
            } else {
                holder.setGone(R.id.tv_original, true)
            }
        } else {
            holder.setGone(R.id.tv_original, true)
        }

        // Only type 1 shows the badge. Any other type hides it.
        if (item.type == 1) {
            holder.setVisible(R.id.tv_recommend, true)
        } else {
            holder.setVisible(R.id.tv_recommend, false)
        }


        // The text color, background and check icon are set in both branches. A recycled row
        // previously styled as selected is then reset.
        if (item.isSelected) {
            // 选中状态
            originTextView.setTextColor(Color.parseColor("#FFFFFF"))
            holder.setBackgroundResource(R.id.ll_item, R.drawable.shape_yellow_stroke1_5)
            holder.setVisible(R.id.iv_selected, true)
        } else {
            // 未选中状态
            originTextView.setTextColor(Color.parseColor("#97A4D9"))
            holder.setBackgroundResource(R.id.ll_item, R.drawable.shape_424c75_5)
            holder.setVisible(R.id.iv_selected, false)
        }

    }

    /**
     * Sets isSelected to true only where index equals position. A position outside 0 until
     * data.size, such as -1, clears every selection.
     */
    fun selectPosition(position: Int) {
        for (index in 0 until data.size) {
            data[index].isSelected = index == position
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size
}
