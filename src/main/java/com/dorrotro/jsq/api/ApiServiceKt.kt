package com.dorrotro.jsq.api

import okhttp3.OkHttpClient

import unnamed.ClientConfig
import unnamed.HttpInterceptor
import unnamed.NetFactory

val apiService: ApiService by lazy {
    NetFactory.create(httpClient, ApiService::class.java)
}


/**
 * Built once, on first use; adds the interceptor to the shared clientConfig.
 */
private val httpClient: OkHttpClient by lazy {
    clientConfig.addInterceptor(HttpInterceptor())
    NetFactory.createClient("suwa", clientConfig)
}


val clientConfig: ClientConfig = object : ClientConfig() {}
