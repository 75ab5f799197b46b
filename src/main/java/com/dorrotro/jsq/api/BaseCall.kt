/*
 * Fetches base info as a LiveDataRequest, and transformResult hands the result back unchanged.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.BaseInfo
import unnamed.LiveDataRequest
import unnamed.Response

class BaseCall : LiveDataRequest<BaseInfo, BaseInfo>() {
    override fun createCall(): LiveDataCall<Response<BaseInfo>, BaseInfo> {
        // This call always sends the fixed argument "android", and liveQuery keeps only the data
        // field of each Response.
        return apiService.getBase("android").liveQuery{ it.data }
    }

    override fun transformResult(response: BaseInfo): BaseInfo {
        return response
    }
}
