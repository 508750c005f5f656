/*
 * Loads states and cities on the IO dispatcher through EditAddressRepository and exposes each
 * outcome as LiveData. Every request first posts a loading ApiResult and later the repository's
 * result. postValue is used because the work runs off the main thread, and LiveData may deliver
 * only the latest of two values posted in quick succession.
 */
package ralberen.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.model.ServerObjectModel

class EditAddressViewModel : ViewModel() {

    private val repository = EditAddressRepository()

    private val statesLiveData = MutableLiveData<ApiResult<ArrayList<ServerObjectModel>?>>()
    internal fun getStatesLiveData(): MutableLiveData<ApiResult<ArrayList<ServerObjectModel>?>> {
        return statesLiveData
    }

    /**
     * Holds the running cities request so that the next getCities call can cancel it.
     */
    private var citiesJob: Job? = null

    private val citiesLiveData = MutableLiveData<ApiResult<ArrayList<ServerObjectModel>?>>()
    internal fun getCitiesLiveData(): MutableLiveData<ApiResult<ArrayList<ServerObjectModel>?>> {
        return citiesLiveData
    }

    internal fun getRepository(): EditAddressRepository {
        return repository
    }

    /**
     * The country is passed on as the repository's name argument.
     */
    fun getStates(country: String) {
        statesLiveData.postValue(ApiResult(isLoading = true))
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "EditAddressViewModel", "getStates", "API call : getStates"
        )
        viewModelScope.launch(Dispatchers.IO) {
            getStatesLiveData().postValue(getRepository().getStates(country))
        }
    }

    fun getCities(state: String) {
        citiesLiveData.postValue(ApiResult(isLoading = true))
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "EditAddressViewModel", "getCities", "API call : getCities"
        )
        // Same pattern as getStates, except an earlier request is cancelled so only the latest
        // state's cities are posted.
        citiesJob?.cancel()
        citiesJob = viewModelScope.launch(Dispatchers.IO) {
            val result = getRepository().getCities(state)
            // Cancellation can arrive after the repository has already returned, so the result is
            // dropped unless the job is still active.
            if (isActive) getCitiesLiveData().postValue(result)
        }
    }
}
