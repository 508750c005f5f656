/*
 * Loads the dashboard's user profile, timing list, locations, activities and facilities, and sends
 * the logout request, each into its own LiveData holder for the screen to observe. Each public
 * method logs the call and launches a coroutine on Dispatchers.IO. That coroutine reads the stored
 * user id or token from SessionStore, calls the matching DashboardRepository method, and posts the
 * returned ApiResult unchanged. The profile, location and logout methods first place a value from
 * Strings.postResult in their holder.
 */
package ralberen.dashboard

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.h9.Booking
import ralberen.logging.Logger
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.model.LocationData
import ralberen.model2.TimingObject
import ralberen.prefs.SessionStore
import ralberen.util.Strings

class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = DashboardRepository()
    /**
     * The Application context is kept as a plain Context for the SessionStore reads inside the
     * coroutines, so no screen's context is held.
     */
    private val appContext: Context = application
    /**
     * Each holder is written by one method below; writes from coroutines use postValue because
     * they run off the main thread.
     */
    val locationsResult = MutableLiveData<ApiResult<List<LocationData>>>()
    val logoutResult = MutableLiveData<ApiResult<Booking>>()
    val timings = MutableLiveData<ApiResult<List<TimingObject>>>()
    val facilities = MutableLiveData<ApiResult<ArrayList<FacilityModel>>>()
    val activities = MutableLiveData<ApiResult<ArrayList<FacilityModel>>>()
    val userProfileResult = MutableLiveData<ApiResult<Guest>>()

    fun getUserProfile() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DashboardViewModel",
            "getUserProfile", "call API: getLocations")

        // This runs before the coroutine is launched; getTimingList, getAllActivities and
        // getAllFacilities make no such first call.
        Strings.postResult(null, true, null, 5, userProfileResult)
        // viewModelScope cancels this coroutine when the ViewModel is cleared, and a cancelled
        // request posts nothing.
        viewModelScope.launch(Dispatchers.IO) {
            // When no user id is stored, 0 is used and the request is still sent.
            val id = SessionStore.getUserId(getApplication<Application>()) ?: 0
            val result = repository.getUserData(id)
            userProfileResult.postValue(result)
        }
    }

    fun getTimingList() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DashboardViewModel",
            "getTimingList", "call API: getTimingList")
        viewModelScope.launch(Dispatchers.IO) {
            val id = SessionStore.getUserId(appContext) ?: 0
            val result = repository.getTimingList(id)
            timings.postValue(result)
        }
    }
    
    fun getLocations() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DashboardViewModel",
            "getLocations", "call API: getLocations")

        Strings.postResult(null, true, null, 5, locationsResult)
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLocationList()
            locationsResult.postValue(result)
        }
    }

    fun getAllActivities() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DashboardViewModel",
            "getAllActivities", "call API: getAllActivities")

        viewModelScope.launch(Dispatchers.IO) {
            val id = SessionStore.getUserId(appContext) ?: 0
            val result = repository.getActivities(id)
            activities.postValue(result)
        }
    }

    fun getAllFacilities() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DashboardViewModel",
            "getAllFacilities", "call API: getAllFacilities")

        viewModelScope.launch(Dispatchers.IO) {
            // Facilities and activities share the same result type but are fetched by different
            // repository calls and written to different holders.
            val id = SessionStore.getUserId(appContext) ?: 0
            val result = repository.getFacilities(id)
            facilities.postValue(result)
        }
    }

    fun logoutUser() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DashboardViewModel",
            "logoutUser", "call API: logoutUser")

        Strings.postResult(null, true, null, 5, logoutResult)
        viewModelScope.launch(Dispatchers.IO) {
            // When no token is stored, an empty string is passed and the logout request is still
            // sent.
            val token = SessionStore.getToken(appContext) ?: ""
            val result = repository.logoutUser(token)
            logoutResult.postValue(result)
        }
    }
}
