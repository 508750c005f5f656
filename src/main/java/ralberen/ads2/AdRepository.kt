/*
 * Fetches the ad list and reports ad taps through the service returned by NetworkClient. Every
 * outcome is wrapped in an ApiResult instead of being thrown. Both methods take the same three
 * paths. A successful response yields the body's data, plus an ApiError built from its
 * errorViewModel when that is present. An unsuccessful response yields only an ApiError with the
 * response code and message. Any Exception is logged and turned into an ApiError that carries it.
 */
package ralberen.ads2

import ralberen.ads.AdModel
import ralberen.ads.AdType
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.h9.o
import ralberen.h9.r
import ralberen.logging.Logger
import ralberen.network.NetworkClient

internal class AdRepository {

    /**
     * A successful response can still hold both data and an error, or neither when the body is
     * null, so callers must check error and data separately.
     */
    suspend fun getAdList(type: AdType, locationId: Int): ApiResult<List<AdModel>> {
        return try {
            val service = NetworkClient.getAdService()
            val params = r()
            params.a("TypeId", params.a(type.value))
            params.a("LocationId", params.a(locationId))
            val result = service.getAdList(params)
            if (result.isSuccessful) {
                val response = result.body()
                val data = response?.data
                val error = response?.errorViewModel?.let { error ->
                    ApiError(error)
                }
                ApiResult(data = data, error = error)
            } else {
                Logger.getInstance()
                    .log(Logger.LogLevel.Info, "AdRepository", "getAdList", "Getting default error: ${result.code()}")
                val error = ApiError(
                    code = result.code(),
                    message = result.message()
                )
                ApiResult(error = error)
            }
        } catch (ex: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "AdRepository", "getAdList", "API error: $ex")
            val error = ApiError(message = ex.message, exception = ex)
            ApiResult(error = error)
        }
    }

    /**
     * This follows the same three paths as getAdList, for a single ad id.
     */
    suspend fun registerTap(id: Int): ApiResult<o> {
        return try {
            val service = NetworkClient.getAdService()
            val params = r()
            params.a("ID", params.a(id))
            val result = service.registerTap(params)
            if (result.isSuccessful) {
                val response = result.body()
                val data = response?.data
                val error = response?.errorViewModel?.let { error ->
                    ApiError(error)
                }
                ApiResult(data = data, error = error)
            } else {
                Logger.getInstance()
                    .log(Logger.LogLevel.Info, "AdRepository", "registerTap", "Getting default error: ${result.code()}")
                val error = ApiError(
                    code = result.code(),
                    message = result.message()
                )
                ApiResult(error = error)
            }
        } catch (ex: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "AdRepository", "registerTap", "API error: $ex")
            val error = ApiError(message = ex.message, exception = ex)
            ApiResult(error = error)
        }
    }
}
