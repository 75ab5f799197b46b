/*
 * Sorts server entries in ascending order by their id after converting it with toInt, so id 9
 * comes before id 10.
 */
package com.dorrotro.jsq.ui.fragment.main

import com.dorrotro.jsq.data.bean.ServersSonResponse
import kotlin.comparisons.compareValues

// 自定义比较器，按 ID 对 ServersSonResponse 进行排序
class IdComparator : Comparator<ServersSonResponse> {
    override fun compare(o1: ServersSonResponse, o2: ServersSonResponse): Int {
        return compareValues(o1.id.toInt(), o2.id.toInt())
    }
}
