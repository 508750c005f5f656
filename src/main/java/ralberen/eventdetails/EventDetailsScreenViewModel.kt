package ralberen.eventdetails

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.event.EventData
import ralberen.events.EventsRepository
import ralberen.session.SessionTimer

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

    /**
     * Validates the booking (the server holds the seats under a token) and starts the session timer
     * with the hold's minutes before the result is published, so the summary counts down from it.
     */
    fun validate(bookingDetails: EventBookingDetails) {
        validateResultLive.value = ApiResult(loading = true)
        viewModelScope.launch(Dispatchers.Main) {
            val result = EventsRepository().validateBooking(bookingDetails)
            result.data?.let { SessionTimer.start(it.tokenExpiryMinutes ?: 0L) }
            validateResultLive.value = result
        }
    }
}
