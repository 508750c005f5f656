/*
 * Fetches the media of one gallery for a preview. The caller first sets galleryId and mediaType,
 * then calls getMedia. getMedia runs a new GalleryRepository on the IO dispatcher and posts the
 * ApiResult to mediaLiveData for observers on the main thread.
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

class GalleryFragmentViewModel : ViewModel() {
    val mediaLiveData: MutableLiveData<ApiResult<ArrayList<MediaFileObject>>> = MutableLiveData()

    var galleryId: Int = -1

    var mediaType: FacilityType = FacilityType.NONE

    fun getMedia() {
        Logger.getInstance().log(Logger.LogLevel.Info, "GalleryFragmentViewModel", "init", "API call: getMediaGallery")

        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this coroutine runs off the main thread; if several
            // results are posted before the main thread runs, observers see only the last one.
            mediaLiveData.postValue(GalleryRepository().getMedia(galleryId, mediaType.value))
        }
    }
}
