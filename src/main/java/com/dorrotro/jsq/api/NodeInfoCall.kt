/*
 * Requests the node list for one token through apiService.getNodeInfo and keeps only each
 * Response's data. The list passes through transformResult with no filtering or reordering.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.NodeInfo
import unnamed.Response

class NodeInfoCall(val token: String) : LiveDataRequest<List<NodeInfo>, List<NodeInfo>>() {
    override fun createCall(): LiveDataCall<Response<List<NodeInfo>>, List<NodeInfo>> {
        return apiService.getNodeInfo(token).liveQuery { it.data }
    }

    override fun transformResult(response: List<NodeInfo>): List<NodeInfo> {
        return response
    }

}
