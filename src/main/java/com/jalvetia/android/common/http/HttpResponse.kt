/*
 * Wraps a Retrofit call returning ApiBody in a LiveDataCall whose checker turns any body code
 * other than the expected one into an error resource.
 */
package com.jalvetia.android.common.http

import com.jalvetia.android.common.http.arch.LiveDataCall
import retrofit2.Call
import unnamed.ApiBody
import unnamed.ApiError
import unnamed.ResourceFactory

/**
 * レスポンスボディのcodeが[code]と一致しない場合、エラーとして扱う。
 * 一致する場合は成功とする。
 */
fun <T, R> Call<ApiBody<R>>.liveQuery(
    @ResultCode code: String = "1",
    adapter: (ApiBody<R>) -> T
): LiveDataCall<ApiBody<R>, T> {
    val liveCall = LiveDataCall(this, adapter)
    liveCall.addResponseChecker { apiResponse, responseItem ->
        val body = apiResponse.body()
        // For example, the default code "1" against a body code "0" gives an error with the body's
        // message, HTTP status and code; null means this checker passes.
        if (body?.code == code) {
            null
        } else {
            ResourceFactory.error(
                responseItem, ApiError(body?.message, apiResponse.code(), body?.code)
            )
        }
    }
    return liveCall
}
