package ralberen.nongolf

import ralberen.booking9.Booking
import ralberen.activitymember.AddMemberRequest
import ralberen.booking9.BookingDateLimits
import ralberen.booking9.FeeStructure
import ralberen.booking9.ResourcesDetails
import ralberen.booking9.TimeSlot
import ralberen.booking9.ValidateBookingModel
import ralberen.model.BaseServerResponse
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.params.RequestParams
import ralberen.params.ResponseData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Non-golf activity booking calls (NonGolfActivityRepository), served by ralberen.api.ApiClient's
 * service (its interface extends this one); each is a POST of a JSON body under api/.
 */
interface NonGolfService {

    @POST("api/bkactvtyfrdvc")
    suspend fun bookActivity(@Body booking: Booking): Response<BaseServerResponse<InitiatePayment>>

    @POST("api/gtactvtybkngdtlmtsfrdvc")
    suspend fun getBookingLimits(@Body params: RequestParams): Response<BaseServerResponse<BookingDateLimits>>

    @POST("api/gtactvtyfeestrctrsfrdvc")
    suspend fun getFeeStructures(@Body params: RequestParams): Response<BaseServerResponse<List<FeeStructure>>>

    @POST("api/gtmbrfeestrctrfrdvc")
    suspend fun getMemberFeeStructure(@Body request: AddMemberRequest): Response<BaseServerResponse<FeeStructure>>

    @POST("api/gtaltmbrfeestrctrfrdvc")
    suspend fun getAlternateMemberFeeStructure(@Body request: AddMemberRequest): Response<BaseServerResponse<FeeStructure>>

    @POST("api/gttmslotslstfrdvc")
    suspend fun getTimeSlotsList(@Body params: RequestParams): Response<BaseServerResponse<List<TimeSlot>>>

    @POST("api/gtunitlstwthdtlsfrdvc")
    suspend fun getUnitListWithDetails(@Body params: RequestParams): Response<BaseServerResponse<List<ResourcesDetails>>>

    /** The shared {Token, BookingType} call that releases a booking hold. */
    @POST("api/invldttknfrdvc")
    suspend fun invalidateBooking(@Body params: RequestParams): Response<BaseServerResponse<ResponseData>>

    @POST("api/vldtactvtybkngfrdvc")
    suspend fun validateNonGolfBooking(@Body booking: ValidateBookingModel): Response<BaseServerResponse<TokenObject>>
}
