/*
 * Turns two paged media requests into ApiResult values, and also passes a raw document fetch
 * through. Both requests go to the API service from ServiceHolder. Each suspend method builds a
 * request body with r and sends it. On the a() branch, it casts the response's b to
 * BaseServerResponse to pull out data and any errorViewModel. On the other branch, and on any
 * thrown Exception, it logs and returns an ApiResult that carries only an error. The class keeps
 * no fields, so its methods can be called in any order.
 */
package ralberen.gallery2

import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.h9.r
import ralberen.logging.Logger
import ralberen.media.MediaFileObject
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.diagnostics.ServiceHolder

class GalleryRepository {

    /**
     * Returns whatever fetchDocument returns, without the logging, wrapping or exception handling
     * the other two methods add.
     */
    fun fetchUrl(url: String) = ServiceHolder.getAPIService().fetchDocument(url)

    /**
     * Sends page index, page length and location id, and unwraps the dataList of a
     * ContinueFetchModel, so a null body, null data or null dataList gives an ApiResult with null
     * data.
     */
    suspend fun getAllGallery(pageIndex: Int, pageLength: Int, locationId: Int): ApiResult<List<MediaFileObject>> {
        return try {
            // JSON request body; every value is wrapped into a JSON element before it is added
            val locationModelBuilder = r()
            locationModelBuilder.a("PageIndex", locationModelBuilder.a(pageIndex))
            locationModelBuilder.a("PageLength", locationModelBuilder.a(pageLength))
            locationModelBuilder.a("LocationId", locationModelBuilder.a(locationId))

            val fetchAllSevaLocationResponse = ServiceHolder.getAPIService().fetchAllDiagnostics(locationModelBuilder)
            if (fetchAllSevaLocationResponse.a()) {
                // Both casts let null through, but a body or data of another type throws
                // ClassCastException, which the catch below turns into an error result.
                val data = (fetchAllSevaLocationResponse.b as BaseServerResponse?)?.data as ContinueFetchModel?
                val apiError = (fetchAllSevaLocationResponse.b as BaseServerResponse?)?.errorViewModel?.let {
                   ApiError(it)
                }
                // Data and error are not exclusive: a body carrying both data and errorViewModel
                // returns both.
                ApiResult(
                    data = data?.dataList,
                    error = apiError
                )
            } else {
                // Logged at Info level; the error below is built from a.l and b() of the response.
                Logger.getInstance().log(Logger.LogLevel.Info, "GalleryRepository", "getAllGallery", "Default error: ${fetchAllSevaLocationResponse.a.l}")
                ApiResult(
                    error = ApiError(fetchAllSevaLocationResponse.a.l, fetchAllSevaLocationResponse.b())
                )
            }
        } catch (e: Exception) {
            // Any Exception from building, sending or casting ends here, and both its message and
            // the exception itself go into the error.
            Logger.getInstance().log(Logger.LogLevel.Error, "GalleryRepository", "getAllGallery", "API error: $e")
            ApiResult(
                error = ApiError(errorMessage = e.message, exception = e)
            )
        }
    }

    /**
     * The pageIndex argument is sent under the key "id", and the body's data is expected to be the
     * list itself rather than a ContinueFetchModel.
     */
    suspend fun getMedia(pageIndex: Int, type:Int): ApiResult<ArrayList<MediaFileObject>> {
        return try {

            val locationModelBuilder = r()
            locationModelBuilder.a("id", locationModelBuilder.a(pageIndex))
            locationModelBuilder.a("type", locationModelBuilder.a(type))
            val fetchAllSevaLocationResponse = ServiceHolder.getAPIService().fetchDiagnostics( locationModelBuilder)
            if (fetchAllSevaLocationResponse.a()) {
                // Only the list type is checked at runtime; the element type is an unchecked cast.
                val data = (fetchAllSevaLocationResponse.b as BaseServerResponse?)?.data as ArrayList<MediaFileObject>?
                val apiError = (fetchAllSevaLocationResponse.b as BaseServerResponse?)?.errorViewModel?.let {
                    ApiError(it)
                }
                ApiResult(
                    data = data,
                    error = apiError
                )
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, "GalleryRepository", "getMedia", "Default error: ${fetchAllSevaLocationResponse.a.l}")

                ApiResult(
                    error = ApiError(fetchAllSevaLocationResponse.a.l, fetchAllSevaLocationResponse.b())
                )
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "GalleryRepository", "getMedia", "API error: $e")
            ApiResult(
                error = ApiError(errorMessage = e.message, exception = e)
            )
        }
    }

}
