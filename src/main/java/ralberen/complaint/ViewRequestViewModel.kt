/*
 * Keeps the state of a complaint detail screen. Setting status derives whether the complaint can
 * still be edited and two enabled flags for the buttons. callResolveComplaints sends categoryId
 * and resolutionRemark through RequestListRepository, publishing a loading result first and then
 * the repository result in responseLiveData. Set resolutionRemark before status, because the
 * CLOSED case reads the remark only at the moment status is assigned.
 */
package ralberen.complaint

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.h9.o
import ralberen.logging.Logger
import ralberen.api3.ApiResult

class ViewRequestViewModel(application: Application) : AndroidViewModel(application) {

    val responseLiveData = MutableLiveData<ApiResult<o?>>()
    private val repository = RequestListRepository()

    var status: ComplaintStatus? = null
        set(value) {
            field = value
            // A null status counts as editable because null differs from CLOSED, and it leaves the
            // button state unchanged.
            canEditLiveData.value = value != ComplaintStatus.CLOSED
            value?.let {
                buttonStateLiveData.value = when (it) {
                    ComplaintStatus.PENDING,
                    ComplaintStatus.UNDER_REVIEW,
                    ComplaintStatus.RESOLVED -> Pair(first = true, second = true)
                    ComplaintStatus.CLOSED -> Pair(first = resolutionRemark.isNotEmpty(), second = false)
                }
            }
        }

    var categoryId: Int? = null
    var canEditLiveData = MutableLiveData<Boolean>()
    var buttonStateLiveData = MediatorLiveData<Pair<Boolean, Boolean>>()
    var resolutionRemark: String = ""

    fun callResolveComplaints() {
        Logger.getInstance().log(Logger.LogLevel.Info, "ViewRequestViewModel", "callResolveComplaints", "API call: callResolveComplaints")
        // This is set synchronously, so observers see loading before the launched coroutine
        // publishes the result.
        responseLiveData.value = ApiResult(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            responseLiveData.value =
                repository.callResolveRequest(categoryId, reason = resolutionRemark)
        }
    }
}
