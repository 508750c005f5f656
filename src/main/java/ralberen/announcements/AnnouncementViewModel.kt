/*
 * Loads announcements one page at a time from TempleRepository and publishes each result through
 * announcementList.
 */
package ralberen.announcements

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.helpers.Strings
import ralberen.language.Announcement
import ralberen.language.TempleRepository
import ralberen.prefs.SessionStore
import ralberen.logging.Logger

class AnnouncementViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = TempleRepository()
    val announcementList = MutableLiveData<ApiResult<List<Announcement>>>()
    private var page = 1
    val pageSize = 10

    /**
     * Marks announcementList as loading on the calling thread, then fetches on the IO dispatcher.
     * It uses postValue because setValue cannot be called off the main thread. The stored id falls
     * back to 0 when none is saved.
     */
    fun getAnnouncements() {
        Logger.getInstance().log(
            Logger.LogLevel.Info, "AnnouncementViewModel", "getAnnouncements",
            "API call: getAnnouncementList"
        )
        Strings.updateState(isLoading = true, output = announcementList)
        viewModelScope.launch(Dispatchers.IO) {
            announcementList.postValue(
                repository.getAnnouncements(
                    page, pageSize,
                    SessionStore.getStoredId(getApplication()) ?: 0
                )
            )
        }
    }

    /**
     * The page is advanced before fetching, so starting from 1, two calls request page 3 with 10
     * items. Each result replaces the previous value rather than adding to it.
     */
    fun loadNextPage() {
        page++
        getAnnouncements()
    }
}
