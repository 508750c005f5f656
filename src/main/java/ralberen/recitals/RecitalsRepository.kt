/*
 * Wraps the API service for recitals. getFile returns an unexecuted Retrofit Call for a URL.
 * getRecitals turns a page request into an ApiResult that holds either the data list or an error.
 */
package ralberen.recitals

import okhttp3.ResponseBody
import retrofit2.Call
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.media.MediaFileObject
import ralberen.network.ApiClient
import ralberen.model2.PagingState

class RecitalsRepository {
    fun getFile(url: String): Call<ResponseBody> {
        return ApiClient.getApiService().getFile(url)
    }
    suspend fun getRecitals(pagingState: PagingState): ApiResult<List<MediaFileObject>> {
        return try {
            val response = ApiClient.getApiService().getRecitals(pagingState)

            if (response.isSuccessful) {
                // On an HTTP success, both the data and any server error come from the body, and
                // either may be null.
                ApiResult(response.body()?.data?.dataList,
                    error = response.body()?.errorViewModel?.run { ApiError(this) })
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, "RecitalsRepository", "getRecitals", "Getting default error: ${response.code()}")
                // A non-2xx response becomes an error built from the status code and message.
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network failure, is logged and returned as an error
            // instead of propagating.
            Logger.getInstance().log(Logger.LogLevel.Error, "RecitalsRepository", "getRecitals", "API error: ${e.message}")
            ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }
}
