/*
 * Loads gallery media one page at a time and publishes each result through the results LiveData.
 * getAllGallery posts a loading state, then fetches the current page and pageSize for the stored
 * session id. loadNextPage advances page first and then reuses that same fetch.
 */
package ralberen.gallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.gallery2.GalleryRepository
import ralberen.logging.Logger
import ralberen.media.MediaFileObject
import ralberen.prefs.SessionStore
import ralberen.util.Strings

class GeneralGalleryViewModel(application: Application) : AndroidViewModel(application) {

    val repository = GalleryRepository()

    val results = MutableLiveData<ApiResult<List<MediaFileObject>>>()
    /**
     * Paging is 1-based and only moves forward through loadNextPage.
     */
    var page = 1
    var pageSize = 40

    /**
     * Fetch all gallery media items from API.
     */
    fun getAllGallery() {
        Logger.instance().log(Logger.LogLevel.Info, "GeneralGalleryViewModel", "getAllGallery", "API call : getAllMedia ")
        Strings.setLoading(null, true, null, 5, results)
        // The coroutine is cancelled when the ViewModel is cleared, and the value is assigned on
        // viewModelScope's main dispatcher.
        viewModelScope.launch {
            results.value = repository.getAllGallery(
                page,
                pageSize,
                SessionStore.getStoredId(getApplication<Application>()) ?: 0
            )
        }
    }

    /**
     * For pagination support.
     */
    fun loadNextPage() {
        // Each fetch replaces results, so observers receive only the newest page and must merge
        // pages themselves.
        page++
        getAllGallery()
    }
}
