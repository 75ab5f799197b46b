/*
 * An OkHttp interceptor that adds a platform header to each request and logs its method, URL and
 * status code.
 */
package unnamed

import com.jalvetia.android.common.internal.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request as coming from the Android app and logs each exchange.
 */
class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("platform", "android").build()
        // If proceed throws, nothing is logged and the exception reaches the caller.
        val response = chain.proceed(request)
        Logger.d("${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
