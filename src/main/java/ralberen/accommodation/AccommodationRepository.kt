/*
 * Wraps the accommodation booking endpoints of AccommodationApiClient in suspend calls that turn
 * every outcome into an ApiResult. Each method builds its request, either a body filled through
 * r() or the caller's BookingObject, then awaits the service and maps the reply in one of three
 * ways: when response.a() is true, the data and errorViewModel from response.b are used; otherwise
 * response.a.l and response.b() become an ApiError; if an Exception is thrown, it is logged and
 * wrapped. The class holds no state and fetches the service again on every call, so the methods
 * can be called in any order.
 */
package ralberen.accommodation

import ralberen.accommodationapi.AccommodationApiClient
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.booking7.AccommodationRate
import ralberen.booking7.BookingObject
import ralberen.booking7.FacilityName
import ralberen.contact.LaunchConfig
import ralberen.h9.o
import ralberen.h9.r
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject

/**
 * Each method repeats the same three-way mapping. A change to how replies are read has to be made
 * in all five methods.
 */
class AccommodationRepository {

    /**
     * The dates are passed through as strings without parsing or range checks. Whatever format the
     * caller supplies is what the server receives.
     */
    suspend fun validateBooking(feeStructureId: Int, startDateTime: String, endDateTime: String, numberOfUnitBooked: Int): ApiResult<TokenObject> {
        return try {
            // each value is wrapped into an element before it is added to the request body
            val formBody = r().apply {
                a("FeeStructureId", a(feeStructureId))
                a("StartDateTime", a(startDateTime))
                a("EndDateTime", a(endDateTime))
                a("NumberOfUnitBooked", a(numberOfUnitBooked))
            }
            val response = AccommodationApiClient.getService()
                .validateBooking(formBody)

            // When this branch is taken, the data and the error are both read from the body. A
            // result can therefore carry both of them, or neither when response.b is null.
            if (response.a()) {
                val baseServerResponse = response.b
                // The errorViewModel is wrapped only if it is present. A body with data and no
                // errorViewModel gives error = null.
                ApiResult(data = baseServerResponse?.data, error = baseServerResponse?.errorViewModel?.let { e -> ApiError(e) } )
            } else {
                Logger.getInstance().log(LogLevel.Info,
                    "AccommodationRepository",
                    "validateBooking",
                    "Getting default error: " + response.a.l
                )
                // The same two values that were logged above are passed to ApiError. This keeps
                // the log line and the returned error consistent.
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            // Because CancellationException is an Exception, cancelling the calling coroutine is
            // also caught here. It is returned as an error result instead of being propagated.
            Logger.getInstance().log(LogLevel.Error, "AccommodationRepository", "validateBooking", "API error: ${e.message}")
            // e.message may be null, for example with a bare exception. The throwable is kept so
            // the cause is not lost.
            ApiResult(error = ApiError(message = e.message, throwable = e))
        }
    }

    /**
     * The BookingObject is sent as the request itself rather than through a body built with r(),
     * so its fields go to the server as they are.
     */
    suspend fun confirmBooking(booking: BookingObject): ApiResult<InitiatePayment> {
        return try {
            val response = AccommodationApiClient.getService()
                .confirmBooking(booking)

            if (response.a()) {
                val baseServerResponse = response.b
                ApiResult(data = baseServerResponse?.data, error = baseServerResponse?.errorViewModel?.let { e -> ApiError(e) } )
            } else {
                Logger.getInstance().log(LogLevel.Info,
                    "AccommodationRepository",
                    "confirmBooking",
                    "Getting default error: " + response.a.l
                )
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "AccommodationRepository", "confirmBooking", "API error: ${e.message}")
            ApiResult(error = ApiError(message = e.message, throwable = e))
        }
    }

    suspend fun invalidateBooking(bookingType: Int): ApiResult<o> {
        return try {
            val formBody = r().apply {
                a("BookingType", a(bookingType))
                // The Token entry is read from LaunchConfig.accountName at call time and is not a
                // parameter. Its value depends on whatever that object holds when the call is
                // made.
                a("Token", a(LaunchConfig.accountName))
            }
            val response = AccommodationApiClient.getService()
                .invalidateBooking(formBody)

            if (response.a()) {
                val baseServerResponse = response.b
                ApiResult(data = baseServerResponse?.data, error = baseServerResponse?.errorViewModel?.let { e -> ApiError(e) } )
            } else {
                Logger.getInstance().log(LogLevel.Info,
                    "AccommodationRepository",
                    "invalidateBooking",
                    "Getting default error: " + response.a.l
                )
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "AccommodationRepository", "invalidateBooking", "API error: ${e.message}")
            ApiResult(error = ApiError(message = e.message, throwable = e))
        }
    }

    /**
     * Both ids are sent as given, with no check for zero or negative values.
     */
    suspend fun getFacilityList(locationId: Int, facilityTypeId: Int): ApiResult<List<FacilityName>> {
        return try {
            val formBody = r().apply {
                a("LocationId", a(locationId))
                a("FacilityTypeId", a(facilityTypeId))
            }
            val response = AccommodationApiClient.getService()
                .getFacilityList(formBody)

            if (response.a()) {
                val baseServerResponse = response.b
                ApiResult(data = baseServerResponse?.data, error = baseServerResponse?.errorViewModel?.let { e -> ApiError(e) } )
            } else {
                Logger.getInstance().log(LogLevel.Info,
                    "AccommodationRepository",
                    "getFacilityList",
                    "Getting default error: " + response.a.l
                )
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "AccommodationRepository", "getFacilityList", "API error: ${e.message}")
            ApiResult(error = ApiError(message = e.message, throwable = e))
        }
    }

    /**
     * Unlike validateBooking, the facility is identified under the key "ID" and no unit count is
     * sent.
     */
    suspend fun getFacilityFeeStructure(id: Int, startDateTime: String, endDateTime: String): ApiResult<List<AccommodationRate>> {
        return try {
            val formBody = r().apply {
                a("ID", a(id))
                a("StartDateTime", a(startDateTime))
                a("EndDateTime", a(endDateTime))
            }
            val response = AccommodationApiClient.getService()
                .getFacilityFeeStructure(formBody)

            if (response.a()) {
                val baseServerResponse = response.b
                // An empty list returned by the server stays an empty data list and is not turned
                // into an error.
                ApiResult(data = baseServerResponse?.data, error = baseServerResponse?.errorViewModel?.let { e -> ApiError(e) } )
            } else {
                Logger.getInstance().log(LogLevel.Info,
                    "AccommodationRepository",
                    "getFacilityFeeStructure",
                    "Getting default error: " + response.a.l
                )
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "AccommodationRepository", "getFacilityFeeStructure", "API error: ${e.message}")
            ApiResult(error = ApiError(message = e.message, throwable = e))
        }
    }

}
