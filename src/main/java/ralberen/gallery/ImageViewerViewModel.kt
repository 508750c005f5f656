package ralberen.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.gallery2.GalleryRepository
import ralberen.media.MediaFileObject
import ralberen.util.Strings

class ImageViewerViewModel : ViewModel() {

    /**
     * repository is a var; getMedia uses whichever instance is set at that time.
     */
    var repository: GalleryRepository = GalleryRepository()

    /**
     * LiveData holding the fetched media response.
     */
    val mediaLiveData: MutableLiveData<ApiResult<ArrayList<MediaFileObject>>> = MutableLiveData()

    /**
     * Loads media data from the repository for a given page number and limit.
     *
     * @param page Current page to fetch.
     * @param limit Number of items per page.
     */
    fun getMedia(page: Int, limit: Int) {
        Strings.setLoading(null, true, null, 5, mediaLiveData)

        // viewModelScope cancels the request when the ViewModel is cleared and runs on the main
        // thread, which setValue requires.
        viewModelScope.launch {
            // Fetch data from repository
            val response = repository.getMedia(page, limit)
            mediaLiveData.setValue(response)
        }
    }
}
