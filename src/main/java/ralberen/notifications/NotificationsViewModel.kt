/*
 * Loads notifications one page at a time from the repository on the IO dispatcher. It posts a
 * loading state first and then the repository's result to notificationsLiveData.
 */
package ralberen.notifications

import android.app.Application
import ralberen.api3.ApiResult
import ralberen.coroutinebuilders.launch
import ralberen.coroutines.Dispatchers
import ralberen.language.TempleRepository
import ralberen.lifecycle.viewModelScope
import ralberen.livedata.AndroidViewModel
import ralberen.livedata.MutableLiveData
import ralberen.logging.Logger
import ralberen.model2.NotificationItem

class NotificationsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TempleRepository()

    var notificationsLiveData = MutableLiveData<ApiResult<List<NotificationItem>>>()

    /**
     * Starts at 1. loadNextPage increments it before fetching, so its first call requests page 2
     * with 20 items per page.
     */
    private var page = 1
    val pageSize = 20

    fun getNotifications(){
        Logger.getInstance().log(Logger.LogLevel.Info, "NotificationsViewModel", "getNotifications", "API call: getNotifications")
        notificationsLiveData.postValue(ApiResult(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            val notifications = repository.getNotificationList(
                page, pageSize
            )
            notificationsLiveData.postValue(notifications)
        }
    }

    fun loadNextPage() {
        page++
        getNotifications()
    }
}
