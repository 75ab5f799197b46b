/*
 * Subclasses supply the call and the mapping of its data; asLiveData joins the two.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.jalvetia.android.common.http.arch.LiveDataCall
import com.jalvetia.android.common.http.arch.Status

/**
 * One API request: [createCall] builds the call, [transformResult] maps its data for the screens.
 */
abstract class LiveDataRequest<R, T> {

    abstract fun createCall(): LiveDataCall<Response<R>, R>

    abstract fun transformResult(response: R): T

    /**
     * Gives LOADING at once; the call is sent when the first observer arrives.
     */
    fun asLiveData(): LiveData<ApiResult<T>> {
        val result = MediatorLiveData<ApiResult<T>>()
        // This value is set before the source is added, so the first observer sees LOADING before
        // any result from the call.
        result.value = ApiResult(Status.LOADING, null, null)
        result.addSource(createCall()) {
            // Status and error pass through unchanged. transformResult runs only when data is
            // present, so an error without data stays null.
            result.value = ApiResult(it.status, it.data?.let { data -> transformResult(data) }, it.error)
        }
        return result
    }
}
