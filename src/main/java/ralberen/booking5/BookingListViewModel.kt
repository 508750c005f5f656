/*
 * Loads bookings for the current filter from BookingsRepository in a job started through
 * ralberen.t.a.a(this), then hands the result to bookingsLiveData. Assigning filter and calling
 * loadNextPage both end in fetchBookings.
 */
package ralberen.booking5

import android.app.Application
import ralberen.api3.ApiResult
import ralberen.booking2.BookingData
import ralberen.bookings.BookingsRepository
import ralberen.hg.a
import ralberen.logging.Logger
import ralberen.livedata.x
import ralberen.tg.a1
import ralberen.tg.f1
import ralberen.tg.m0
import ralberen.tg.v0
import ralberen.util.Strings

class BookingListViewModel(application: Application) : ralberen.o1.a(application) {

	private var job: a1? = null
	private val repository = BookingsRepository()
	val bookingsLiveData = x<ApiResult<List<BookingData>>>()

	var filter = BookingFilter()
		set(value) {
			field = value
			fetchBookings()
		}

	fun fetchBookings() {
		// Cancels the previous request unless it has already completed
		if (job == null || (job as f1).k() is v0) {
			job?.a()
		}

		Logger.getInstance().log(Logger.LogLevel.Info, "BookingListViewModel", "getBookingList", "API call: getBanquetsList")

		Strings.postLoading(null, true, null, 5, bookingsLiveData)

		job = ralberen.t.a.a(this).a(m0.b) {
			val result = repository.getBookingList(filter)
			bookingsLiveData.a(result)

		}

	}

	fun loadNextPage() {
		// Changing page on the existing filter does not go through the filter setter, so only the
		// explicit call below fetches; page 1 becomes page 2.
		filter.page = filter.page + 1

		fetchBookings()
	}
}
