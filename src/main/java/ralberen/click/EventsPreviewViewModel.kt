/*
 * Holds the events result for the preview screen: getAllEvents marks eventsLiveData as loading,
 * fetches from EventsRepository on the IO dispatcher and posts the ApiResult back.
 */
package ralberen.click

import ralberen.api3.ApiResult
import ralberen.builders.launch
import ralberen.coroutines.Dispatchers
import ralberen.event.Event
import ralberen.eventfilter.EventFilter
import ralberen.events.EventsRepository
import ralberen.lifecycle.viewModelScope
import ralberen.livedata.MutableLiveData
import ralberen.livedata.ViewModel
import ralberen.logging.Logger
import ralberen.state.Strings

class EventsPreviewViewModel: ViewModel() {

    private val repository : EventsRepository = EventsRepository()

    val eventsLiveData : MutableLiveData<ApiResult<List<Event>>> = MutableLiveData()

     fun getAllEvents(filter: EventFilter) {
        Logger.getInstance().log(Logger.LogLevel.Info, "EventsPreviewViewModel", "getAllEvents", "API call: getAllEvents")
        Strings.setLoading(true, eventsLiveData)
        // Each call launches its own fetch, so overlapping calls post their results in whatever
        // order they finish.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getEventList(filter)
            eventsLiveData.postValue(result)
        }
    }

}
