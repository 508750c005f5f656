/*
 * Fetches time slots for the selected venue and posts the result to timeSlotsState. Today's date
 * is sent as the current moment, while any other date is normalized first.
 */
package ralberen.nongolf

import java.util.Date
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2

suspend fun NonGolfViewModel.fetchTimeSlots(date: Date) {
    timeSlotsState.postValue(
        repository.getTimeSlotsList(
            selectedVenue?.id,
            SessionStore.getStoredId(appContext) ?: 0,
            DateUtils2.formatDate(if (DateUtils2.isToday(date)) Date() else DateUtils2.normalize(date))
        )
    )
}
