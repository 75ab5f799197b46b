/*
 * Looks up a fixed table of short and full province names by exact string comparison, with no
 * trimming or case folding.
 */
package unnamed

/**
 * Maps a Chinese province name to its one-character abbreviation; unknown names are returned unchanged.
 */
object ProvinceAbbreviation {
    fun abbreviate(province: String): String {
        // Empty input returns an empty string without consulting the table.
        return if (province.isNotEmpty()) {
            // The short and full forms map to the same character, so "广东" and "广东省" both give "粤";
            // a name that is not listed, such as "广东 省", is returned as given.
            when (province) {
                "安徽", "安徽省" -> "皖"
                "北京", "北京市" -> "京"
                "重庆", "重庆市" -> "渝"
                "福建", "福建省" -> "闽"
                "甘肃", "甘肃省" -> "甘"
                "广东", "广东省" -> "粤"
                "广西", "广西壮族自治区" -> "桂"
                "贵州", "贵州省" -> "贵"
                "海南", "海南省" -> "琼"
                "河北", "河北省" -> "冀"
                "河南", "河南省" -> "豫"
                "黑龙江", "黑龙江省" -> "黑"
                "湖北", "湖北省" -> "鄂"
                "湖南", "湖南省" -> "湘"
                "吉林", "吉林省" -> "吉"
                "江苏", "江苏省" -> "苏"
                "江西", "江西省" -> "赣"
                "辽宁", "辽宁省" -> "辽"
                "内蒙古", "内蒙古自治区" -> "蒙"
                "宁夏", "宁夏回族自治区" -> "宁"
                "青海", "青海省" -> "青"
                "山东", "山东省" -> "鲁"
                "山西", "山西省" -> "晋"
                "陕西", "陕西省" -> "陕"
                "上海", "上海市" -> "沪"
                "四川", "四川省" -> "川"
                "台湾", "台湾省" -> "台"
                "天津", "天津市" -> "津"
                "西藏", "西藏自治区" -> "藏"
                "香港", "香港特别行政区" -> "港"
                "新疆", "新疆维吾尔自治区", "新疆维吾尔自治区 " -> "新"
                "云南", "云南省" -> "云"
                "浙江", "浙江省" -> "浙"
                "澳门", "澳门特别行政区" -> "澳"
                else -> province
            }
        } else {
            ""
        }
    }
}
