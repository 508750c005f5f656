/*
 * Wraps five calls on the service from EventApiProvider.getService() into ApiResult values: an
 * event list, one event's details, a booking, invalidation of a booking token, and validation of
 * booking details. Each method takes the same path. It calls the service; when the response's a()
 * check passes, it copies data and errorViewModel from body b into the result. Otherwise it logs
 * at Info and builds an ApiError from a.l and b(). Any Exception on the way is logged at Error and
 * returned as an ApiError, so Exception subclasses never reach the caller. The class keeps no
 * fields, so calls share no state and need no order.
 */
package ralberen.events

import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.booking6.BookingEvent
import ralberen.event.Event
import ralberen.event.EventData
import ralberen.eventapi.EventApiProvider
import ralberen.eventdetails.EventBookingDetails
import ralberen.eventfilter.EventFilter
import ralberen.h9.o
import ralberen.h9.r
import ralberen.logging.Logger
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject

/**
 * The service is fetched anew on every call, so one instance can be shared or a new one made per
 * use.
 */
class EventsRepository {
    /**
     * The filter is sent unchanged. On the passing branch the list is read from data.dataList, so
     * a body without data, or data without a list, yields a null list rather than an empty one.
     */
    suspend fun getEventList(eventFilter: EventFilter): ApiResult<List<Event>> {
        return try {
            val serverResponse = EventApiProvider.getService().getEventListForDevice(eventFilter)
            if (serverResponse.a()) {
                val baseServerResponse = serverResponse.b
                var eventModelList: List<Event>? = null
                if (baseServerResponse?.data != null) {
                    eventModelList = baseServerResponse.data?.dataList
                }
                var apiError: ApiError? = null
                if (baseServerResponse?.errorViewModel != null) {
                    apiError = ApiError(baseServerResponse.errorViewModel!!)
                }
                // Data and error are set independently. A body that carries both a list and an
                // errorViewModel gives a result with both filled, so callers should check
                // apiError, not only whether data is null.
                ApiResult(eventModelList, apiError = apiError)
            } else {
                // This branch logs at Info rather than Error, since nothing was thrown; the
                // ApiError below carries a.l and b() from the response.
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EventsRepository",
                    "getEventList",
                    "Getting default error: " + serverResponse.a.l
                )
                ApiResult(
                    apiError = ApiError(serverResponse.a.l, serverResponse.b())
                )
            }
        } catch (e: Exception) {
            // Exceptions from getService(), from the call itself or from reading the body all land
            // here.
            Logger.getInstance().log(
                Logger.LogLevel.Error,
                "EventsRepository",
                "getEventList",
                "API error: $e"
            )
            // message is null when the exception has none; the exception itself is kept for
            // callers that need more.
            ApiResult(apiError = ApiError(message = e.message, exception = e))
        }
    }

    suspend fun getEvent(eventID: Int): ApiResult<EventData> {
        return try {
            // The request holds one entry under the key "ID", whose value is eventID passed
            // through requestParams.a.
            val requestParams = r()
            requestParams.a("ID", requestParams.a(eventID))
            val serverResponse =
                EventApiProvider.getService().getEventDetailsForDevice(requestParams)
            if (serverResponse.a()) {
                val baseServerResponse = serverResponse.b
                var eventModelList: EventData? = null
                if (baseServerResponse?.data != null) {
                    // Here data is taken whole as the EventData, unlike getEventList, which
                    // reaches into data.dataList.
                    eventModelList = baseServerResponse.data
                }
                var apiError: ApiError? = null
                if (baseServerResponse?.errorViewModel != null) {
                    apiError = ApiError(baseServerResponse.errorViewModel!!)
                }
                ApiResult(eventModelList, apiError = apiError)
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EventsRepository",
                    "getEvent",
                    "Getting default error: " + serverResponse.a.l
                )
                ApiResult(
                    apiError = ApiError(serverResponse.a.l, serverResponse.b())
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(
                Logger.LogLevel.Error,
                "EventsRepository",
                "getEvent",
                "API error: $e"
            )
            ApiResult(apiError = ApiError(message = e.message, exception = e))
        }
    }

    // region Event Booking
    suspend fun bookEvent(eventsBooking: BookingEvent): ApiResult<InitiatePayment> {
        // The BookingEvent is sent as given; the InitiatePayment comes straight from data and
        // stays null when data is absent.
        return try {
            val serverResponse = EventApiProvider.getService().bookEventForDevice(eventsBooking)
            if (serverResponse.a()) {
                val baseServerResponse = serverResponse.b
                var initiatePayment: InitiatePayment? = null
                if (baseServerResponse?.data != null) {
                    initiatePayment = baseServerResponse.data
                }
                var apiError: ApiError? = null
                if (baseServerResponse?.errorViewModel != null) {
                    apiError = ApiError(baseServerResponse.errorViewModel!!)
                }
                ApiResult(initiatePayment, apiError = apiError)
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EventsRepository",
                    "bookEvent",
                    "Getting default error: " + serverResponse.a.l
                )
                ApiResult(
                    apiError = ApiError(serverResponse.a.l, serverResponse.b())
                )
            }
        } catch (e: Exception) {
            // As in the other methods, any Exception becomes an ApiError with its message and the
            // exception.
            Logger.getInstance().log(Logger.LogLevel.Error, "EventsRepository", "bookEvent", "API error: $e")
            ApiResult(apiError = ApiError(message = e.message, exception = e))
        }
    }

    suspend fun invalidateBooking(
        bookingTypeID: Int,
        bookingToken: String
    ): ApiResult<o> {
        return try {
            // Two entries are sent: "BookingType" from bookingTypeID and "Token" from
            // bookingToken, each passed through request.a before being stored.
            val request = r()
            request.a("BookingType", request.a(bookingTypeID))
            request.a("Token", request.a(bookingToken as Any))
            val serverResponse =
                EventApiProvider.getService().invalidateTokenForDevice(request)
            if (serverResponse.a()) {
                val baseServerResponse = serverResponse.b
                var tokenObject: o? = null
                if (baseServerResponse?.data != null) {
                    tokenObject = baseServerResponse.data
                }
                var apiError: ApiError? = null
                if (baseServerResponse?.errorViewModel != null) {
                    apiError = ApiError(baseServerResponse.errorViewModel!!)
                }
                // data is returned as o without further checks; missing data leaves it null, with
                // apiError possibly set.
                ApiResult(tokenObject, apiError = apiError)
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EventsRepository",
                    "invalidateBooking",
                    "Getting default error: " + serverResponse.a.l
                )
                ApiResult(
                    apiError = ApiError(serverResponse.a.l, serverResponse.b())
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "EventsRepository", "invalidateBooking", "API error: $e")
            ApiResult(apiError = ApiError(message = e.message, exception = e))
        }
    }

    /**
     * Sends the EventBookingDetails unchanged and returns the TokenObject found in data; a passing
     * response can still carry an errorViewModel alongside it.
     */
    suspend fun validateBooking(validateBookingDetails: EventBookingDetails): ApiResult<TokenObject> {
        return try {
            val serverResponse =
                EventApiProvider.getService().validateEventBooking(validateBookingDetails)
            if (serverResponse.a()) {
                val baseServerResponse = serverResponse.b
                var tokenObject: TokenObject? = null
                if (baseServerResponse?.data != null) {
                    tokenObject = baseServerResponse.data
                }
                var apiError: ApiError? = null
                if (baseServerResponse?.errorViewModel != null) {
                    apiError = ApiError(baseServerResponse.errorViewModel!!)
                }
                ApiResult(tokenObject, apiError = apiError)
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "EventsRepository",
                    "validateBooking",
                    "Getting default error: " + serverResponse.a.l
                )
                // No data is set on this branch, so callers see only apiError.
                ApiResult(
                    apiError = ApiError(serverResponse.a.l, serverResponse.b())
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "EventsRepository", "validateBooking", "API error: $e")
            ApiResult(apiError = ApiError(message = e.message, exception = e))
        }
    }
    // endregion
}
