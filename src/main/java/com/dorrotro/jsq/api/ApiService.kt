/*
 * Declares the app's HTTP endpoints as Retrofit calls and builds the one service object that
 * serves them. The shared clientConfig gets an HttpInterceptor and is passed to NetFactory to make
 * the OkHttpClient, which NetFactory then uses to create the ApiService. The client and the
 * service are both lazy, so nothing is built until apiService is first read, and the interceptor
 * is added at that moment.
 */
package com.dorrotro.jsq.api

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiBody
import unnamed.BaseInfo
import unnamed.ClientConfig
import unnamed.CreateOrderRequest
import unnamed.CreateOrderResult
import unnamed.HttpInterceptor
import unnamed.LoginRequest
import unnamed.LoginResult
import unnamed.NetFactory
import unnamed.NodeInfo
import unnamed.PayPackage
import unnamed.QueryOrderRequest
import unnamed.QueryOrderResult
import unnamed.RegisterRequest
import unnamed.UpdatePasswordRequest
import unnamed.UserInfo

/**
 * The app's API; the "baseUrl: main" header sends every call to HttpHost's main host.
 */
interface ApiService {

    /**
     * Each method returns a Retrofit Call that has not started; the caller must execute or enqueue
     * it, and a Call runs only once. GET parameters go into the query string, and POST methods
     * send their request object as the body.
     */
    @Headers("baseUrl: main")
    @GET("api/base")
    fun getBase(@Query("platform") platform: String): Call<ApiBody<BaseInfo>>

    @Headers("baseUrl: main")
    @POST("api/login")
    fun login(@Body request: LoginRequest): Call<ApiBody<LoginResult>>

    @Headers("baseUrl: main")
    @POST("api/register")
    fun register(@Body request: RegisterRequest): Call<ApiBody<Any>>

    @Headers("baseUrl: main")
    @POST("api/user/updatePassword")
    fun updatePassword(@Body request: UpdatePasswordRequest): Call<ApiBody<Any>>

    @Headers("baseUrl: main")
    @GET("api/user/info")
    fun getUserInfo(@Query("userId") userId: String, @Query("token") token: String): Call<ApiBody<UserInfo>>

    @Headers("baseUrl: main")
    @GET("api/node/list")
    fun getNodeInfo(@Query("token") token: String): Call<ApiBody<List<NodeInfo>>>

    @Headers("baseUrl: main")
    @GET("api/package/list")
    fun getPackageList(@Query("token") token: String): Call<ApiBody<List<PayPackage>>>

    @Headers("baseUrl: main")
    @POST("api/order/create")
    fun createOrder(@Body request: CreateOrderRequest): Call<ApiBody<CreateOrderResult>>

    @Headers("baseUrl: main")
    @POST("api/order/query")
    fun queryOrderStatus(@Body request: QueryOrderRequest): Call<ApiBody<QueryOrderResult>>
}

/**
 * Reading this the first time also builds httpClient, so any change to clientConfig meant for the
 * client has to happen before then.
 */
val apiService: ApiService by lazy {
    NetFactory.create(httpClient, ApiService::class.java)
}


/**
 * Built once, on first use; adds the interceptor to the shared clientConfig.
 */
private val httpClient: OkHttpClient by lazy {
    // The interceptor must be added before createClient runs; the lazy block runs once, so it is
    // added only once.
    clientConfig.addInterceptor(HttpInterceptor())
    NetFactory.createClient("suwa", clientConfig)
}


/**
 * Created as soon as the file is loaded, unlike the client, so it exists before the client is
 * built.
 */
val clientConfig: ClientConfig = object : ClientConfig() {}
