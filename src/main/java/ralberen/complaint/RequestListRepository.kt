/*
 * Calls the API service to fetch filtered complaint requests or to resolve one, and returns an
 * ApiResult instead of throwing. When response.a() is true, the body's data and any error view
 * model are returned together. Otherwise response.a.l and response.b() become an ApiError. Any
 * Exception that is thrown is logged and wrapped with its message.
 */
package ralberen.complaint

import ralberen.api2.ApiHolder
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.h9.o
import ralberen.h9.r
import ralberen.logging.Logger

class RequestListRepository {

    suspend fun getRequestList(filterModel: RequestFilters): ApiResult<List<ComplaintRequest>?> {
        return try {
            val response = ApiHolder.instance.apiService.getCompletedList(filterModel)
            if(response.a())
                // Data and error both come from the body, so a result can carry a body error
                // alongside data. A null body leaves both null.
                ApiResult(data = response.b?.data?.dataList, error = response.b?.errorViewModel?.let { ApiError(it) })
            else {
                Logger.getInstance().log(Logger.Level.Info, "RequestListRepository", "getRequestList", "Getting default error: ${response.a.l}")
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.Level.Error, "RequestListRepository", "getRequestList", "API error: $e")
            ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }

    suspend fun callResolveRequest(reqId: Int?, reason: String): ApiResult<o?> {
        return try {
            val response = ApiHolder.instance.apiService
                    .resolveComplaint(
                            r().apply {
                                a("Id", a(reqId))
                                a("Value", a(reason))
                            }
                    )
            if(response.a())
                ApiResult(data = response.b?.data, error = response.b?.errorViewModel?.let { ApiError(it) })
            else {
                Logger.getInstance().log(Logger.Level.Info, "RequestListRepository", "callResolveRequest", "Getting default error: ${response.a.l}")
                ApiResult(error = ApiError(response.a.l, response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.Level.Error, "RequestListRepository", "callResolveRequest", "API error: $e")
            ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }
}
