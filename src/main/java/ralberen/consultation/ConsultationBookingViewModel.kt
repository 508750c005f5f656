/*
 * Holds the state of a consultation request form (start and end dates, title and description) and
 * exposes it as LiveData for the view. The date and title setters each recompute formValid.
 * selectedOption starts at 1 and changes as dates are picked or options are toggled. sendRequest
 * first sets a loading result, then posts the repository's answer from the IO dispatcher.
 */
package ralberen.consultation

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.prefs.SessionStore
import ralberen.utils.toDateString
import ralberen.utils.toTimeString
import java.util.Date

class ConsultationBookingViewModel(application: Application) : AndroidViewModel(application)  {

    private val context: Context = application
    val startDateLive = MutableLiveData<Date>()

    val endDateLive = MutableLiveData<Date>()

    var startDate: Date? = null
        private set
    var endDate: Date? = null
        private set
    var title: String = ""
        private set
    var description: String = ""
        set

    val formValid = MutableLiveData<Boolean>()

    val selectedOption = MutableLiveData<Int>()

    val bookingResult = MutableLiveData<ApiResult<JsonElement>>()

    init {
        // Starts at option 1, so a first selectOption(1) call clears it to 0.
        selectedOption.value = 1
    }

    fun selectOption(number: Int) {

        // Toggles the selection. Choosing the option that is already selected clears it to 0, and
        // any other number becomes the selection. For example, from 2, selectOption(2) gives 0 and
        // selectOption(1) gives 1. A null value counts as 0.
        val selected = selectedOption.value ?: 0
        selectedOption.value = if (selected == number) 0 else number

    }

    fun setStartDate(date: Date?) {
        startDate = date
        startDateLive.value = startDate
        // A non-null start date moves the selection to option 2, while null leaves the selection
        // unchanged.
        if(startDate != null) selectedOption.value = 2
        // All three setters use the same rule: the form is valid when both dates are set and the
        // title is non-empty. The description is not checked.
        formValid.value = startDate != null && endDate != null && title.isNotEmpty()
    }

    fun setEndDate(date: Date?) {
        endDate = date
        endDateLive.value = endDate
        // A non-null end date clears the selection to 0.
        if(endDate != null) selectedOption.value = 0
        formValid.value = startDate != null && endDate != null && title.isNotEmpty()
    }

    fun setTitle(value: String) {
        title = value
        formValid.value = startDate != null && endDate != null && title.isNotEmpty()
    }

    fun sendRequest() {
        // Set synchronously so observers see the loading state before the request starts.
        bookingResult.value = ApiResult(loading = true)
        Logger.getInstance().log(LogLevel.Info, "ConsultationBookingViewModel", "sendRequest", "API call: sendConsultationRequest")
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this block runs on the IO dispatcher. A missing location
            // id is sent as 0.
            bookingResult.postValue(
                ConsultationRepository().sendConsultationEnquiry(
                    SessionStore.AccountLogout.getLocationId(context) ?: 0,
                    startDate.toDateString(),
                    endDate.toTimeString(),
                    title,
                    description
                )
            )
        }
    }
}
