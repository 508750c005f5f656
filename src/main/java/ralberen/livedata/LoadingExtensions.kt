/*
 * Forwards a loading flag for an ApiResult LiveData to ralberen.util.Strings. postLoading calls
 * its postLoading, and every other helper calls its setLoading, all with the same fixed extra
 * arguments.
 */
package ralberen.livedata

import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiResult

/** Loading helpers; see ralberen.util.Strings. */
fun <T> MutableLiveData<ApiResult<T>>.postLoading(loading: Boolean = true) = ralberen.util.Strings.postLoading(null, loading, null, 5, this)
fun <T> MutableLiveData<ApiResult<T>>.showLoading(loading: Boolean = true) = ralberen.util.Strings.setLoading(null, loading, null, 5, this)
/**
 * showProgress and updateResult make exactly the call that showLoading makes.
 */
fun <T> MutableLiveData<ApiResult<T>>.showProgress(loading: Boolean = true) = ralberen.util.Strings.setLoading(null, loading, null, 5, this)
fun <T> MutableLiveData<ApiResult<T>>.updateResult(loading: Boolean = true) = ralberen.util.Strings.setLoading(null, loading, null, 5, this)
/**
 * The same call, with the LiveData as a parameter instead of the receiver.
 */
fun <T> setLoading(loading: Boolean, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.setLoading(null, loading, null, 5, liveData)
