/*
 * Wraps several remote endpoints so that each returns an ApiResult instead of throwing. Every
 * method follows the same path: it fetches the service from ApiClient, fills an r() parameter
 * object with named values where the endpoint takes any, awaits the call, then maps the response
 * into an ApiResult. That result carries data, an error, or both. The class holds no fields, so
 * calls share no state here and can run in any order.
 */
package ralberen.language

import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.h9.o
import ralberen.h9.r
import ralberen.model2.DailyQuotesData
import ralberen.model2.NotificationItem
import ralberen.logging.Logger
import ralberen.vc.ApiClient

class TempleRepository {
    
    /**
     * Fetch announcements with pagination
     */
    suspend fun getAnnouncements(
        pageIndex: Int,
        pageLength: Int,
        locationId: Int
    ): ApiResult<List<Announcement>> {
        // There are three outcomes. When response.a() is true, data and an ApiError built from
        // errorViewModel are both copied over, and either may be null. When it is false, the error
        // takes its code from response.a.l and its message from response.b(). A thrown exception
        // becomes an error holding its message and the throwable itself.
        return try {
            val service = ApiClient.getService()
            // The sort is fixed to StartDate ascending, so callers control only paging and
            // location; for example, pageIndex 2, pageLength 10 and locationId 5 produce five
            // named entries.
            val requestParams = r().apply {
                a("PageIndex", a(pageIndex))
                a("PageLength", a(pageLength))
                a("LocationId", a(locationId))
                a("ColumnName", a("StartDate"))
                a("Ascending", a(true))
            }
            val response = service.announcements(requestParams)
            if (response.a()) {
                // Data stays null if response.b, its data or dataList is null, even when
                // response.a() is true.
                val data = response.b?.data?.dataList
                // A non-null errorViewModel yields an error alongside any data, so callers need to
                // check both fields.
                val error = response.b?.errorViewModel?.let { ApiError(it) }
                ApiResult(data = data, error = error)
            } else {
                Logger.get().log(Logger.LogLevel.Info, "TempleRepository", "getAnnouncements", "Getting default error: ${response.a.l}")
                ApiResult(
                    error = ApiError(code = response.a.l, message = response.b())
                )
            }
        } catch (e: Exception) {
            // If e.message is null, the string template writes "null" into the log line.
            Logger.get().log(Logger.LogLevel.Error, "TempleRepository", "getAnnouncements", "API error: ${e.message}".toString())
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }

    /**
     * Fetch policies with pagination
     */
    suspend fun getPolicies(
        pageIndex: Int,
        pageLength: Int,
        locationId: Int,
    ): ApiResult<List<Announcement>> {
        // Builds the same five parameters and sort as getAnnouncements and returns the same
        // Announcement list type; only the service call differs.
        return try {
            val service = ApiClient.getService()
            val requestParams = r().apply {
                a("PageIndex", a(pageIndex))
                a("PageLength", a(pageLength))
                a("LocationId", a(locationId))
                a("ColumnName", a("StartDate"))
                a("Ascending", a(true))
            }
            val response = service.policies(requestParams)
            if (response.a()) {
                val data = response.b?.data?.dataList
                val error = response.b?.errorViewModel?.let { ApiError(it) }
                ApiResult(data = data, error = error)
            } else {
                Logger.get().log(Logger.LogLevel.Info, "TempleRepository", "getPolicies", "Getting default error: ${response.a.l}")
                ApiResult(
                    error = ApiError(code = response.a.l, message = response.b())
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "TempleRepository", "getPolicies", "API error: ${e.message}".toString())
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }

    /**
     * Fetch notification list with pagination
     */
    suspend fun getNotificationList(
        pageIndex: Int,
        pageLength: Int
    ): ApiResult<List<NotificationItem>> {
        return try {
            val service = ApiClient.getService()
            // Only paging values are sent here, with no location or sort keys.
            val requestParams = r().apply {
                a("PageIndex", a(pageIndex))
                a("PageLength", a(pageLength))
            }
            val response = service.notificationList(requestParams)
            if (response.a()) {
                // Reads dataList like the other list methods, so a missing list yields null data
                // rather than an empty list.
                val data = response.b?.data?.dataList
                val error = response.b?.errorViewModel?.let { ApiError(it) }
                ApiResult(data = data, error = error)
            } else {
                Logger.get().log(Logger.LogLevel.Info, "TempleRepository", "getNotificationList", "Getting default error: ${response.a.l}")
                ApiResult(
                    error = ApiError(code = response.a.l, message = response.b())
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "TempleRepository", "getNotificationList", "API error: ${e.message}".toString())
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }

    /**
     * Takes no parameters and reads data directly rather than a dataList. Unlike the other
     * methods, it logs nothing on either failure branch.
     */
    suspend fun getQuote(): ApiResult<DailyQuotesData> {
        return try {
            val service = ApiClient.getService()
            val response = service.quote()
            if (response.a()) {
                // This branch passes the whole data object through as a DailyQuotesData.
                val data = response.b?.data
                val error = response.b?.errorViewModel?.let { ApiError(it) }
                ApiResult(data = data, error = error)
            } else {
                ApiResult(
                    error = ApiError(code = response.a.l, message = response.b())
                )
            }
        } catch (e: Exception) {
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }

    }

    suspend fun sendFeedback(locationId: Int,
                             title: String, description: String, rating: Double
    ): ApiResult<o> {
        return try {
            val service = ApiClient.getService()
            // The rating is sent as the given Double with no range check, and title and
            // description are passed unchanged, including empty strings.
            val requestParams = r().apply {
                a("LocationId", a(locationId))
                a("Title", a(title))
                a("Description", a(description))
                a("Rating", a(rating))
            }
            val response = service.feedback(requestParams)
            if (response.a()) {
                // The typed data comes back as o and is passed through unchanged, so its shape
                // depends on what the endpoint returns.
                val data = response.b?.data
                val error = response.b?.errorViewModel?.let { ApiError(it) }
                ApiResult(data = data, error = error)
            } else {
                // This is logged at Info level, while the exception path below logs at Error.
                Logger.get().log(Logger.LogLevel.Info, "TempleRepository", "sendFeedback", "Getting default error: ${response.a.l}")
                ApiResult(
                    error = ApiError(code = response.a.l, message = response.b())
                )
            }
        } catch (e: Exception) {
            // The exception is caught here, so a failing feedback call returns an error result to
            // the caller instead of propagating.
            Logger.get().log(Logger.LogLevel.Error, "TempleRepository", "sendFeedback", "API error: ${e.message}".toString())
            ApiResult(
                error = ApiError(
                    message = e.message,
                    throwable = e
                )
            )
        }
    }
}
