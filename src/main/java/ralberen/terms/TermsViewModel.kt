/*
 * Sends a user's acceptance of the terms and reports progress and result through
 * acceptTermsResult. A loading state is set at once, then the repository's result is posted from
 * an IO coroutine.
 */
package ralberen.terms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.h9.Booking
import ralberen.logging.Logger
import ralberen.login.LoginRepository

class TermsViewModel(application: Application): AndroidViewModel(application) {
    private val repository = LoginRepository()
    var acceptTermsResult: MutableLiveData<ApiResult<Booking>> = MutableLiveData()

    fun acceptTerms(userId: String?, version: String?)
    {
        Logger.getInstance().log(Logger.LogLevel.Info, "TermsViewModel", "acceptTerms", "API call: acceptTerms")

        // This is assigned directly, so the call must happen on the main thread; observers see
        // loading before the result.
        acceptTermsResult.value = ApiResult(isLoading = true)

        viewModelScope.launch(Dispatchers.IO) {
            // Null ids or versions are sent as empty strings, and postValue is used because this
            // runs off the main thread.
            acceptTermsResult.postValue(repository.acceptTermsAndConditions(userId ?: "", version ?: ""))
        }
    }
}
