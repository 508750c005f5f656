/*
 * Holds a feedback form's subject, message and rating, and each property setter recomputes
 * submitEnabled. submitFeedback first posts an ApiResult built from null and true to submitResult.
 * It then sends the fields and the stored customer id through TempleRepository.sendFeedback on an
 * IO coroutine and posts whatever it returns. Both LiveData values use postValue, so they can be
 * written from any thread and are delivered on the main thread.
 */
package ralberen.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralberen.api3.ApiResult
import ralberen.h9.o
import ralberen.language.TempleRepository
import ralberen.logging.Logger
import ralberen.prefs.SessionStore

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    val repository = TempleRepository()

    var subject: String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var message: String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var amount: Double = 0.0
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var submitResult = MutableLiveData<ApiResult<o>>()
    val submitEnabled = MutableLiveData<Boolean>()

    /**
     * Enabled only when subject and message are non-empty and amount is non-zero; e.g. subject
     * "A", message "B", amount 0.0 gives false, while amount 3.0 gives true.
     */
    private fun updateSubmitEnabled() {
        submitEnabled.postValue(
           subject.isNotEmpty() && message.isNotEmpty() && amount!=0.0)
    }

    fun submitFeedback(){
        Logger.getInstance()
        .log(Logger.LogLevel.Info,"FeedbackViewModel","submitFeedback", "API call: submitFeedback")
        submitResult.postValue(ApiResult(null, true))
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // With no stored customer id the request is sent with 0.
                val userId = SessionStore.getCustomerId(getApplication()) ?: 0
                submitResult.postValue(
                    repository.sendFeedback(
                        locationId = userId,
                        title = subject,
                        description = message,
                        rating =amount,
                    )
                )
            }
        }
    }
}
