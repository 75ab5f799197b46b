/*
 * Sends the held UpdatePasswordRequest through apiService.updatePassword. With Any as both type
 * parameters, the data field that liveQuery extracts passes through transformResult untyped and
 * unchanged.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.Response
import unnamed.UpdatePasswordRequest

class UpdatePasswordCall(val req : UpdatePasswordRequest) : LiveDataRequest<Any, Any>() {
    override fun createCall(): LiveDataCall<Response<Any>, Any> {
        return apiService.updatePassword(req).liveQuery{ it.data }
    }

    override fun transformResult(response: Any) =response

}
