package ralberen.eventapi;

import ralberen.booking6.BookingEvent;
import ralberen.ce.d;
import ralberen.event.Event;
import ralberen.event.EventData;
import ralberen.eventdetails.EventBookingDetails;
import ralberen.eventfilter.EventFilter;
import ralberen.model.BaseServerResponse;
import ralberen.model.ContinueFetchModel;
import ralberen.model.InitiatePayment;
import ralberen.model.TokenObject;
import ralberen.booking9.Booking;
import ralberen.params.RequestParams;
import ralberen.wi.c0;
import ralberen.yi.a;
import ralberen.yi.m;

/**
 * Retrofit APIs for Events
 */
public interface EventApiService {

    /**
     * EventApiProvider builds the only implementation of this interface from the authenticated
     * Retrofit instance, so every call here goes through that client.
     */
    @m("api/vldtevntbkng")
    Object validateEventBooking(@a EventBookingDetails eventModel,
            d<? super c0<BaseServerResponse<TokenObject>>> continuation);

    @m("api/gtevntlstfrdvc")
    Object getEventListForDevice(@a EventFilter eventFilter,
            d<? super c0<BaseServerResponse<ContinueFetchModel<Event>>>> continuation);

    @m("api/gtevntdtlfrdvc")
    Object getEventDetailsForDevice(@a Booking booking,
            d<? super c0<BaseServerResponse<EventData>>> continuation);

    /**
     * This is the only call that takes generic RequestParams rather than a dedicated model.
     */
    @m("api/invldttknfrdvc")
    Object invalidateTokenForDevice(@a RequestParams model,
            d<? super c0<BaseServerResponse<Booking>>> continuation);

    @m("api/bkevntfrdvc")
    Object bookEventForDevice(@a BookingEvent model,
            d<? super c0<BaseServerResponse<InitiatePayment>>> continuation);
}
