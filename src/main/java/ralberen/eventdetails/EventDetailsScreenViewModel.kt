package ralberen.eventdetails

import android.app.Application
import ralberen.event.EventData

/**
 * The event details screen's view model: the booking form of EventDetailsViewModel2 (counts, prices,
 * validate) and the details loading of EventDetailsBaseViewModel. The activity makes it with the
 * application alone (empty event data, it only loads); the details fragment passes the loaded event.
 */
class EventDetailsViewModel(application: Application, eventData: EventData) :
    EventDetailsViewModel2(application, eventData) {

    constructor(application: Application) : this(application, EventData())

    private val details = EventDetailsBaseViewModel(application)

    val eventDetailsLiveData get() = details.getEventDetailsLiveData()

    /** Every attendee the form counts (the self ticket included). */
    val totalAttendees: Int get() = ticketCount

    fun setEventId(eventId: Int) {
        details.eventId = eventId
    }

    fun fetchEventDetails() = details.getEventDetails()

    fun validate(bookingDetails: EventBookingDetails) = validateBooking(bookingDetails)
}
