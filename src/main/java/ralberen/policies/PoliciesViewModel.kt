/*
 * Fetches pages of announcements from TempleRepository on the IO dispatcher and posts each
 * ApiResult to policies. page starts at 1, and nextPage increments it before loading, so the
 * second call requests page 2 with pageSize 10.
 */
package ralberen.policies

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.language.Announcement
import ralberen.language.TempleRepository
import ralberen.livedata.showLoading
import ralberen.logging.Logger
import ralberen.prefs.SessionStore

class PoliciesViewModel(application: Application) : AndroidViewModel(application) {

    val policies = MutableLiveData<ApiResult<List<Announcement>>>()
    var page = 1
    val pageSize = 10

    fun loadPolicies() {
        Logger.getInstance().log(Logger.Level.Info, "PoliciesViewModel", "getPolicies", "API call: getPolicyList")
        policies.showLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            // If no id is stored, 0 is sent.
            val result = TempleRepository().getPolicies(page,pageSize, SessionStore.storedId(getApplication()) ?: 0)
            this@PoliciesViewModel.policies.postValue(result)
        }
    }

    fun nextPage() {
        // The page is advanced before the request, even if the previous load failed.
        page ++
        loadPolicies()
    }
}
