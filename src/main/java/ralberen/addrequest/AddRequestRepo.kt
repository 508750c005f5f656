/*
 * Wraps two network calls and turns each into an ApiResult: submitting a request with up to four
 * images, and fetching the category list. Both follow one path. They call the shared ApiHolder
 * service and map a successful HTTP reply to its body's data plus any error view model. Other
 * status codes become an ApiError holding the code and message, and any thrown exception is logged
 * and wrapped instead of propagating.
 */
package ralberen.addrequest

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ralberen.api2.ApiHolder
import ralberen.h9.Booking
import ralberen.logging.Logger
import ralberen.api3.ApiError
import ralberen.api3.ApiResult

class AddRequestRepo {
    /**
     * Sends every form field as a multipart text body, with ids converted to their decimal string.
     * The outcome is always returned as an ApiResult and never thrown.
     */
    suspend fun addRequest(imageFiles: List<String>, categoryId: Int, userId: Int, description: String, subject: String): ApiResult<Booking?> {
        return try {
            // Each path becomes a part named by its position, so paths [a, b] give parts
            // ComplaintFile0 and ComplaintFile1. A path whose file does not exist leaves null in
            // its slot, so the later parts keep their index.
            val files = imageFiles.mapIndexed{ index, uri ->
                val file = File(uri)
                if (file.exists()) {
                    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("ComplaintFile" + index, file.name ?: "", requestFile)
                } else {
                    null
                }
            }.toList()
            // Only the first four slots are sent, and getOrNull passes null for absent slots. The
            // count field is the size of the whole list, including null slots, so three paths with
            // one missing file still send "3".
            val apiResponse = ApiHolder.instance.apiService.postAdvertisement(files.getOrNull(0), files.getOrNull(1), files.getOrNull(2), files.getOrNull(3), files.count().toString().toRequestBody(), categoryId.toString().toRequestBody(), userId.toString().toRequestBody(), description.toRequestBody(), subject.toRequestBody())
            if (apiResponse.isSuccessful) {
                // An HTTP success can still carry an errorViewModel next to the data, and both are
                // passed on. A null body gives null data and no error.
                return ApiResult(apiResponse.body()?.data, 
                    error = apiResponse.body()?.errorViewModel?.let { error -> ApiError(error) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, "AddRequestRepo", "addRequest", "Default error: " + apiResponse.code())
                return ApiResult(
                    error = ApiError(apiResponse.code(), apiResponse.message())
                )
            }
        } catch (e: Exception) {
            // This catch also covers network I/O failures from the service call. The message may
            // be null.
            Logger.getInstance().log(Logger.LogLevel.Error, "AddRequestRepo", "addRequest", "API error: " + e.message)
            return ApiResult(
                error = ApiError(message = e.message, throwable = e)
            )
        }
    }

    /**
     * Uses the same success, status-code and exception mapping as addRequest, but with an empty
     * argument list.
     */
    suspend fun getCategoryList(): ApiResult<List<Category>> {
        return try {
            val response = ApiHolder.instance.apiService
                .getCategoryOptions()
            if (response.isSuccessful) {
                return ApiResult(
                    response.body()?.data,
                    error = response.body()?.errorViewModel?.let { e -> ApiError(e)
                    }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, "AddRequestRepo", "getCategoryList", "Getting default error: " + response.code())
                return ApiResult(
                    error = ApiError(response.code(), response.message())
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "AddRequestRepo", "getCategoryList", "API error: " + e.message)
            return ApiResult(
                error = ApiError(message = e.message, throwable = e)
            )
        }
    }

}
