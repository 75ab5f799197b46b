package com.jalvetia.android.common.http.arch

/**
 * Result states; the one-shot observer waits only while LOADING.
 */
enum class Status {

    SUCCESS, ERROR, LOADING
}
