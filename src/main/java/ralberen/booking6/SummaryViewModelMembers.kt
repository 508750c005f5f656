package ralberen.booking6

import ralberen.logging.Logger
import ralberen.model.Guest

/*
 * The names the event summary screen uses for SummaryViewModel's attendee lists and calls.
 */

val SummaryViewModel.adultAttendees: List<Guest> get() = adultGuests
val SummaryViewModel.childAttendees: List<Guest> get() = childGuests
val SummaryViewModel.vipAttendees: List<Guest> get() = vipGuests
val SummaryViewModel.dependentAttendees: List<Guest> get() = dependents

fun SummaryViewModel.book(bookingEvent: BookingEvent) = bookEvent(bookingEvent)

/** Takes the guest out of whichever attendee list holds it and rebuilds the summary. */
fun SummaryViewModel.removeAttendee(guest: Guest) {
    listOf(dependents, vipGuests, adultGuests, childGuests).forEach { it.remove(guest) }
    updateSummary()
}

/**
 * The number of attendees whose details are to be entered changed (the self seat not counted):
 * the summary and whether booking is possible follow.
 */
fun SummaryViewModel.onCountChanged(count: Int) {
    Logger.instance.log(Logger.LogLevel.Info, "SummaryViewModel", "onCountChanged", "attendees to enter: $count")
    updateSummary()
}
