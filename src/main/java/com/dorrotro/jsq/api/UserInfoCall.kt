/*
 * Fetches one user's UserInfo through apiService.getUserInfo, passing userId before token.
 * liveQuery keeps the Response's data, and transformResult returns it unchanged, with no field
 * mapping.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.Response
import unnamed.UserInfo

class UserInfoCall(val userId: String, val token: String) :
        LiveDataRequest<UserInfo, UserInfo>() {
    override fun createCall(): LiveDataCall<Response<UserInfo>, UserInfo> {
        return apiService.getUserInfo(userId, token).liveQuery{ it.data }
    }

    override fun transformResult(response: UserInfo): UserInfo {
        return response
    }

}
