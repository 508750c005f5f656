/*
 * Sends a consultation enquiry to the API and turns every outcome into an ApiResult instead of
 * throwing. The arguments become a JSON object with fixed property names. A successful response
 * yields the body's data and any error view model it carries. A non-success status yields an error
 * built from the status code and message. Any exception is logged and wrapped with its message.
 */
package ralberen.consultation

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.network.ApiClient

class ConsultationRepository {

    suspend fun sendConsultationEnquiry(
        locationId: Int,
        preferredDate: String?,
        preferredTime: String?,
        title: String?,
        description: String?
    ): ApiResult<JsonElement> {

        try {
            val apiService = ApiClient.getApiService()
            // Gson stores a null String passed to addProperty as JSON null, so null arguments are
            // sent rather than omitted.
            val requestParams = JsonObject().apply {
                addProperty("LocationId", locationId)
                addProperty("PreferredDate", preferredDate)
                addProperty("PreferredTime", preferredTime)
                addProperty("Title", title)
                addProperty("Description", description)
            }
            apiService.sendConsultationEnquiry(requestParams).apply {
                // A successful response can carry both data and an error when the body includes an
                // error view model. A null body gives a result with neither.
                if (isSuccessful) {
                    return ApiResult(
                        data = body()?.data,
                        error = body()?.errorViewModel?.let {
                            ApiError(it)
                        }
                    )

                }
                Logger.getInstance().log(
                    LogLevel.Info,
                    "ConsultationRepository",
                    "sendConsultationEnquiry",
                    "Getting default error: ${code()}"
                )
                // Non-success status: no data, only the HTTP code and status message.
                return ApiResult(
                    data = null,
                    error = ApiError(
                        code = code(),
                        message = message()
                    )
                )
            }
        } catch (apiException: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "ConsultationRepository",
                "sendConsultationEnquiry",
                "API error: ${apiException.message}"
            )
            // Catches failures from getApiService as well as the call, so callers always receive a
            // result.
            return ApiResult(data = null, error = ApiError(message = apiException.message, exception = apiException))
        }
    }
}
