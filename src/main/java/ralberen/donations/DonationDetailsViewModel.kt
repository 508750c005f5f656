/*
 * Loads one donation's details and exposes them twice: donationsResult goes from loading to the
 * final ApiResult, and donationDetails holds the donation itself.
 */
package ralberen.donations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.donation3.Donation
import ralberen.donations2.DonationsRepository
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel

class DonationDetailsViewModel : ViewModel() {

    val repository = DonationsRepository()

    val donationsResult = MutableLiveData<ApiResult<Donation>>()

    val donationDetails: MutableLiveData<Donation> = MutableLiveData<Donation>()

    fun getDonationDetails(donationId: Int) {
        donationsResult.value = ApiResult(loading = true)
        Logger.getInstance().log(LogLevel.Info, "DonationDetailsViewModel", "getMyDonations", "API call: getMyDonations")
        viewModelScope.launch {
            repository.getDonationDetails(donationId).apply {
                data?.let {
                    // When data is null, the previous details are kept.
                    donationDetails.value = it
                }
                // Set after donationDetails, so result observers can read fresh details.
                // viewModelScope runs on the main thread, so value is set directly.
                donationsResult.value = this
            }
        }
    }
}
