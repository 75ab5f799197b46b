/*
 * Sends the held CreateOrderRequest to apiService.createOrder and exposes the reply as a
 * LiveDataRequest. liveQuery strips the Response wrapper down to its data field, and
 * transformResult passes that CreateOrderResult on unchanged.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.CreateOrderRequest
import unnamed.CreateOrderResult
import unnamed.LiveDataRequest
import unnamed.Response

class CreateOrderCall(val request: CreateOrderRequest) :
        LiveDataRequest<CreateOrderResult, CreateOrderResult>(){
    override fun createCall(): LiveDataCall<Response<CreateOrderResult>, CreateOrderResult> {
        return apiService.createOrder(request).liveQuery{ it.data }
    }

    override fun transformResult(response: CreateOrderResult): CreateOrderResult {
        return response
    }
}
