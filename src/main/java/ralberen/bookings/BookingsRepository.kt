/*
 * Wraps the booking endpoints of the API client as suspend calls that hand back an ApiResult
 * instead of throwing. Each call takes the booking API from the shared ApiClientHolder, sends one
 * request and then handles three outcomes. A non-2xx HTTP status becomes an ApiError with the
 * status code and message. A successful body yields its data plus an optional server-side error.
 * Any thrown Exception is logged and wrapped with its throwable. The class holds no fields, so the
 * calls can be made in any order.
 */
package ralberen.bookings

import ralberen.h9.o as Booking
import ralberen.params.RequestParams
import ralberen.booking5.BookingFilter
import ralberen.api.ApiClientHolder
import ralberen.booking2.BookingData
import ralberen.booking2.MyBookingDetails
import ralberen.logging.Logger
import ralberen.api3.ApiError
import ralberen.api3.ApiResult

class BookingsRepository {

    /**
     * Fetches the booking list for the given filter and returns the inner dataList of the response
     * body.
     */
    suspend fun getBookingList(
        filter: BookingFilter
    ): ApiResult<List<BookingData>> {
        return try {
            val bookingApi = ApiClientHolder.instance.bookingApi()

            val response = bookingApi.list(filter = filter)

            // Retrofit treats only 2xx codes as successful. A 404, for example, returns
            // ApiError(code = 404, message = the HTTP reason phrase) straight out of the try
            // block, logged at Info rather than Error level.
            if (!response.isSuccessful) {
                Logger.instance().log(
                    Logger.LogLevel.Info,
                    "BookingsRepository",
                    "getBookingList",
                    "Getting default error: ${response.raw().code}"
                )
                return ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }

            // The body can be null, for instance on an empty 204 reply. In that case both data and
            // error end up null, so callers must handle a result that carries neither.
            val baseServerResponse = response.body()
            val continueFetchModel = baseServerResponse?.data
            val bookingList = continueFetchModel?.dataList

            // Data and error are independent here: a 2xx body that includes an errorViewModel
            // produces a result carrying both the list and an ApiError.
            ApiResult(
                data = bookingList,
                error = baseServerResponse?.errorViewModel?.let { ApiError(errorViewModel = it) }
            )
        } catch (e: Exception) {
            Logger.instance().log(
                Logger.LogLevel.Error,
                "BookingsRepository",
                "getBookingList",
                "API error: $e"
            )
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }

    /**
     * Follows the same request, status check and unwrapping steps as getBookingList, but calls the
     * upcoming endpoint.
     */
    suspend fun getUpcomingBooking(
        filter: BookingFilter
    ): ApiResult<List<BookingData>> {
        return try {
            val bookingApi = ApiClientHolder.instance.bookingApi()

            val response = bookingApi.upcoming(filter = filter)

            if (!response.isSuccessful) {
                Logger.instance().log(
                    Logger.LogLevel.Info,
                    "BookingsRepository",
                    "getBookingList",
                    "Getting default error: ${response.raw().code}"
                )
                return ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }

            val baseServerResponse = response.body()
            val continueFetchModel = baseServerResponse?.data
            val bookingList = continueFetchModel?.dataList

            ApiResult(
                data = bookingList,
                error = baseServerResponse?.errorViewModel?.let { ApiError(errorViewModel = it) }
            )
        } catch (e: Exception) {
            Logger.instance().log(
                Logger.LogLevel.Error,
                "BookingsRepository",
                "getBookingList",
                "API error: $e"
            )
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }

    /**
     * Loads the details of one booking by its id. Unlike the list calls, the body's data is
     * returned directly, without a dataList unwrapping step.
     */
    suspend fun getBookingDetails(
        bookingId: Int
    ): ApiResult<MyBookingDetails> {
        return try {
            val bookingApi = ApiClientHolder.instance.bookingApi()

            // The id goes through params.wrap before being stored under the "ID" key. The whole
            // params object is then the request argument.
            val params = RequestParams()
            params.put("ID", params.wrap(bookingId))

            val response = bookingApi.details(params)

            if (!response.isSuccessful) {
                Logger.instance().log(
                    Logger.LogLevel.Info,
                    "BookingsRepository",
                    "getBookingDetails",
                    "Getting default error: ${response.raw().code}"
                )
                return ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
            val baseServerResponse = response.body()
            val details = baseServerResponse?.data

            // If the server sends an errorViewModel, it is wrapped positionally into ApiError and
            // may accompany non-null details.
            ApiResult(
                data = details,
                error = baseServerResponse?.errorViewModel?.let {
                    ApiError(it)
                }
            )
        } catch (e: Exception) {
            Logger.instance().log(
                Logger.LogLevel.Error,
                "BookingsRepository",
                "getBookingDetails",
                "API error: $e"
            )
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }

    /**
     * Cancels a booking by id using the same "ID" parameter shape as getBookingDetails. The body's
     * data object is returned as it stands.
     */
    suspend fun cancelBooking(
        bookingId: Int
    ): ApiResult<Booking> {
        return try {
            val bookingApi = ApiClientHolder.instance.bookingApi()
            val params = RequestParams()
            params.put("ID", params.wrap(bookingId))
            val response = bookingApi.cancel(params)

            if (!response.isSuccessful) {
                Logger.instance().log(
                    Logger.LogLevel.Info,
                    "BookingsRepository",
                    "cancelBooking",
                    "Getting default error: ${response.raw().code}"
                )
                return ApiResult(
                    error = ApiError(
                        code = response.raw().code,
                        message = response.message()
                    )
                )
            }
            val baseServerResponse = response.body()
            val continueFetchModel = baseServerResponse?.data

            ApiResult(
                data = continueFetchModel,
                error = baseServerResponse?.errorViewModel?.let {
                    ApiError(it)
                }
            )
        } catch (e: Exception) {
            Logger.instance().log(
                Logger.LogLevel.Error,
                "BookingsRepository",
                "cancelBooking",
                "API error: $e"
            )
            // Failures during cancellation are reported the same way as in the other calls, so
            // callers cannot tell from the result whether the cancel request reached the server.
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }
}
