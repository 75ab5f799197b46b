/*
 * Loads the PayPackage list for the given token through apiService.getPackageList. liveQuery takes
 * the Response's data, and transformResult returns that same list untouched, so its order is
 * whatever the data field holds.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.PayPackage
import unnamed.Response

class PackageListCall(val token: String) :
    LiveDataRequest<List<PayPackage>, List<PayPackage>>(){
    override fun createCall(): LiveDataCall<Response<List<PayPackage>>, List<PayPackage>> {
        return apiService.getPackageList(token).liveQuery{ it.data }
    }

    override fun transformResult(response: List<PayPackage>): List<PayPackage> {
        return response
    }
}
