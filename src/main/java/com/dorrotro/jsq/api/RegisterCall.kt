/*
 * Posts the held RegisterRequest to apiService.register. The result is typed Any, so the data that
 * liveQuery extracts reaches callers untyped, and transformResult returns it as it is.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.RegisterRequest
import unnamed.Response

/**
 * register
 */
class RegisterCall(val request: RegisterRequest) : LiveDataRequest<Any, Any>() {
    override fun createCall(): LiveDataCall<Response<Any>, Any> {
        return apiService.register(request).liveQuery{ it.data }
    }

    override fun transformResult(response: Any) =response

}
