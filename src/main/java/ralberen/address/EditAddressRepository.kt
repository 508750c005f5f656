/*
 * Fetches lists of ServerObjectModel for address editing from the API service, sending the given
 * name as the "Name" property of a JSON body. Each method folds all three outcomes into one
 * ApiResult: a successful response carries the body's data and any server-side error, a non-2xx
 * response carries its HTTP code and message, and a thrown exception carries the exception itself.
 */
package ralberen.address

import com.google.gson.JsonObject
import ralberen.api.ApiServiceHolder
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.model.BaseErrorViewModel
import ralberen.model.ServerObjectModel

class EditAddressRepository {

    /**
     * On success both data and error can be set at once, because the body's errorViewModel is
     * copied alongside its data; a null body gives a result with null data and null error.
     */
    suspend fun getCities(name: String): ApiResult<ArrayList<ServerObjectModel>?> {
        return try {
            val response = ApiServiceHolder.instance.service.fetchCountries(
                JsonObject().apply { addProperty("Name", name) }
            )
            if (response.isSuccessful) {
                val baseServerResponse = response.body()
                ApiResult(
                    data = baseServerResponse?.data as ArrayList<ServerObjectModel>?,
                    error = baseServerResponse?.errorViewModel?.let { it: BaseErrorViewModel ->
                        ApiError(it)
                    }
                )
            } else {

                // For example, a 404 reply is logged at Info and returned as ApiError(404,
                // response.message()) with no data.
                val code = response.code()

                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EditAddressRepository",
                    "getCities",
                    "Getting default error: $code"
                )

                ApiResult(
                    error = ApiError(
                        code,
                        response.message()
                    )
                )
            }
        } catch (e: Exception) {

            // If the calling coroutine is cancelled while waiting, the CancellationException is
            // caught here too and comes back as an error result, so EditAddressViewModel checks
            // isActive before posting cities.
            Logger.getInstance().log(
                Logger.LogLevel.Error,
                "EditAddressRepository",
                "getCities",
                "API error: ${e.message}"
            )

            ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }

    /**
     * Same three-way handling as getCities, with its log entries tagged getStates.
     */
    suspend fun getStates(name: String): ApiResult<ArrayList<ServerObjectModel>?> {
        return try {
            val response = ApiServiceHolder.instance.service.fetchStates(
                JsonObject().apply { addProperty("Name", name) }
            )
            if (response.isSuccessful) {
                val baseServerResponse = response.body()
                ApiResult(
                    data = baseServerResponse?.data as ArrayList<ServerObjectModel>?,
                    error = baseServerResponse?.errorViewModel?.let { it: BaseErrorViewModel ->
                        ApiError(it)
                    }
                )
            } else {

                val code = response.code()

                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EditAddressRepository",
                    "getStates",
                    "Getting default error: $code"
                )

                ApiResult(
                    error = ApiError(
                        code,
                        response.message()
                    )
                )
            }
        } catch (e: Exception) {

            Logger.getInstance().log(
                Logger.LogLevel.Error,
                "EditAddressRepository",
                "getStates",
                "API error: ${e.message}"
            )

            ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }

}
