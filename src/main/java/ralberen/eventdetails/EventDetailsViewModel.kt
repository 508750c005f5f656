/*
 * Loads one event's details for display. The caller sets eventId and then calls getEventDetails,
 * which on viewModelScope logs the request and passes first a loading ApiResult, then the result
 * of EventsRepository.getEvent, to eventDetailsLiveData.a; observers get that holder from
 * getEventDetailsLiveData.
 */
package ralberen.eventdetails

import android.app.Application
import ralberen.api3.ApiResult
import ralberen.event.EventData
import ralberen.events.EventsRepository
import ralberen.hg.launch
import ralberen.logging.Logger
import ralberen.livedata.AndroidViewModel
import ralberen.livedata.x
import ralberen.t.viewModelScope

class EventDetailsBaseViewModel(application: Application) : AndroidViewModel(application) {
    private val eventDetailsLiveData = x<ApiResult<EventData?>>()
    /**
     * Must be set before getEventDetails runs; if it was never set, the default 0 is sent to the
     * repository.
     */
    var eventId: Int = 0

    fun getEventDetailsLiveData(): x<ApiResult<EventData?>> {
        return eventDetailsLiveData
    }

    fun getEventDetails() {
        viewModelScope.launch {
            Logger.getInstance().log(
                Logger.LogLevel.Info,
                TAG,
                "getEventDetails",
                " api call get event details - event id $eventId"
            )
            // Goes out before the repository call, so observers see the loading state first and
            // the result second.
            eventDetailsLiveData.a(ApiResult(loading = true))
            // A new EventsRepository is built on every call.
            eventDetailsLiveData.a(EventsRepository().getEvent(eventId))
        }
    }

    companion object {
        private const val TAG: String = "EventDetailsBaseViewModel"
    }
}
