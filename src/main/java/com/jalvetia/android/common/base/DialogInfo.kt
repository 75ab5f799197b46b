package com.jalvetia.android.common.base

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * 弹窗对象类
 * @property iconRes Int
 * @property title String?
 * @property message String
 * @property positive String
 * @property negative String
 * @property showCloseIcon Boolean
 * @constructor
 */
data class DialogInfo(
        @DrawableRes val iconRes: Int = 0,
        val title: String? = null,
        val message: String,
        val positive: String,
        val negative: String,
        val showCloseIcon: Boolean = false,
        val supportCancelable: Boolean = false,
        val supportBack: Boolean = false
) : Serializable
