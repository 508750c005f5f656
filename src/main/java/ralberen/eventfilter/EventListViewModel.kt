/*
 * Turns a stream of EventFilter values into a stream of event-list results. Each new value in
 * filterData goes through a SwitchObserver into a mediator. The mapping starts a fresh liveData
 * block, which emits a loading result and then the repository's answer for that filter. The shared
 * job field is replaced on every filter so that only the newest request keeps running.
 */
package ralberen.eventfilter

import android.app.Application
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ralberen.api3.ApiResult
import ralberen.archcore.SwitchMapper
import ralberen.event.Event
import ralberen.events.EventsRepository
import ralberen.lifecycle.liveData
import ralberen.lifecycle.viewModelScope
import ralberen.livedata.AndroidViewModel
import ralberen.livedata.MediatorLiveData
import ralberen.livedata.MutableLiveData
import ralberen.livedata.SwitchObserver
import ralberen.logging.Logger
import ralberen.tg.m0

class EventListViewModel(application: Application) : AndroidViewModel(application){

    private var job: Job? = null

    val filterData: MutableLiveData<EventFilter> = MutableLiveData()
    val eventList: LiveData<ApiResult<List<Event>>>

    init {
        // The first filter is a default EventFilter, so the mapping has a value before any caller
        // sets one.
        filterData.setValue(EventFilter())
        val transform = SwitchMapper<EventFilter, LiveData<ApiResult<List<Event>>>> { filter ->
            Logger.getInstance().log(Logger.LogLevel.Info, "EventListViewModel", "obsFilter", filter.toString())
            // Cancelling the previous job stops an older filter's block, so it cannot emit after a
            // newer one has started.
            job?.cancel()
            job = null
            job = Job()
            val viewModelContext = viewModelScope.coroutineContext
            // In the combined context, the Job from job replaces the view-model scope's Job,
            // because the right operand of + wins for a shared key.
            liveData(viewModelContext + CoroutineScope(job!! + m0.b).coroutineContext) {
                // Observers see a loading state first, then exactly one repository result for this
                // filter.
                emit(ApiResult(loading = true))
                emit(EventsRepository().getEventList(filter))
            }
        }
        val mediator = MediatorLiveData<ApiResult<List<Event>>>()
        mediator.addSource(filterData, SwitchObserver(transform, mediator))
        eventList = mediator
    }
}
