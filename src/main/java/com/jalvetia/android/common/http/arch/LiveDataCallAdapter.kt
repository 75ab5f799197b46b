/*
 * Retrofit CallAdapter that turns each Call into a LiveData of Resource. The request is enqueued
 * the first time the LiveData gains an active observer. A single result is then posted, built from
 * either the response or the failure.
 */
package com.jalvetia.android.common.http.arch

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import unnamed.Resource
import unnamed.ResourceFactory
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, LiveData<Resource<R>>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<Resource<R>> {
        return object : LiveData<Resource<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // The flag belongs to each adapted LiveData, so a Call runs at most once.
                // Observers that come back later get the last posted value, not a new request.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(ResourceFactory.fromResponse(response))
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(ResourceFactory.fromThrowable(t))
                        }

                    })
                }
            }
        }
    }
}
