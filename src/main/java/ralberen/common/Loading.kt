package ralberen.common

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiResult

/** Loading helper; see ralberen.util.Strings. */
fun <T> MutableLiveData<ApiResult<T>>.postLoading(loading: Boolean = true) = ralberen.util.Strings.postLoading(null, loading, null, 5, this)
