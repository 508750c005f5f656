package ralberen.nongolf

import java.util.Date
import ralberen.api.ApiClient
import ralberen.activitymember.AddMemberRequest
import ralberen.params.RequestParams
import ralberen.params.ResponseData
import ralberen.utils.DateUtils2
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.logging.Logger
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.booking9.BookingDateLimits
import ralberen.booking9.FeeStructure
import ralberen.booking9.ResourcesDetails
import ralberen.booking9.TimeSlot
import ralberen.booking9.ValidateBookingModel
import ralberen.booking9.Booking

/**
 * Wraps the non-golf booking endpoints. Every method returns an ApiResult and reports failure
 * through its error field instead of throwing, since any Exception, even one from getting the
 * service, is caught and turned into an ApiError.
 */
class NonGolfActivityRepository {
    /**
     * Used as the tag in every log call so entries can be traced to this class.
     */
    private val TAG = "NonGolfActivityRepository"

    /**
     * Sends the booking as the request body. On success, data holds the payment to start.
     */
    suspend fun bookActivity(booking: Booking): ApiResult<InitiatePayment> {
        return try {
            val apiService = ApiClient.getService()
            val result = apiService.bookActivity(booking)
            // A successful response can still carry an errorViewModel, so callers may get data and
            // error together. If the body is null, both are null.
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "bookActivity", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "bookActivity", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    suspend fun getBookingLimits(locationId: Int?, activityTypeId: Int?): ApiResult<BookingDateLimits> {
        return try {
            val apiService = ApiClient.getService()
            val rp = RequestParams()
            rp.add("LocationId" ,rp.toElement(locationId))
            rp.add("ActivityTypeId",rp.toElement(activityTypeId))
            val result = apiService.getBookingLimits(rp)
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "getBookingLimits", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "getBookingLimits", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    /**
     * isMember is sent as given. All other values are sent even when null, and each date or time
     * is formatted by DateUtils2 before sending.
     */
    suspend fun getFeeStructures(locationId:Int, activityTypeId: Int?, startDate:Date?, startTime:Date?, endTime:Date?, slotHeaderId: Int?, isMember: Boolean): ApiResult<List<FeeStructure>> {
        return try {
            val apiService = ApiClient.getService()
            val rp = RequestParams()
            rp.add("LocationId",rp.toElement(locationId))
            rp.add("ActivityTypeId", rp.toElement(activityTypeId))
            // EndDate repeats startDate's day, so the fee query always covers a single day. A null
            // startDate means the current day.
            rp.add("StartDate", rp.toElement(DateUtils2.toDateString(startDate ?: Date())))
            rp.add("EndDate",rp.toElement(DateUtils2.toDateString(startDate ?: Date())))
            // A null startTime or endTime falls back to the time of this call. If both are null,
            // start and end are the same moment.
            rp.add("StartTime",  rp.toElement(DateUtils2.toTimeString(startTime ?: Date())))
            rp.add("EndTime", rp.toElement(DateUtils2.toTimeString(endTime ?: Date())))
            rp.add("SlotHeaderId", rp.toElement(slotHeaderId))
            rp.add("IsMember", rp.toElement(isMember))
            val result = apiService.getFeeStructures(rp)
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "getFeeStructures", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "getFeeStructures", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    suspend fun getMemberFeeStructure(memberData: AddMemberRequest, alternate: Boolean): ApiResult<FeeStructure> {
        return try {
            val apiService = ApiClient.getService()
            // alternate only picks the endpoint. Both take the same request, and the result is
            // handled the same way.
            val result = if(alternate) {
                apiService.getAlternateMemberFeeStructure(memberData)
            } else {
                apiService.getMemberFeeStructure(memberData)
            }
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "getMemberFeeStructure", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "getMemberFeeStructure", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    suspend fun getTimeSlotsList(activityTypeId: Int?, locationId: Int, startDateTime: String): ApiResult<List<TimeSlot>> {
        return try {

            val apiService = ApiClient.getService()
            val rp = RequestParams()
            rp.add("ActivityTypeId",rp.toElement(activityTypeId))
            rp.add("LocationId",rp.toElement(locationId))
            // startDateTime is passed as given, so the caller must format it the way the server
            // expects.
            rp.add("StartDateTime",rp.toElement(startDateTime))
            val result = apiService.getTimeSlotsList(rp)
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "getTimeSlotsList", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "getTimeSlotsList", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    suspend fun getUnitListWithDetails(locationId: Int, activityTypeId: Int?, feeStructureId: Int?, startDate:Date?, startTime:Date?, endTime: Date?): ApiResult<List<ResourcesDetails>> {
        return try {
            val apiService = ApiClient.getService()
            val rp = RequestParams()
            rp.add("LocationId",rp.toElement(locationId))
            rp.add("ActivityTypeId", rp.toElement(activityTypeId))
            rp.add("FeestructureId", rp.toElement(feeStructureId))
            // EndDate repeats startDate's day, as in getFeeStructures, and null dates or times
            // fall back to the current moment.
            rp.add("StartDate", rp.toElement(DateUtils2.toDateString(startDate ?: Date())))
            rp.add("EndDate",rp.toElement(DateUtils2.toDateString(startDate ?: Date())))
            rp.add("StartTime",  rp.toElement(DateUtils2.toTimeString(startTime ?: Date())))
            rp.add("EndTime", rp.toElement(DateUtils2.toTimeString(endTime ?: Date())))
            val result = apiService.getUnitListWithDetails(rp)
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "getUnitListWithDetails", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "getUnitListWithDetails", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    suspend fun invalidateBooking(bookingType: Int, token: String?): ApiResult<ResponseData> {
        return try {
            val apiService = ApiClient.getService()
            val rp = RequestParams()
            rp.add("BookingType", rp.toElement(bookingType))
            // A null token is still added under its key rather than left out.
            rp.add("Token", rp.toElement(token))
            val result = apiService.invalidateBooking(rp)
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "invalidateBooking", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "invalidateBooking", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }

    /**
     * On success, data holds the TokenObject for the validated booking.
     */
    suspend fun validateNonGolfBooking(model: ValidateBookingModel): ApiResult<TokenObject?> {
        return try {
            val apiService = ApiClient.getService()
            val result = apiService.validateNonGolfBooking(model)
            if (result.isSuccessful()) {
                ApiResult(
                    result.body?.data,
                    error = result.body?.errorViewModel?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, TAG, "validateNonGolfBooking", "Getting default error: " + result.status.code )
                ApiResult(
                    error = ApiError( code = result.status.code,
                        message = result.errorMessage())
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,TAG, "validateNonGolfBooking", "API error: ${exception.message}")
            ApiResult(error = ApiError(message = exception.message, exception = exception))
        }
    }
}
