/*
 * Sends a request to invalidate a booking. It logs the call, passes result to Strings.setLoading,
 * then runs the repository request in a coroutine and stores the returned ApiResult in result.
 */
package ralberen.dashboard

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ralberen.b2.Strings
import ralberen.h9.Booking
import ralberen.livedata.x
import ralberen.logging.Logger
import ralberen.api3.ApiResult
import ralberen.tg.m0

class BookingSuccessViewModel(application: Application) : ralberen.o1.a(application) {

    private val repository: DashboardRepository = DashboardRepository()
    val result = x<ApiResult<Booking>>()

    fun invalidateBooking(bookingId: Int) {

        Logger.getInstance().log(Logger.LogLevel.Info, "BookingSuccessViewModel", "invalidateBooking", "call API: invalidateBooking")
        Strings.setLoading(null, true, null, 5, result)

        // The request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch(m0.b) {

            result.a(repository.invalidateBooking(bookingId))
        }
    }
}
