package ralberen.golf

import java.util.Date
import ralberen.params.RequestParams
import ralberen.model.BaseServerResponse
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.utils.DateUtils2
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.x9.ApiProvider
import ralberen.booking9.Booking
import ralberen.booking9.BookingDateLimits
import ralberen.booking9.FeeStructure
import ralberen.booking9.GolfCourseObject
import ralberen.booking9.TimeSlot
import ralberen.booking9.ValidateBookingModel

/**
 * Each call below returns an ApiResult rather than throwing. An exception from any step is logged
 * and turned into an error result with no HTTP code.
 */
class GolfRepository {

    //region Service methods
    suspend fun bookActivity(
        booking: Booking
    ): ApiResult<InitiatePayment?> {
        return try {
            // The service is looked up on every call, not held in a field, so this class keeps no
            // state between calls.
            val apiService = ApiProvider.service()
            val response = apiService.bookActivity(booking = booking)

            if (response.isSuccessful) {
                val responseModel: BaseServerResponse<InitiatePayment>? = response.body()
                // A 2xx reply can still carry a server-side error in errorViewModel. Data and
                // error may both be set, so callers should check error, not just data. An empty
                // body leaves both null.
                ApiResult(
                    data = responseModel?.data,
                    error = responseModel?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                // A non-2xx reply is logged at Info, while exceptions in the catch below are
                // logged at Error.
                Logger.getInstance().log(
                    LogLevel.Info,
                    "GolfRepository",
                    "bookActivity",
                    "Getting default error: ${response.raw().code}"
                )
                // For a non-2xx reply the body is not parsed. The error carries only the HTTP
                // status code and the reason phrase from response.message(), which can be empty.
                ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "GolfRepository",
                "bookActivity",
                "API error: $exception"
            )
            // No HTTP status exists here, so only the exception and its message are kept. The
            // message may be null.
            ApiResult(
                error = ApiError(
                    message = exception.message,
                    exception = exception
                )
            )
        }
    }

    suspend fun getBookingLimits(
        locationId: Int?,
        activityTypeId: Int?
    ): ApiResult<BookingDateLimits?> {
        return try {
            val apiService = ApiProvider.service()
            // These keys are the query parameter names the server reads. Renaming one changes the
            // request, not just local code.
            val params = RequestParams().apply {
                add("LocationId", wrap(locationId))
                add("ActivityTypeId", wrap(activityTypeId))
            }
            val response = apiService.getBookingLimits(params)

            if (response.isSuccessful) {
                val responseModel: BaseServerResponse<BookingDateLimits>? = response.body()
                ApiResult(
                    data = responseModel?.data,
                    error = responseModel?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    LogLevel.Info,
                    "GolfRepository",
                    "getBookingLimits",
                    "Getting default error: ${response.raw().code}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "GolfRepository",
                "getBookingLimits",
                "API error: $exception"
            )
            ApiResult(
                error = ApiError(
                    message = exception.message,
                    exception = exception
                )
            )
        }
    }

    suspend fun getCourseTimeSlots(
        locationId: Int?,
        activityTypeId: Int?,
        startDateTime: String?
    ): ApiResult<List<TimeSlot>?> {
        return try {
            val apiService = ApiProvider.service()
            val params = RequestParams().apply {
                add("LocationId", wrap(locationId))
                add("ActivityTypeId", wrap(activityTypeId))
                add("StartDateTime", wrap(startDateTime))
            }
            val response = apiService.getCourseTimeSlots(params)

            if (response.isSuccessful) {
                val responseModel: BaseServerResponse<List<TimeSlot>>? = response.body()
                ApiResult(
                    data = responseModel?.data,
                    error = responseModel?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    LogLevel.Info,
                    "GolfRepository",
                    "getCourseTimeSlots",
                    "Getting default error: ${response.raw().code}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "GolfRepository",
                "getCourseTimeSlots",
                "API error: $exception"
            )
            ApiResult(
                error = ApiError(
                    message = exception.message,
                    exception = exception
                )
            )
        }
    }

    suspend fun getFeeStructures(
        locationId: Int,
        activityTypeId: Int?,
        startDate: Date?,
        startTime: Date?,
        endTime: Date?,
        isMember: Boolean
    ): ApiResult<List<FeeStructure>?> {
        return try {
            val apiService = ApiProvider.service()
            val params = RequestParams().apply {
                // locationId is non-null here, while the other lookups take it as nullable.
                add("LocationId", wrap(locationId))
                add("ActivityTypeId", wrap(activityTypeId))
                // A null date falls back to the current moment. This request always sends a date,
                // even when the caller has none.
                add("StartDate", wrap(DateUtils2.formatDate(startDate ?: Date())))
                // EndDate is also built from startDate, so the query always covers one day. With
                // startDate null, both StartDate and EndDate become today's date.
                add("EndDate", wrap(DateUtils2.formatDate(startDate ?: Date())))
                // Each time falls back to the current time on its own. If both are null, StartTime
                // and EndTime are read from two Date() calls made moments apart. If only endTime
                // is null, the window ends now whatever startTime is.
                add("StartTime", wrap(DateUtils2.formatTime(startTime ?: Date())))
                add("EndTime", wrap(DateUtils2.formatTime(endTime ?: Date())))
                // Members and non-members are priced separately, so the same slot can return
                // different fee structures.
                add("IsMember", wrap(isMember))
            }
            val response = apiService.getFeeStructures(params)

            if (response.isSuccessful) {
                val responseModel: BaseServerResponse<List<FeeStructure>>? = response.body()
                ApiResult(
                    data = responseModel?.data,
                    error = responseModel?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    LogLevel.Info,
                    "GolfRepository",
                    "getFeeStructures",
                    "Getting default error: ${response.raw().code}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "GolfRepository",
                "getFeeStructures",
                "API error: $exception"
            )
            ApiResult(
                error = ApiError(
                    message = exception.message,
                    exception = exception
                )
            )
        }
    }

    suspend fun getGolfCourseList(
        feeStructureId: Int?,
        locationId: Int,
        startDate: Date?,
        startTime: Date?,
        endTime: Date?
    ): ApiResult<List<GolfCourseObject>?> {
        return try {
            val apiService = ApiProvider.service()
            val params = RequestParams().apply {
                // The fee structure chosen from getFeeStructures narrows which courses come back.
                add("FeeStructureId", wrap(feeStructureId))
                add("LocationId", wrap(locationId))
                // Unlike getFeeStructures, null dates and times are passed to DateUtils2 unchanged
                // here, with no fallback to now. EndDate again repeats startDate, so the range is
                // one day.
                add("StartDate", wrap(DateUtils2.formatDate(startDate)))
                add("EndDate", wrap(DateUtils2.formatDate(startDate)))
                add("StartTime", wrap(DateUtils2.formatTime(startTime)))
                add("EndTime", wrap(DateUtils2.formatTime(endTime)))
            }
            val response = apiService.getGolfCourseList(params)

            if (response.isSuccessful) {
                val responseModel: BaseServerResponse<List<GolfCourseObject>>? = response.body()
                ApiResult(
                    data = responseModel?.data,
                    error = responseModel?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    LogLevel.Info,
                    "GolfRepository",
                    "getGolfCourseList",
                    "Getting default error: ${response.raw().code}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "GolfRepository",
                "getGolfCourseList",
                "API error: $exception"
            )
            ApiResult(
                error = ApiError(
                    message = exception.message,
                    exception = exception
                )
            )
        }
    }

    suspend fun validateGolfBooking(
        booking: ValidateBookingModel
    ): ApiResult<TokenObject?> {
        return try {
            val apiService = ApiProvider.service()
            // Validation yields a TokenObject. Booking itself is a separate call, bookActivity,
            // which returns an InitiatePayment.
            val response = apiService.validateBooking(booking = booking)

            if (response.isSuccessful) {
                val responseModel: BaseServerResponse<TokenObject>? = response.body()
                ApiResult(
                    data = responseModel?.data,
                    error = responseModel?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    LogLevel.Info,
                    "GolfRepository",
                    "validateGolfBooking",
                    "Getting default error: ${response.raw().code}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(
                LogLevel.Error,
                "GolfRepository",
                "validateGolfBooking",
                "API error: $exception"
            )
            ApiResult(
                error = ApiError(
                    message = exception.message,
                    exception = exception
                )
            )
        }
    }
    //endregion
}
