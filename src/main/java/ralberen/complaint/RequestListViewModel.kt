/*
 * Reloads the complaint request list each time a filter is posted to filterLiveData. For each
 * filter, switchMap starts a fresh liveData block on the IO dispatcher. That block emits a loading
 * ApiResult and then the repository's result, and a newer filter replaces the older source.
 */
package ralberen.complaint

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import ralberen.api3.ApiResult
import ralberen.logging.Logger

class RequestListViewModel(application: Application) : AndroidViewModel(application) {

    var filterSource = RequestListRepository()
    var filterLiveData = MutableLiveData<RequestFilters>()

    /**
     * Nothing loads until filterLiveData gets a value. Each block runs only while requests has an
     * active observer.
     */
    var requests: LiveData<ApiResult<List<ComplaintRequest>?>> = filterLiveData.switchMap { filterModel ->
        Logger.getInstance().log(Logger.Level.Info, "RequestListViewModel", "obsFilter", "$filterModel")
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(ApiResult(isLoading = true))
            emit(filterSource.getRequestList(filterModel))
        }
    }
}
