/*
 * Sends info, debug and error messages to the platform log under a single tag.
 */
package com.jalvetia.android.common.internal

import android.util.Log

object Logger {
    private const val TAG = "jsq"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
