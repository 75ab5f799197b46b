/*
 * A mutable holder whose text fields start null, with drawableRes 0, until set.
 */
package com.dorrotro.jsq.data.bean

/**
 * One page of the welcome guide: a title, a drawable resource and an optional description.
 */
class BannerResponse {
    var title: String? = null
    var drawableRes: Int = 0
    var desc: String? = null
}
