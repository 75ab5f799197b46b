/*
 * Rewrites the host of each outgoing request: the "baseUrl" header is read and always removed,
 * resolveBaseUrl maps its key to a host, and a URL that starts with HttpHost.DEFAULT_HOST gets
 * that prefix swapped for the resolved host.
 */
package unnamed

import com.jalvetia.android.common.http.interceptor.HttpHost
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Moves requests aimed at the default host to the host chosen by the "baseUrl" header.
 */
class BaseUrlInterceptor: Interceptor {
    /**
     * Only the key "main" resolves; any other key, including null when the header is absent,
     * yields null.
     */
    fun resolveBaseUrl(hostKey: String?): String? {
        return when (hostKey) {
            "main" -> HttpHost.getMainHttpHost()
            else -> null
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url.toString()
        val requestedHostKey = originalRequest.header("baseUrl")

        val newRequestBuilder = originalRequest.newBuilder()
            .removeHeader("baseUrl")

        // A null or blank resolved host falls back to DEFAULT_HOST, which leaves the URL
        // unchanged.
        val newBaseUrl = resolveBaseUrl(requestedHostKey).takeIf { !it.isNullOrBlank() } ?: HttpHost.DEFAULT_HOST

        val newRequest = if (newBaseUrl != HttpHost.DEFAULT_HOST && originalUrl.startsWith(HttpHost.DEFAULT_HOST)) {
            // Slashes are trimmed on both sides so exactly one slash joins the new host and the
            // path.
            val relativePath = originalUrl.substring(HttpHost.DEFAULT_HOST.length).removePrefix("/")
            newRequestBuilder.url(newBaseUrl.removeSuffix("/") + "/" + relativePath).build()
        } else {
            newRequestBuilder.build()
        }

        return chain.proceed(newRequest)
    }
}
