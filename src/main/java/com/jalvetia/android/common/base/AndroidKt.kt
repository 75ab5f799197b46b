@file:JvmName("AndroidKt")

package com.jalvetia.android.common.base

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * An optional 234 or +234 prefix, then exactly ten digits. For example "+2341234567890" matches,
 * and group 2 holds "1234567890".
 */
val NIGERIA_PHONE_REGEX by lazy { Regex("^(\\+?234)?(\\d{10})$") }

val doNothing : () -> Unit = { }

/**
 * Toast资源文本
 * @param appContext Context
 * @param resId Int
 */
fun showToast(appContext: Context, @StringRes resId: Int) {
    showToast(appContext, appContext.getString(resId))
}

/**
 * Toast文本
 * @param appContext Context
 * @param text String?
 */
fun showToast(appContext: Context, text: String?) {
    // Null or empty text shows nothing.
    if (!text.isNullOrEmpty())
        Toast.makeText(
            appContext,
            text,
            Toast.LENGTH_SHORT
        ).show()
}
