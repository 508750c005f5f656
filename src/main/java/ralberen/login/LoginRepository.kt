/*
 * Wraps login and registration endpoints of the service from ApiClient in suspend functions. Each
 * one builds a Gson JsonObject body from its arguments, makes the call and folds the outcome into
 * an ApiResult. Every method follows the same path: get the service, fill the body and await the
 * response. A successful response maps to its body's data plus an ApiError from errorViewModel
 * when one is present. A non-successful status maps to an ApiError holding the code and message,
 * and any Exception thrown on the way maps to an ApiError holding that exception. The class keeps
 * no state of its own beyond the TAG constant, and it sets no order between calls.
 */
package ralberen.login

import com.google.gson.JsonObject
import ralberen.api.ApiClient
import ralberen.config.AppConfig
import ralberen.h9.o
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.model.Guest
import ralberen.model.ServerObjectModel
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.util.DateUtils

/**
 * Data repository for login use case
 */
class LoginRepository {
    /**
     * Sends the device, reCAPTCHA token and phone details, with authType written as a JSON number
     * under AuthenticationType. For example, authType 2 becomes "AuthenticationType": 2 in the
     * body.
     */
    suspend fun verifyMobile(
        deviceId: String,
        reCaptchaToken: String,
        mobileNumber: String,
        countryCode: String,
        authType: Int
    ): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("deviceId", deviceId)
            params.addProperty("reCaptchaToken", reCaptchaToken)
            params.addProperty("mobileNumber", mobileNumber)
            params.addProperty("countryCode", countryCode)
            params.addProperty("AuthenticationType", authType)
            // ensureAuthType runs after the body is filled but before the request is sent. Its
            // result is not used, and the body keeps the authType argument as passed in.
            AppConfig.settings.ensureAuthType()
            val response = service.verifyMobile(params)
            // isSuccessful holds only for 2xx statuses. A 2xx reply can still carry both data and
            // an error, since body() is read twice: data from data, and the error from
            // errorViewModel when present. An empty body leaves both null.
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let {
                        ApiError(it)
                    }
                )
            } else {
                // A non-2xx status, say 404 with message "Not Found", yields ApiError(404, "Not
                // Found") and no data. It is logged at Info level, while thrown exceptions are
                // logged at Error.
                Logger.get().log(LogLevel.Info, TAG, "verifyMobile", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            // Reached when getService, building the body, the ensure call or the network call
            // throws. The exception is stored in the ApiError with its message as errorMessage,
            // and that message may be null.
            Logger.get().log(LogLevel.Error, TAG, "verifyMobile", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * Uses capitalised JSON keys such as FirstName, unlike the camelCase keys of most other
     * requests here. Gson writes each key exactly as given.
     */
    suspend fun registerUser(
        firstName: String,
        lastName: String,
        mobileNumber: String,
        countryCode: String,
        emailId: String,
        isTermsAccepted: Boolean,
        isRegisterAsMember: Boolean,
        membershipNumber: String?,
        locationId: Int?,
        requestForMembershipApproval: Boolean
    ): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("FirstName", firstName)
            params.addProperty("LastName", lastName)
            params.addProperty("MobileNumber", mobileNumber)
            // ensureCountryCode runs here and ensureRegistration a few lines below, both before
            // the request is sent. Neither result is used, and the body still holds the
            // countryCode argument.
            AppConfig.settings.ensureCountryCode()
            params.addProperty("CountryCode", countryCode)
            params.addProperty("EmailId", emailId)
            AppConfig.settings.ensureRegistration()
            params.addProperty("IsTermsAccepted", isTermsAccepted)
            params.addProperty("IsRegisterAsMember", isRegisterAsMember)
            // RequestForMembershipApproval is sent whatever the value of isRegisterAsMember.
            params.addProperty("RequestForMembershipApproval", requestForMembershipApproval)
            // Membership details are only sent when registering as a member
            if (isRegisterAsMember) {
                // Gson's addProperty stores a null value as JSON null. A member registration with
                // a null membershipNumber or locationId therefore still sends the key, with null
                // as its value, while a non-member request leaves both keys out.
                params.addProperty("MembershipNumber", membershipNumber)
                params.addProperty("LocationId", locationId)
            }
            val response = service.registerUser(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let {
                        ApiError(it)
                    }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "registerUser", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "registerUser", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * Takes no request body. The data is the list of ServerObjectModel from the response body, or
     * null when the body or its data is missing.
     */
    suspend fun getLocations(): ApiResult<List<ServerObjectModel>> {
        return try {
            val service = ApiClient.getService()
            val response = service.getLocations()
            if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let {
                        ApiError(it)
                    }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "getLocations", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "getLocations", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * On success the data is a Guest, as with loginWithPassword, rather than the o type returned
     * by the other calls.
     */
    suspend fun verifyOTP(
        mobileNumber: String,
        otp: String,
        deviceId: String,
        countryCode: String
    ): ApiResult<Guest> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("mobileNumber", mobileNumber)
            // The otp goes out as the output of DateUtils.encode rather than as passed in. The
            // mobile number, deviceId and country code are sent unchanged.
            params.addProperty("otp", DateUtils.encode(otp))
            params.addProperty("deviceId", deviceId)
            AppConfig.settings.ensureCountryCode()
            params.addProperty("countryCode", countryCode)
            val response = service.verifyOTP(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let {
                        ApiError(it)
                    }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "verifyOTP", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "verifyOTP", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * Returns the same Guest-typed result as verifyOTP but sends a password where verifyOTP sends
     * a one-time code.
     */
    suspend fun loginWithPassword(
        mobileNumber: String,
        countryCode: String,
        password: String,
        deviceId: String
    ): ApiResult<Guest> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("mobileNumber", mobileNumber)
            AppConfig.settings.ensureCountryCode()
            params.addProperty("countryCode", countryCode)
            // The password is passed through DateUtils.encode before it enters the body, as in
            // setNewPassword.
            params.addProperty("password", DateUtils.encode(password))
            params.addProperty("deviceId", deviceId)
            val response = service.loginWithPassword(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "loginWithPassword", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "loginWithPassword", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * Takes no flag argument. The body always sets IsTermsAccepted to true, so a call can only
     * send acceptance.
     */
    suspend fun acceptTermsAndConditions(
        mobileNumber: String,
        countryCode: String
    ): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("mobileNumber", mobileNumber)
            params.addProperty("IsTermsAccepted", true)
            AppConfig.settings.ensureCountryCode()
            params.addProperty("countryCode", countryCode)
            val response = service.acceptTermsAndConditions(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "acceptTermsAndConditions", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "acceptTermsAndConditions", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * The body holds only the encoded password and deviceId, with no mobile number or country
     * code.
     */
    suspend fun setNewPassword(password: String, deviceId: String): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("password", DateUtils.encode(password))
            params.addProperty("deviceId", deviceId)
            val response = service.setNewPassword(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "setNewPassword", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "setNewPassword", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * Sends only the mobile number and country code. ensureCountryCode runs before the country
     * code is added, and its result is not used.
     */
    suspend fun forgotPassword(mobileNumber: String, countryCode: String): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("mobileNumber", mobileNumber)
            AppConfig.settings.ensureCountryCode()
            params.addProperty("countryCode", countryCode)
            val response = service.forgotPassword(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "forgotPassword", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "forgotPassword", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }

    /**
     * Builds the same body as forgotPassword and differs only in the service method it calls.
     */
    suspend fun resendOTP(mobileNumber: String, countryCode: String): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            val params = JsonObject()
            params.addProperty("mobileNumber", mobileNumber)
            AppConfig.settings.ensureCountryCode()
            params.addProperty("countryCode", countryCode)
            val response = service.resendOTP(params)
            return if (response.isSuccessful) {
                ApiResult(
                    data = response.body()?.data,
                    error = response.body()?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.get().log(LogLevel.Info, TAG, "resendOTP", "Getting default error: ${response.code()}")
                ApiResult(error = ApiError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            Logger.get().log(LogLevel.Error, TAG, "resendOTP", "API error: $e")
            ApiResult(error = ApiError(errorMessage = e.message, exception = e))
        }
    }
    companion object {
        /**
         * TAG is passed as the second argument of every log call in this class, alongside the
         * method name.
         */
        private const val TAG = "LoginRepository"
    }
}
