package ralberen.eventapi

import ralberen.booking6.BookingEvent
import ralberen.event.Event
import ralberen.event.EventData
import ralberen.eventdetails.EventBookingDetails
import ralberen.eventfilter.EventFilter
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.h9.o as Booking
import ralberen.params.RequestParams
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit APIs for Events
 */
interface EventApiService {

    /**
     * EventApiProvider builds the only implementation of this interface from the authenticated
     * Retrofit instance, so every call here goes through that client.
     */
    @POST("api/vldtevntbkng")
    suspend fun validateEventBooking(@Body eventModel: EventBookingDetails): c0<BaseServerResponse<TokenObject>>

    @POST("api/gtevntlstfrdvc")
    suspend fun getEventListForDevice(@Body eventFilter: EventFilter): c0<BaseServerResponse<ContinueFetchModel<Event>>>

    @POST("api/gtevntdtlfrdvc")
    suspend fun getEventDetailsForDevice(@Body booking: Booking): c0<BaseServerResponse<EventData>>

    /**
     * This is the only call that takes generic RequestParams rather than a dedicated model.
     */
    @POST("api/invldttknfrdvc")
    suspend fun invalidateTokenForDevice(@Body model: RequestParams): c0<BaseServerResponse<Booking>>

    @POST("api/bkevntfrdvc")
    suspend fun bookEventForDevice(@Body model: BookingEvent): c0<BaseServerResponse<InitiatePayment>>
}
