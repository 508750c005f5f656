/*
 * Retrofit calls for a member's bookings, each a suspend POST that returns the whole Response.
 * list and upcoming take the same BookingFilter and return a ContinueFetchModel page of
 * BookingData. details and cancel take RequestParams and differ only in the payload: a
 * MyBookingDetails, or the type imported here as Booking.
 */
package ralberen.api

import ralberen.booking2.BookingData
import ralberen.booking2.MyBookingDetails
import ralberen.booking5.BookingFilter
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.h9.o as Booking
import ralberen.params.RequestParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** My bookings: the filtered list, the upcoming ones, one booking's details, cancelling one. */
interface BookingApi {

    @POST("api/gtbkglstfrdvc")
    suspend fun list(@Body filter: BookingFilter): Response<BaseServerResponse<ContinueFetchModel<BookingData>>>

    @POST("api/gtupcmngbkglstfrdvc")
    suspend fun upcoming(@Body filter: BookingFilter): Response<BaseServerResponse<ContinueFetchModel<BookingData>>>

    @POST("api/gtbkgdtlfrdvc")
    suspend fun details(@Body params: RequestParams): Response<BaseServerResponse<MyBookingDetails>>

    @POST("api/cnclbkgfrdvc")
    suspend fun cancel(@Body params: RequestParams): Response<BaseServerResponse<Booking>>
}
