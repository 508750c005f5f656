/*
 * Wraps two suspending network calls so that callers get an ApiResult instead of an exception.
 * setDeviceInfo posts a JSON description of the device and its token through
 * NotificationRegistry's service. getSSLData fetches SSL data through ApiServiceHolder's service.
 * In both, a successful HTTP response becomes data, and a non-success status becomes an ApiError
 * built from the status code and message. Any caught Exception is logged at error level and
 * becomes an ApiError that carries the throwable.
 */
package ralberen.launcher

import android.os.Build
import com.google.gson.JsonObject
import java.util.Date
import java.util.TimeZone
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.model2.SslData
import ralberen.network.ApiServiceHolder
import ralberen.network.NotificationRegistry
import ralberen.utils.DateUtils2

class LauncherRepository {

    suspend fun setDeviceInfo(
        deviceId: String,
        deviceToken: String,
        modelName: String
    ): ApiResult<PushNotificationData> {
        return try {
            // The body's keys are sent exactly as written, so renaming one changes what the server
            // receives. OSVersion is the numeric SDK level, and the timestamp is taken from
            // DateUtils2 at call time.
            val request = NotificationRegistry.getApiService().setDeviceInfo(JsonObject().apply {
                val androidId = deviceId
                val sdkInt = Build.VERSION.SDK_INT
                addProperty("Id", androidId)
                addProperty("OSVersion", sdkInt)
                addProperty("OSName", "Android")
                addProperty("DevicePlatform", "Android")
                addProperty("AppVersion", 9)
                val timezone = TimeZone.getDefault()
                addProperty("DeviceTimezone", timezone.id)
                addProperty("DeviceCurrentTimestamp", DateUtils2.formatTimestamp(Date()))
                addProperty("Token", deviceToken)
                addProperty("ModelName", modelName)
            })
            if (request.isSuccessful) {
                // A successful body can carry an error view model next to its data, so both are
                // passed through. A null body gives null data and no error.
                val data = request.body()?.data
                ApiResult(data, errorModel = request.body()?.errorViewModel?.let { ApiError(it) })
            } else {
                Logger.logInstance().log(
                    LogLevel.Info,
                    "LauncherRepository",
                    "setDeviceInfo",
                    "Getting default error: ${request.code()}"
                )
                // For example, a 500 response becomes an ApiError with code 500 and the response's
                // message, and no data.
                ApiResult(errorModel = ApiError(request.code(), request.message()))
            }
        } catch (e: Exception) {
            Logger.logInstance().log(
                LogLevel.Error,
                "LauncherRepository",
                "setDeviceInfo",
                "API Error: ${e.message}"
            )
            ApiResult(errorModel = ApiError(message = e.message, throwable = e))
        }
    }

    suspend fun getSSLData(): ApiResult<SslData> {
        return try {
            val request = ApiServiceHolder.getApiService().getSslData()
            if (request.isSuccessful) {
                // Here the whole body is the data, unlike setDeviceInfo, which unwraps
                // body().data. The error is null even when the body is null.
                ApiResult(request.body(), errorModel = null)
            } else {
                Logger.logInstance().log(
                    LogLevel.Info,
                    "LauncherRepository",
                    "getSSLData",
                    "Getting default error: ${request.code()}"
                )
                ApiResult(errorModel = ApiError(request.code(), request.message()))
            }
        } catch (e: Exception) {
            Logger.logInstance().log(
                LogLevel.Error,
                "LauncherRepository",
                "getSSLData",
                "API Error: ${e.message}"
            )
            ApiResult(errorModel = ApiError(message = e.message, throwable = e))
        }
    }
}
