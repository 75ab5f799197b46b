/*
 * Checks an order's status by passing the held QueryOrderRequest to apiService.queryOrderStatus.
 * liveQuery narrows each Response to its data, and transformResult returns that QueryOrderResult
 * unchanged. The request is fixed at construction, so each query needs a new instance.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.QueryOrderRequest
import unnamed.QueryOrderResult
import unnamed.Response

class QueryOrderStatusCall(val request: QueryOrderRequest) :
    LiveDataRequest<QueryOrderResult, QueryOrderResult>(){
    override fun createCall(): LiveDataCall<Response<QueryOrderResult>, QueryOrderResult> {
        return apiService.queryOrderStatus(request).liveQuery{ it.data }
    }

    override fun transformResult(response: QueryOrderResult): QueryOrderResult {
        return response
    }
}
