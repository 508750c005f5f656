/*
 * Loads and cancels one booking for the UI through a BookingsRepository that the view model owns.
 * Each method first logs the call and passes its LiveData to Strings.setLoading. It then runs the
 * repository call on the IO dispatcher in viewModelScope. The ApiResult is delivered with
 * postValue, because setValue may not be called off the main thread.
 */
package ralberen.booking4

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.bookings.BookingsRepository
import ralberen.booking2.MyBookingDetails
import ralberen.h9.o as Booking
import ralberen.lifecycle.viewModelScope
import ralberen.livedata.AndroidViewModel
import ralberen.livedata.MutableLiveData
import ralberen.logging.Logger
import ralberen.support.Strings

class BookingDetailsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "BookingDetailsViewModel"
    }

    /**
     * The repository is created directly, so each view model instance has its own.
     */
    private val repository: BookingsRepository = BookingsRepository()

    val bookingDetails = MutableLiveData<ApiResult<MyBookingDetails>>()

    val cancelBookingResult = MutableLiveData<ApiResult<Booking>>()

    fun getBookingDetails(bookingId: Int) {
        Logger.getInstance().log(Logger.LogLevel.Info, TAG, "getBookingDetails", "API call: getBookingDetails")

        // This runs on the caller's thread before the coroutine is launched.
        Strings.setLoading(null, true, null, 5, bookingDetails)

        // Calls are not deduplicated. Calling twice starts two coroutines, and because of
        // postValue the last result to arrive is the one that stays.
        viewModelScope.launch(Dispatchers.IO) {
            bookingDetails.postValue(repository.getBookingDetails(bookingId))
        }
    }

    fun cancelBooking(bookingId: Int) {
        Logger.getInstance().log(Logger.LogLevel.Info, TAG, "cancelBooking", "API call: cancelBooking")

        Strings.setLoading(null, true, null, 5, cancelBookingResult)

        viewModelScope.launch(Dispatchers.IO) {
            cancelBookingResult.postValue(repository.cancelBooking(bookingId))
        }
    }
}
