/*
 * Attaches a single-use observer to a LiveData of API results. The observer is bound to the given
 * lifecycle, so delivery stops when the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.jalvetia.android.common.http.arch.OneShotResourceObserver

object LiveDataObserver {

    /**
     * Delivers LOADING, then the final result, after which the observer detaches.
     */
    fun <T> observe(liveData: LiveData<ApiResult<T>>, lifecycleOwner: LifecycleOwner, callback: (ApiResult<out T>?) -> Unit) {
        liveData.observe(lifecycleOwner, OneShotResourceObserver(liveData, callback))
    }
}
