/*
 * Declares the donation calls as suspending Retrofit POSTs, each reply being a BaseServerResponse
 * wrapped in c0. The two lookup calls take an r body. The confirmation call sends a
 * DonationPaymentObject.
 */
package ralberen.service

import ralberen.donation3.CauseObject
import ralberen.donation3.Donation
import ralberen.donation3.DonationPaymentObject
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import ralberen.model.InitiatePayment
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/** The donation calls: causes, the payment order for a donation, the user's donations and one donation. */
interface DonationsService {

    @POST("api/gtdntncslstfrdvc")
    suspend fun getCauseList(@Body params: r): c0<BaseServerResponse<List<CauseObject>>>

    /**
     * The reply carries an InitiatePayment rather than a Donation.
     */
    @POST("api/cnfrmdntnfrdvc")
    suspend fun confirmBooking(@Body request: DonationPaymentObject): c0<BaseServerResponse<InitiatePayment>>

    /**
     * Sends no body; the list comes without any parameters from this side.
     */
    @POST("api/gtdntnlstfrdvc")
    suspend fun getDonationsList(): c0<BaseServerResponse<List<Donation>>>

    @POST("api/gtdntndtlsfrdvc")
    suspend fun getDonationDetails(@Body params: r): c0<BaseServerResponse<Donation>>
}
