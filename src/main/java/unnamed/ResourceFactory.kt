/*
 * Turns Retrofit responses and network failures into ApiResult values, each with a status, data
 * and an ApiError.
 */
package unnamed

import com.jalvetia.android.common.http.arch.Status

object ResourceFactory {

    fun <T> error(data: T?, error: ApiError): ApiResult<T> = ApiResult(Status.ERROR, data, error)

    /**
     * A 2xx answer is a success carrying [data]; any other status is an error with the HTTP
     * message.
     */
    fun <R, T> fromResponse(response: retrofit2.Response<R>, data: T?): ApiResult<T> =
        if (response.isSuccessful) {
            ApiResult(Status.SUCCESS, data, null)
        } else {
            // An empty reason phrase falls back to "HTTP" plus the code, for example HTTP 404. Any
            // data passed in is kept even on an error.
            error(data, ApiError(response.message().ifEmpty { "HTTP ${response.code()}" }, response.code(), null))
        }

    /**
     * The body itself becomes the data, and Retrofit gives a null body for a non-2xx response.
     */
    fun <R> fromResponse(response: retrofit2.Response<R>): ApiResult<R> = fromResponse(response, response.body())

    /**
     * No answer came: the connection failed or the body could not be read.
     */
    fun <T> fromThrowable(t: Throwable): ApiResult<T> = error(null, ApiError(t.message ?: "网络连接失败", -1, null))
}
