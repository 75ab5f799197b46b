/*
 * Submits the held LoginRequest through apiService.login. liveQuery reduces each Response to its
 * data, and transformResult returns that LoginResult as it is, so the input and output types
 * match.
 */
package com.dorrotro.jsq.api

import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.liveQuery
import unnamed.LiveDataRequest
import unnamed.LoginRequest
import unnamed.LoginResult
import unnamed.Response

class LoginCall(val request: LoginRequest) : LiveDataRequest<LoginResult, LoginResult>() {
    override fun createCall(): LiveDataCall<Response<LoginResult>, LoginResult> {
        return apiService.login(request).liveQuery{ it.data }
    }

    override fun transformResult(response: LoginResult): LoginResult {
        return response
    }

}
