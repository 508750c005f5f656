package ralberen.util

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.logging.Logger

/**
 * String helpers, and the helpers that put an ApiResult into a LiveData. The ApiResult ones take
 * (data, loading, error, mask, liveData) where the mask picks defaults as ApiResult's mask
 * constructor did: bit 1 makes data null, bit 2 makes loading false, bit 4 makes error null
 * (e.g. mask 5 with loading true gives a plain "loading" result). They return the Logger so that
 * a log line can follow.
 */
object Strings {
    @JvmStatic fun concat(first: Any?, second: Any?): String = ralberen.text.Strings.concat(first, second)

    @JvmStatic fun <T> result(data: T?, loading: Boolean, error: ApiError?, mask: Int): ApiResult<T> =
        ApiResult(if (mask and 1 != 0) null else data, if (mask and 2 != 0) false else loading, if (mask and 4 != 0) null else error)

    /** Sets the value at once (main thread). */
    @JvmStatic fun <T> setLoading(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>): Logger {
        liveData.value = result(data, loading, error, mask)
        return Logger.getInstance()
    }

    /** Posts the value (any thread). */
    @JvmStatic fun <T> postLoading(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>): Logger {
        liveData.postValue(result(data, loading, error, mask))
        return Logger.getInstance()
    }

    @JvmStatic fun <T> postResult(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>): Logger =
        postLoading(data, loading, error, mask, liveData)
}
