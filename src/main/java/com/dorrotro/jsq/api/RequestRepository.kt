/*
 * Gives callers one entry point for each API operation. Each method builds a fresh call object
 * from its arguments and returns that call's asLiveData(), which yields LiveData of ApiResult.
 * Nothing is cached or shared between methods, so every invocation creates a new request object.
 * The token and request arguments pass straight through to the call constructors.
 */
package com.dorrotro.jsq.api

import androidx.lifecycle.LiveData
import unnamed.ApiResult
import unnamed.BaseInfo
import unnamed.CreateOrderRequest
import unnamed.CreateOrderResult
import unnamed.LoginRequest
import unnamed.LoginResult
import unnamed.NodeInfo
import unnamed.PayPackage
import unnamed.QueryOrderRequest
import unnamed.QueryOrderResult
import unnamed.RegisterRequest
import unnamed.UpdatePasswordRequest
import unnamed.UserInfo

class RequestRepository {
    /**
     * register request
     */
    fun register(request: RegisterRequest): LiveData<ApiResult<Any>> {
        return RegisterCall(request).asLiveData()
    }

    /**
     * login request
     */
    fun login(request: LoginRequest): LiveData<ApiResult<LoginResult>> {
        return LoginCall(request).asLiveData()
    }

    /**
     * get base info
     *
     */
    fun getBase(): LiveData<ApiResult<BaseInfo>> {
        return BaseCall().asLiveData()
    }

    /**
     * update password
     */
    fun updatePassword(req: UpdatePasswordRequest): LiveData<ApiResult<Any>> {
        // Like register, this result is typed Any, because UpdatePasswordCall declares no concrete
        // result type, so callers get no typed payload.
        return UpdatePasswordCall(req).asLiveData()
    }

    /**
     * get node info
     *
     */
    fun getNodeInfo(token: String): LiveData<ApiResult<List<NodeInfo>>> {
        return NodeInfoCall(token).asLiveData()
    }

    /**
     * get package list
     */
    fun getPackageList(token: String): LiveData<ApiResult<List<PayPackage>>> {
        return PackageListCall(token).asLiveData()
    }


    /**
     * create order
     */
    fun createOrder(req: CreateOrderRequest): LiveData<ApiResult<CreateOrderResult>> {
        return CreateOrderCall(req).asLiveData()
    }

    /**
     * query Order Status
     */
    fun queryOrderStatus(req: QueryOrderRequest): LiveData<ApiResult<QueryOrderResult>> {
        return QueryOrderStatusCall(req).asLiveData()
    }

    /**
     * get user info
     */
    fun getUserInfo(userId: String, token: String): LiveData<ApiResult<UserInfo>> {
        // The argument order matters: userId comes before token, matching UserInfoCall's
        // constructor. Both are Strings, so swapping them would still compile.
        return UserInfoCall(userId, token).asLiveData()
    }


}
