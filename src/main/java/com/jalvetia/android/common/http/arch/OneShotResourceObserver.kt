/*
 * Observer that passes every result to changedFn and removes itself once a result is no longer
 * loading.
 */
package com.jalvetia.android.common.http.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import unnamed.ApiResult

class OneShotResourceObserver<T>(
        private val data: LiveData<ApiResult<T>>,
        private val changedFn: (ApiResult<out T>?) -> Unit)
    : Observer<ApiResult<out T>> {

    override fun onChanged(result: ApiResult<out T>?) {
        // A null result also counts as final and detaches the observer.
        if (result?.status != Status.LOADING) {
            data.removeObserver(this)
        }
        changedFn(result)
    }
}
