/*
 * Loads upcoming bookings for the preview and exposes them as LiveData. getBookingList sets a
 * loading result on the calling thread, then runs the repository call on the IO dispatcher and
 * posts whatever it returns.
 */
package ralberen.booking3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.booking5.BookingFilter
import ralberen.booking2.BookingData
import ralberen.bookings.BookingsRepository
import ralberen.logging.Logger

class BookingsPreviewViewModel : ViewModel() {
  val repository: BookingsRepository = BookingsRepository()
  val bookingListData = MutableLiveData<ApiResult<List<BookingData>>>()

  fun getBookingList() {
    Logger.getInstance().log(Logger.LogLevel.Info, "BookingsPreviewViewModel", "getBookingList",
        "API call: getBookingList")

    // publish the loading state before the request starts
    bookingListData.value = ApiResult(null, true, null)
    // viewModelScope cancels the request when the view model is cleared.
    viewModelScope.launch(Dispatchers.IO) {
      // postValue is needed because this runs off the main thread, where setting value directly is
      // not allowed.
      this@BookingsPreviewViewModel.bookingListData.postValue(repository.getUpcomingBooking(
          BookingFilter(pageNumber = 1, upcomingOnly = true, activeOnly = true)))
    }
  }
}
