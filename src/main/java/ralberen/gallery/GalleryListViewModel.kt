/*
 * Loads one page of media for a list. The caller sets pageNumber and mediaType, then calls
 * getMedia. getMedia passes pageNumber and the type's value to the repository on the IO dispatcher
 * and posts the ApiResult to mediaLiveData.
 */
package ralberen.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.facility.FacilityType
import ralberen.gallery2.GalleryRepository
import ralberen.logging.Logger
import ralberen.media.MediaFileObject

class GalleryListViewModel : ViewModel() {
    /**
     * Created once per view model and reused across calls; because it is a var, it can be replaced
     * before getMedia runs.
     */
    var repository: GalleryRepository = GalleryRepository()

    val mediaLiveData: MutableLiveData<ApiResult<ArrayList<MediaFileObject>>> = MutableLiveData()

    var pageNumber: Int = -1

    var mediaType: FacilityType = FacilityType.NONE

    fun getMedia() {
        Logger.getInstance().log(Logger.LogLevel.Info, " GalleryListViewModel", "init", "API call: getMediaGallery")

        viewModelScope.launch(Dispatchers.IO) {
            mediaLiveData.postValue(repository.getMedia(pageNumber, mediaType.value))
        }
    }
}
