package ralberen.extensions

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiResult

/** Loading helper; see ralberen.util.Strings. */
fun <T> MutableLiveData<ApiResult<T>>.postResult(data: T? = null, loading: Boolean = true) = ralberen.util.Strings.postLoading(data, loading, null, 4, this)
