package ralberen.x9

import ralberen.booking9.Booking
import ralberen.booking9.BookingDateLimits
import ralberen.booking9.FeeStructure
import ralberen.booking9.GolfCourseObject
import ralberen.booking9.TimeSlot
import ralberen.booking9.ValidateBookingModel
import ralberen.params.RequestParams
import ralberen.model.BaseServerResponse
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Golf booking calls (GolfRepository); each is a POST of a JSON body under api/, answered in the
 * BaseServerResponse envelope.
 */
interface GolfService {

    @POST("api/bkglfactvtyfrdvc")
    suspend fun bookActivity(@Body booking: Booking): Response<BaseServerResponse<InitiatePayment>>

    @POST("api/gtglfbkngdtlmtsfrdvc")
    suspend fun getBookingLimits(@Body params: RequestParams): Response<BaseServerResponse<BookingDateLimits>>

    @POST("api/gtglfcrstmslotsfrdvc")
    suspend fun getCourseTimeSlots(@Body params: RequestParams): Response<BaseServerResponse<List<TimeSlot>>>

    @POST("api/gtglffeestrctrsfrdvc")
    suspend fun getFeeStructures(@Body params: RequestParams): Response<BaseServerResponse<List<FeeStructure>>>

    @POST("api/gtglfcrslstfrdvc")
    suspend fun getGolfCourseList(@Body params: RequestParams): Response<BaseServerResponse<List<GolfCourseObject>>>

    @POST("api/vldtglfbkngfrdvc")
    suspend fun validateBooking(@Body booking: ValidateBookingModel): Response<BaseServerResponse<TokenObject>>
}
