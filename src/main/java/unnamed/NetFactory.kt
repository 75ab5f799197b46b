/*
 * Builds the app's OkHttp clients and Retrofit services. A ClientConfig collects interceptors,
 * createClient turns it into a client, and create binds a service interface to that client with
 * Gson conversion.
 */
package unnamed

import com.google.gson.Gson
import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.http.interceptor.HttpHost
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * OkHttp settings that [NetFactory.createClient] applies.
 */
abstract class ClientConfig {
    val interceptors = ArrayList<Interceptor>()

    fun addInterceptor(interceptor: Interceptor) = apply { interceptors.add(interceptor) }
}

object NetFactory {

    /**
     * The config's interceptors run first; [BaseUrlInterceptor] then moves each request to the
     * host its "baseUrl" header names.
     */
    fun createClient(name: String, config: ClientConfig): OkHttpClient {
        Logger.i("create http client $name")
        return OkHttpClient.Builder().apply {
            // Interceptors run in the order they are added, so the config's interceptors see each
            // request before its base URL is rewritten.
            config.interceptors.forEach { addInterceptor(it) }
            addInterceptor(BaseUrlInterceptor())
        }.build()
    }

    /**
     * Retrofit requires a base URL that ends in a slash, so one is appended to the host.
     */
    fun <T> create(client: OkHttpClient, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(HttpHost.DEFAULT_HOST + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(service)
}
