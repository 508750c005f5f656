package ralberen.accommodationapi

import ralberen.booking7.AccommodationRate
import ralberen.booking7.BookingObject
import ralberen.booking7.FacilityName
import ralberen.h9.o
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/** The accommodation calls: hotels of a facility, their rates for dates, hold, book, release. */
interface AccommodationService {

    @POST("api/gtfcltynmslstfrdvc")
    suspend fun getFacilityList(@Body params: r): c0<BaseServerResponse<List<FacilityName>>>

    @POST("api/gtfcltyfeestrctrfrdvc")
    suspend fun getFacilityFeeStructure(@Body params: r): c0<BaseServerResponse<List<AccommodationRate>>>

    @POST("api/vldtfcltybkngfrdvc")
    suspend fun validateBooking(@Body params: r): c0<BaseServerResponse<TokenObject>>

    @POST("api/bkfcltyfrdvc")
    suspend fun confirmBooking(@Body booking: BookingObject): c0<BaseServerResponse<InitiatePayment>>

    /** The same {Token, BookingType} call as the other modules' invalidate calls. */
    @POST("api/invldttknfrdvc")
    suspend fun invalidateBooking(@Body params: r): c0<BaseServerResponse<o>>
}
