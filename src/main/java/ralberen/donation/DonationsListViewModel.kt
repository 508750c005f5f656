/*
 * Feeds donationsResult to its observers. getMyDonations first passes donationsResult to
 * Strings.postLoading and logs the call, then fetches on an IO coroutine in viewModelScope.
 */
package ralberen.donation

import ralberen.builders.launch
import ralberen.coroutines.Dispatchers
import ralberen.donation3.Donation
import ralberen.donations2.DonationsRepository
import ralberen.livedata.MutableLiveData
import ralberen.livedata.ViewModel
import ralberen.logging.Logger
import ralberen.api3.ApiResult
import ralberen.scope.viewModelScope
import ralberen.util.Strings

class DonationsListViewModel : ViewModel() {
    val repository = DonationsRepository()
    val donationsResult = MutableLiveData<ApiResult<List<Donation>>>()

    fun getMyDonations() {
        Strings.postLoading(null, true, null, 5, donationsResult)
            .log(
                Logger.Level.Info,
                "DonationsListViewModel",
                "getMyDonations",
                "API call: getMyDonations"
            )
        viewModelScope.launch(Dispatchers.IO) {
            // The repository call runs on the background dispatcher, so its result is posted
            // rather than set directly.
            donationsResult.postValue(repository.getDonationsList())
        }
    }
}
