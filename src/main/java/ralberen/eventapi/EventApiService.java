package ralberen.eventapi;

import ralberen.booking6.BookingEvent;
import kotlin.coroutines.Continuation;
import ralberen.event.Event;
import ralberen.event.EventData;
import ralberen.eventdetails.EventBookingDetails;
import ralberen.eventfilter.EventFilter;
import ralberen.model.BaseServerResponse;
import ralberen.model.ContinueFetchModel;
import ralberen.model.InitiatePayment;
import ralberen.model.TokenObject;
import ralberen.payload.Booking;
import ralberen.payload.RequestParams;
import ralberen.wi.c0;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit APIs for Events
 */
public interface EventApiService {

    /**
     * EventApiProvider builds the only implementation of this interface from the authenticated
     * Retrofit instance, so every call here goes through that client.
     */
    @POST("api/vldtevntbkng")
    Object validateEventBooking(@Body EventBookingDetails eventModel,
            Continuation<? super c0<BaseServerResponse<TokenObject>>> continuation);

    @POST("api/gtevntlstfrdvc")
    Object getEventListForDevice(@Body EventFilter eventFilter,
            Continuation<? super c0<BaseServerResponse<ContinueFetchModel<Event>>>> continuation);

    @POST("api/gtevntdtlfrdvc")
    Object getEventDetailsForDevice(@Body Booking booking,
            Continuation<? super c0<BaseServerResponse<EventData>>> continuation);

    /**
     * This is the only call that takes generic RequestParams rather than a dedicated model.
     */
    @POST("api/invldttknfrdvc")
    Object invalidateTokenForDevice(@Body RequestParams model,
            Continuation<? super c0<BaseServerResponse<Booking>>> continuation);

    @POST("api/bkevntfrdvc")
    Object bookEventForDevice(@Body BookingEvent model,
            Continuation<? super c0<BaseServerResponse<InitiatePayment>>> continuation);
}
