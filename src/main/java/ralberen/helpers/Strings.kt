/*
 * Forwards loading-state updates on an ApiResult LiveData to ralberen.util.Strings under several
 * names. The short forms set data and error to null and the mask to 5.
 */
package ralberen.helpers

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiError
import ralberen.api3.ApiResult

/** Loading helpers; see ralberen.util.Strings. */
object Strings {
    @JvmStatic fun <T> postLoading(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.postLoading(data, loading, error, mask, liveData)
    /**
     * Unlike its neighbours, this forwards to setLoading rather than postLoading.
     */
    @JvmStatic fun <T> updateState(isLoading: Boolean, output: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.setLoading(null, isLoading, null, 5, output)
}

object LiveDataHelper {
    @JvmStatic fun <T> postResult(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.postLoading(data, loading, error, mask, liveData)
}

fun <T> postLoading(loading: Boolean, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.postLoading(null, loading, null, 5, liveData)
