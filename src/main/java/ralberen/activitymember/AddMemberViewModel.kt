/*
 * Looks up one member's fee structure on the view model's coroutine scope and publishes the
 * outcome through feeStructureLiveData. Each call first publishes a loading result, then replaces
 * it with the repository's ApiResult.
 */
package ralberen.activitymember

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.booking9.FeeStructure
import ralberen.extensions.postResult
import ralberen.nongolf.NonGolfActivityRepository

class AddMemberViewModel : ViewModel() {

    val membershipRepository: NonGolfActivityRepository = NonGolfActivityRepository()

    val feeStructureLiveData: MutableLiveData<ApiResult<FeeStructure>> =
        MutableLiveData()

    fun getFeeStructureOfMember(addMemberObject: AddMemberRequest, includeSelf: Boolean) {
        feeStructureLiveData.postResult(null, true)
        viewModelScope.launch {
            // Assigned directly because viewModelScope runs on the main thread.
            feeStructureLiveData.value = membershipRepository.getMemberFeeStructure(
                addMemberObject,
                includeSelf
            )
        }
    }
}
