/*
 * Shorter entry to the shared ApiResult loading setter in ralberen.util.Strings.
 */
package ralberen.state

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiResult

/** Loading helper; see ralberen.util.Strings. */
object Strings {
    /**
     * Mask 5 clears data and error and keeps loading, so true gives ApiResult(null, true, null).
     */
    @JvmStatic fun <T> setLoading(loading: Boolean, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.setLoading(null, loading, null, 5, liveData)
}
