/*
 * Wraps four suspending calls on DonationsApiClient.getApi() (donation list, donation details,
 * booking confirmation, cause list) and turns each outcome into an ApiResult. Each method runs the
 * same path: make the call, then branch on response.a(). The true branch copies the body's data
 * and any errorViewModel into the result. The false branch logs at Info and builds an ApiError
 * from response.a.l and response.b(). A thrown Exception is logged at Error and returned as an
 * ApiError that keeps the exception. The class holds no state, so the methods can be called in any
 * order.
 */
package ralberen.donations2

import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.donation3.CauseObject
import ralberen.donation3.Donation
import ralberen.donation3.DonationPaymentObject
import ralberen.h9.r
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.model.InitiatePayment
import ralberen.service.DonationsApiClient

class DonationsRepository {
    /**
     * Returns the list of donations
     */
    suspend fun getDonationsList(): ApiResult<List<Donation>> {
        // Any Exception from getting the client or making the call comes back as an ApiResult
        // error rather than propagating to the caller.
        try {
            val response = DonationsApiClient.getApi().getDonationsList()
            return if (response.a()) {
                val body = response.b
                // Data and error can both be set here, or both be null when the body is null, so
                // callers must check each field.
                ApiResult(data = body?.data,
                    error = body?.errorViewModel?.let { ApiError(it) })
            } else {
                Logger.getInstance().log(LogLevel.Info, "DonationsRepository", "getDonationsList", "Getting default error: ${response.a.l}")
                // This branch carries no data. The code is the same response.a.l value logged just
                // above.
                ApiResult(error = ApiError(code = response.a.l, message = response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "DonationsRepository", "getDonationsList", "API error: ${e.message}")
            return ApiResult(error = ApiError(message = e.message,
                exception = e))
        }
    }
    /**
     * get Donation details by id
     */
    suspend fun getDonationDetails(id: Int): ApiResult<Donation> {
        try {
            // Request parameters go into a fresh r instance, and the id passes through params.a
            // before it is stored under the "Id" key.
            val params = r()
            params.a("Id", params.a(id))

            val response = DonationsApiClient.getApi().getDonationDetails(params)
            return if (response.a()) {
                val body = response.b
                ApiResult(data = body?.data,
                    error = body?.errorViewModel?.let { ApiError(it) })
            } else {
                Logger.getInstance().log(LogLevel.Info, "DonationsRepository", "getDonationDetails", "Getting default error: ${response.a.l}")
                ApiResult(error = ApiError(code = response.a.l, message = response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "DonationsRepository", "getDonationDetails", "API error: ${e.message}")
            // e.message may be null, so the exception is kept on the ApiError for callers that
            // need the detail.
            return ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }
    /**
     * create Donation payment
     */
    suspend fun confirmBooking(request: DonationPaymentObject): ApiResult<InitiatePayment> {
        try {
            // The request object is passed through unchanged; no fields are checked before
            // sending.
            val response = DonationsApiClient.getApi().confirmBooking(request)
            return if (response.a()) {
                val body = response.b
                ApiResult(data = body?.data,
                    error = body?.errorViewModel?.let { ApiError(it) })
            } else {
                Logger.getInstance().log(LogLevel.Info, "DonationsRepository", "confirmBooking", "Getting default error: ${response.a.l}")
                ApiResult(error = ApiError(code = response.a.l, message = response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "DonationsRepository", "confirmBooking", "API error: ${e.message}")
            return ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }

    suspend fun getCauseList(locationId : Int, facilityTypeId : Int): ApiResult<List<CauseObject>> {
        try {
            // Both keys are added to the same r instance before the call, so the request carries
            // LocationId and FacilityTypeId together.
            val params = r()
            params.a("LocationId", params.a(locationId))
            params.a("FacilityTypeId", params.a(facilityTypeId))
            val response = DonationsApiClient.getApi().getCauseList(params)
            return if (response.a()) {
                val body = response.b
                ApiResult(data = body?.data,
                    error = body?.errorViewModel?.let { ApiError(it) })
            } else {
                Logger.getInstance().log(LogLevel.Info, "DonationsRepository", "getCauseList", "Getting default error: ${response.a.l}")
                ApiResult(error = ApiError(code = response.a.l, message = response.b()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(LogLevel.Error, "DonationsRepository", "getCauseList", "API error: ${e.message}")
            // Same fallback as the other methods: a thrown Exception becomes an error-only result
            // with no cause list.
            return ApiResult(error = ApiError(message = e.message, exception = e))
        }
    }
}
