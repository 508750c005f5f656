/*
 * Loads the daily quote through TempleRepository and exposes it in quoteResult, first as a loading
 * ApiResult and then as the repository's result.
 */
package ralberen.dailyquote

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.language.TempleRepository
import ralberen.logging.Logger
import ralberen.model2.DailyQuotesData

class DailyQuoteViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TempleRepository()

    val quoteResult = MutableLiveData<ApiResult<DailyQuotesData>>()

    fun fetchDailyQuote() {
        Logger.getInstance().log(Logger.LogLevel.Info, "DailyQuoteViewModel", "fetchDailyQuote", "API call: getQuote")
        // The loading state reaches the observer before the result, which replaces it.
        quoteResult.value = ApiResult(loading = true)
        // getQuote runs on the IO dispatcher, so its result is published with postValue, which
        // works off the main thread; the plain value assignment above needs the main thread, so
        // fetchDailyQuote must be called there.
        viewModelScope.launch(Dispatchers.IO) {
            quoteResult.postValue(repository.getQuote())
        }
    }
}
