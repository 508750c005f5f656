/*
 * Turns each remote dashboard call into an ApiResult, so these methods return failures instead of
 * throwing them. Every method gets the service from ApiClient, builds an r parameter object
 * (except getLocationList, which takes none), calls the matching service method, then branches on
 * response.a(). When it is true, the data and the error view model are both read from response.b;
 * when it is false, response.a.l and response.b() form an ApiError; any Exception becomes an
 * ApiError that carries it. The class keeps no state, so the methods may be called in any order;
 * only invalidateBooking reads SessionManager's token.
 */
package ralberen.dashboard

import java.util.ArrayList
import ralberen.contact.SessionManager
import ralberen.h9.o
import ralberen.h9.r
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.model.LocationData
import ralberen.logging.Logger
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.vc.ApiClient
import ralberen.model2.TimingObject

/**
 * Has no fields; each suspend method stands alone and builds a new ApiResult rather than throwing.
 */
class DashboardRepository {

    /**
     * Sends the id under the key "id"; no check is made here, so an empty string is passed on
     * unchanged.
     */
    suspend fun logoutUser(id: String): ApiResult<o> {
        return try {
            // Called inside the try, so a failure while getting the service also comes back as an
            // ApiError.
            val apiService = ApiClient.getApiService()
            val params = r()
            // The raw id goes to the one-argument params.a, and that result goes with the key to
            // the two-argument a; the other methods build their parameters the same way.
            params.a("id", params.a(id))
            val response = apiService.logoutUser(params)
            // The branch depends only on response.a(). When it is true, both fields come from the
            // body response.b, so a null body gives an ApiResult whose data and error are both
            // null, and a body that has an error view model can give data and error together.
            if (response.a()) {
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                // Logged at Info level, since a response exists here but response.a() was false.
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "DashboardRepository",
                    "logoutUser",
                    "Getting default error: ${response.a.l}"
                )
                // The code comes from response.a.l and the message from response.b(), a call that
                // is separate from the property response.b read in the other branch.
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }

        } catch (exception: Exception) {
            // Any Exception lands here, including one from getApiService or from building params;
            // its message may be null, and that null is what goes into the ApiError below.
            Logger.getInstance().log(Logger.LogLevel.Error,
                "DashboardRepository",
                "logoutUser",
                "API error: ${exception.message}")
            // The exception itself is kept, so callers can look at the cause beyond its message.
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }

    /**
     * The session token is read when the call runs, so it is whatever SessionManager holds at that
     * moment; type is sent under "BookingType".
     */
    suspend fun invalidateBooking(type:Int): ApiResult<o> {
        return try {
            val apiService = ApiClient.getApiService()
            val params = r()
            params.a("Token", params.a(SessionManager.instance.getToken()))
            params.a("BookingType", params.a(type))
            val response = apiService.invalidateBooking(params)
            // Branches the same way as logoutUser, but no path in this method writes to Logger.
            if (response.a()) {
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }
        } catch (exception: Exception) {
            // Builds the same exception result as the other methods without logging it first.
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }

    /**
     * Sends locationId under "LocationId", and on success the data is an ArrayList of
     * FacilityModel taken from the body.
     */
    suspend fun getFacilities(locationId:Int): ApiResult<ArrayList<FacilityModel>> {
        return try {
            val apiService = ApiClient.getApiService()
            val params = r()
            params.a("LocationId", params.a(locationId))
            val response = apiService.getFacilities(params)
            if (response.a()) {
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                // Only the code response.a.l goes into the log; the message from response.b()
                // appears only in the returned ApiError.
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "DashboardRepository",
                    "getFacilities",
                    "Getting default error: ${response.a.l}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,
                "DashboardRepository",
                "getFacilities",
                "API error: ${exception.message}")
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }

    /**
     * Has the same request shape and result type as getFacilities, but calls the service's
     * getActivities.
     */
    suspend fun getActivities(locationId:Int): ApiResult<ArrayList<FacilityModel>> {
        return try {
            val apiService = ApiClient.getApiService()
            val params = r()
            params.a("LocationId", params.a(locationId))
            val response = apiService.getActivities(params)
            if (response.a()) {
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "DashboardRepository",
                    "getActivities",
                    "Getting default error: ${response.a.l}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,
                "DashboardRepository",
                "getActivities",
                "API error: ${exception.message}")
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }

    /**
     * The key here is lowercase "locationId", unlike "LocationId" in getFacilities and
     * getActivities; key strings are sent exactly as written.
     */
    suspend fun getUserData(locationId:Int): ApiResult<Guest> {
        return try {
            val apiService = ApiClient.getApiService()
            val params = r()
            // If this key must match what the service reads, changing its case changes the
            // request.
            params.a("locationId", params.a(locationId))
            val response = apiService.getUserData(params)
            if (response.a()) {
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "DashboardRepository",
                    "getUserData",
                    "Getting default error: ${response.a.l}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,
                "DashboardRepository",
                "getUserData",
                "API Error: ${exception.message}")
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }

    /**
     * Takes no arguments, so no r object is built and the service call gets nothing.
     */
    suspend fun getLocationList(): ApiResult<List<LocationData>> {
        return try {
            val apiService = ApiClient.getApiService()
            val response = apiService.getLocationList()
            if (response.a()) {
                // The data is the List of LocationData from the body; an empty list and a null
                // body are passed through as they come.
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "DashboardRepository",
                    "getLocationList",
                    "Getting default error: ${response.a.l}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }
        } catch (exception: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error,
                "DashboardRepository",
                "getLocationList",
                "API Error: ${exception.message}")
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }

    /**
     * Sends id under "id" and returns a List of TimingObject as data.
     */
    suspend fun getTimingList(id:Int): ApiResult<List<TimingObject>> {
        return try {
            val apiService = ApiClient.getApiService()
            val params = r()
            params.a("id", params.a(id))
            val response = apiService.getTimingList(params)
            if (response.a()) {
                ApiResult(
                    data = response.b?.getData(),
                    error = response.b?.getErrorViewModel()?.let { ApiError(it) }
                )
            } else {
                Logger.getInstance().log(
                    Logger.LogLevel.Info,
                    "DashboardRepository",
                    "getTimingList",
                    "Getting default error: ${response.a.l}"
                )
                ApiResult(
                    error = ApiError(
                        code = response.a.l,
                        message = response.b()
                    )
                )
            }
        } catch (exception: Exception) {
            // Logged at Error level with the method name, matching the tags the other methods use
            // so log entries can be told apart by method.
            Logger.getInstance().log(Logger.LogLevel.Error,
                "DashboardRepository",
                "getTimingList",
                "API Error: ${exception.message}")
            ApiResult(error = ApiError(
                message = exception.message,
                exception = exception
            ))
        }
    }
}
