/*
 * LiveData that runs a Retrofit call once, when it first becomes active, and posts a Resource
 * built from the reply. The body is converted by responseAdapter, and then every registered
 * checker sees the raw response and the converted item. The first error any checker reports
 * replaces the default result from fromResponse. Checkers are read when the response arrives, so
 * add them before observing.
 */
package com.jalvetia.android.common.http.arch

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.CheckResult
import unnamed.Resource
import unnamed.ResourceFactory
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataCall<R, T>(val call: Call<R>, val responseAdapter: (R) -> T) : LiveData<Resource<T>>() {

    private val started = AtomicBoolean(false)
    private val responseCheckers = ArrayList<(Response<R>, T?) -> CheckResult<T>?>()

    fun addResponseChecker(responseChecker: (Response<R>, T?) -> CheckResult<T>?) = apply {
        responseCheckers.add(responseChecker)
    }

    // チェッカーがエラーを返した場合は最初のエラーを結果とする
    private fun toResource(response: Response<R>): Resource<T> {
        val body = response.body()
        val responseItem = body?.let { responseAdapter(it) }
        var checkedResource: Resource<T>? = null
        // Checkers run only when there is a body, so a null body always falls through to
        // fromResponse.
        if (body != null) {
            checkedResource = responseCheckers
                .mapNotNull { checker ->
                    checker(response, responseItem)?.error
                }
                .toList()
                .takeIf {
                    it.isNotEmpty()
                }?.let { checkedError ->
                    ResourceFactory.error(responseItem, checkedError.first())
                }
        }
        return checkedResource ?: ResourceFactory.fromResponse(response, responseItem)
    }

    override fun onActive() {
        super.onActive()
        // compareAndSet sends the request only once, even if observers leave and return.
        if (started.compareAndSet(false, true)) {
            call.enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    postValue(toResource(response))
                }

                override fun onFailure(call: Call<R>, throwable: Throwable) {
                    postValue(ResourceFactory.fromThrowable(throwable))
                }

            })
        }
    }
}
