/*
 * Sends profile requests through the shared API service and turns every outcome into an ApiResult
 * instead of throwing. Each method builds its request body and awaits the call. A successful HTTP
 * reply maps to the body's data plus any error view model it carries. A failed HTTP status maps to
 * an ApiError with the status code and message. A caught exception maps to an ApiError that holds
 * the exception. Failures are logged before the result is returned.
 */
package ralberen.profile

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ralberen.config.AppConfig
import ralberen.model.Address
import ralberen.model.Guest
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.vc.ApiClient

class ProfileRepository {
    /**
     * Fetches the guest record for one location; the JSON body carries only the locationId
     * property.
     */
    suspend fun getUserData(locationId: Int): ApiResult<Guest> {
        return try {
            val reqParams = JsonObject().also {
                it.addProperty("locationId", locationId)
            }
            val response = ApiClient.NotificationRegistry.getApiService().fetchUserData(reqParams)
            if (response.isSuccessful) {
                // A successful reply with no body gives a result whose data and error are both
                // null, while a body can carry data and an error together.
                response.body().let {
                    ApiResult(data = it?.data, error = it?.errorViewModel?.let { viewModel -> ApiError(viewModel) } )
                }
            } else {
                val defaultErrorMessage = response.code()
                Logger.getInstance().log(
                    LogLevel.Info,
                    "DashboardRepository",
                    "getUserData",
                    "Getting default error: $defaultErrorMessage"
                )
                // Statuses outside the 2xx range land here, and the raw status code and reason
                // phrase become the error.
                ApiResult(
                    error = ApiError(
                        code = response.code(),
                        message = response.message()
                    )
                )
            }
        } catch (e: Exception) {
            // Network, parsing or other exceptions thrown during the call are caught here, logged
            // and returned as an error result.
            Logger.getInstance().log(
                LogLevel.Error, "DashboardRepository", "getUserData",
                "API Error: " + e.stackTraceToString()
            )
            // e.message may be null, so the exception itself is also kept on the ApiError.
            ApiResult(
                error = ApiError(message = e.message, exception = e)
            )
        }
    }


    /**
     * Sends the edited profile. Each null argument, including a null address, is stored as a JSON
     * null under its key. The address is flattened into separate residentialAddress, district,
     * city, state, country and residentialPinCode properties.
     */
    suspend fun updateProfile(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        countryCode: String?,
        address: Address?,
        locationId: Int?
    ): ApiResult<JsonElement> {
        return try {
            val reqParams = JsonObject().also {
                it.addProperty("FirstName", firstName)
                it.addProperty("LastName", lastName)
                it.addProperty("EmailId", email)
                it.addProperty("MobileNumber", phone)
                AppConfig.settings.getCountryCode()
                it.addProperty("countryCode", countryCode)
                it.addProperty("residentialAddress", address?.addressLine1)
                it.addProperty("district", address?.district)
                it.addProperty("city", address?.city)
                it.addProperty("state", address?.state)
                it.addProperty("country", address?.country)
                it.addProperty("residentialPinCode", address?.pinCode)
                it.addProperty("locationId", locationId)
            }
            val response = ApiClient.NotificationRegistry.getApiService().updateProfile(reqParams)
            if (response.isSuccessful) {
                response.body().let {
                    ApiResult(data = it?.data, error = it?.errorViewModel?.let { viewModel -> ApiError(viewModel) })
                }
            } else {
                val defaultErrorMessage = response.code()
                Logger.getInstance().log(
                    LogLevel.Info,
                    "DashboardRepository",
                    "updateProfile",
                    "Getting default error: $defaultErrorMessage"
                )
                ApiResult(
                    error = ApiError(
                        code = response.code(),
                        message = response.message()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "DashboardRepository",
                "updateProfile",
                "API error: ${e.printStackTrace()}"
            )
            ApiResult(
                error = ApiError(message = e.message, exception = e)
            )
        }
    }

    /**
     * Uploads a profile picture as a multipart part, with the string form of locationId in a
     * separate request body, and returns the updated guest record on success.
     */
    suspend fun uploadProfilePic(part: MultipartBody.Part?, locationId: Int?): ApiResult<Guest> {
        return try {
            val reqParams = locationId.toString().toRequestBody()
            val response = ApiClient.NotificationRegistry.getApiService().uploadProfilePic(part, reqParams)
            if (response.isSuccessful) {
                response.body().let {
                    ApiResult(data = it?.data, error = it?.errorViewModel?.let { viewModel -> ApiError(viewModel) })
                }
            } else {
                val defaultErrorMessage = response.code()
                Logger.getInstance().log(
                    LogLevel.Info,
                    "DashboardRepository",
                    "updateProfilePic",
                    "Getting default error: $defaultErrorMessage"
                )
                ApiResult(
                    error = ApiError(
                        code = response.code(),
                        message = response.message()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(
                LogLevel.Error, "DashboardRepository", "updateProfilePic",
                "API error: " + e.printStackTrace()
            )
            ApiResult(
                error = ApiError(message = e.message, exception = e)
            )
        }
    }
}
