/*
 * Loads ads of a given type on an IO coroutine, using the stored session user id, and publishes
 * the repository result through ads. A single cancellable countdown posts true to timerFinished
 * when it runs out. Ad taps are sent to the repository in the background. All work runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package ralberen.ads2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralberen.ads.AdModel
import ralberen.ads.AdType
import ralberen.api3.ApiResult
import ralberen.prefs.SessionStore

class AdViewModel(application: Application) : AndroidViewModel(application) {

    private val adRepository = AdRepository()

    val ads = MutableLiveData<ApiResult<List<AdModel>>>()

    val timerFinished = MutableLiveData<Boolean>()

    private var timerJob: Job? = null

    fun loadAds(type: AdType) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing session user id falls back to 0.
            val userId = SessionStore.getUserId(getApplication<Application>()) ?: 0
            ads.postValue(adRepository.getAdList(type, userId))
        }
    }

    fun startTimer(seconds: Int) {
        // Cancelling first means a restarted countdown never also fires the earlier one's signal.
        timerJob?.cancel()
        timerJob = null
        // Signals timerFinished once the given number of seconds has elapsed
        timerJob = viewModelScope.launch(Dispatchers.Default) {
            // Multiplying by 1000L does the math in Long, so 5 seconds gives 5000 ms.
            delay(seconds * 1000L)
            timerFinished.postValue(true)
        }
    }

    fun registerTap(adId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The call's result is not used.
            adRepository.registerTap(adId)
        }
    }

    /**
     * A countdown cancelled before it ends never posts to timerFinished.
     */
    fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}
