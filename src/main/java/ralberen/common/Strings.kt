/*
 * Forwards setLoading to ralberen.util.Strings unchanged. JvmStatic makes it a plain static method
 * for Java callers.
 */
package ralberen.common

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiError
import ralberen.api3.ApiResult

/** Loading helper; see ralberen.util.Strings. */
object Strings {
    @JvmStatic fun <T> setLoading(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.setLoading(data, loading, error, mask, liveData)
}
