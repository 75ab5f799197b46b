/*
 * Marker annotation that exists only in source and is dropped at compile time.
 */
package com.jalvetia.android.common.http

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ResultCode
