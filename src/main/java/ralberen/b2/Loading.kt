/*
 * Posts a loading state through ralberen.util.Strings.postLoading, passing no data and no error.
 */
package ralberen.b2

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiResult

/** Loading helpers; see ralberen.util.Strings. */
fun <T> postLoading(loading: Boolean, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.postLoading(null, loading, null, 5, liveData)
/**
 * Receiver form; called without an argument it posts loading as true.
 */
fun <T> MutableLiveData<ApiResult<T>>.postResult(loading: Boolean = true) = ralberen.util.Strings.postLoading(null, loading, null, 5, this)
