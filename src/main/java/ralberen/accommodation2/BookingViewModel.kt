/*
 * Holds the state of the accommodation summary and runs its server calls on the IO dispatcher,
 * posting each result to LiveData. The booking and the three people lists are set from outside;
 * recalculate merges the lists into guests, and removeGuest edits them and then recalculates.
 * submitBooking reports through proceedState. releaseLock reports through cancelState, or, when
 * revalidating, through paymentState after a fresh validation built from the current booking's
 * dates, slot times, fee structure and unit count.
 */
package ralberen.accommodation2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.accommodation.AccommodationRepository
import ralberen.api3.ApiResult
import ralberen.booking7.BookingObject
import ralberen.config.BookingType
import ralberen.h9.o
import ralberen.logging.Logger
import ralberen.model.Guest
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.utils.formatUtcDate
import ralberen.utils.formatUtcTime

/**
 * The accommodation summary: the booking handed over by the selection screen, the people chosen
 * for it (the signed-in member, dependants, other guests), the booking call and the release of
 * the hold. releaseLock(true) releases the hold and takes a new one for the same rooms and dates.
 */
class BookingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AccommodationRepository()

    /**
     * Never null: setBooking swaps a null argument for an empty BookingObject.
     */
    private var current = BookingObject()
    val booking: BookingObject get() = current

    /**
     * Null until setMemberList supplies a list; the count and the merged list both treat null as
     * empty.
     */
    private var members: ArrayList<Guest>? = null
    val memberList: List<Guest>? get() = members
    var dependentList = ArrayList<Guest>()
        private set
    var guestList = ArrayList<Guest>()
        private set

    /** Everyone chosen so far, members first, then dependants, then guests. */
    val guests = MutableLiveData<List<Guest>>()
    val proceedState = MutableLiveData<ApiResult<InitiatePayment>>()
    val paymentState = MutableLiveData<ApiResult<TokenObject>>()
    val cancelState = MutableLiveData<ApiResult<o>>()

    /**
     * Counts the lists as they stand, even before recalculate runs; 1 member, 2 dependants and no
     * guests give 3.
     */
    val totalGuests: Int get() = (members?.size ?: 0) + dependentList.size + guestList.size

    fun setBooking(booking: BookingObject?) {
        current = booking ?: BookingObject()
    }

    fun setMemberList(list: ArrayList<Guest>?) {
        members = list
    }

    /**
     * Stores the caller's own list, so removals made by removeGuest also show in that list.
     */
    fun setDependentList(list: ArrayList<Guest>) {
        dependentList = list
    }

    fun setGuestList(list: ArrayList<Guest>) {
        guestList = list
    }

    fun recalculate() {
        // The + operator builds a new list each time, so observers always receive a fresh value in
        // the order members, dependants, guests.
        guests.value = (members ?: emptyList<Guest>()) + dependentList + guestList
    }

    fun removeGuest(guest: Guest) {
        // Removes the guest from the first list that holds it, checked in the order members,
        // dependants, guests. A guest found in none of them leaves every list unchanged, but
        // guests is still posted again.
        if (members?.remove(guest) != true && !dependentList.remove(guest)) guestList.remove(guest)
        recalculate()
    }

    fun submitBooking(booking: BookingObject) {
        Logger.getInstance().log(Logger.LogLevel.Info, "BookingViewModel", "submitBooking", "API call: confirmBookingForAccommodation")
        // The loading value is set synchronously, which LiveData allows only on the main thread;
        // the result arrives later through postValue from the IO thread.
        proceedState.value = ApiResult(loading = true)
        viewModelScope.launch(Dispatchers.IO) {
            proceedState.postValue(repository.confirmBooking(booking))
        }
    }

    fun releaseLock(revalidate: Boolean = false) {
        Logger.getInstance().log(Logger.LogLevel.Info, "BookingViewModel", "releaseLock", "API call: invalidateBookingForAccommodation")
        // The loading state goes to the same LiveData that later receives the result: paymentState
        // when revalidating, cancelState otherwise.
        if (revalidate) paymentState.value = ApiResult(loading = true) else cancelState.value = ApiResult(loading = true)
        viewModelScope.launch(Dispatchers.IO) {
            val released = repository.invalidateBooking(BookingType.FACILITY.value)
            // Without revalidate, the release result is the final answer. With it, the release
            // result is discarded and only the validation result is posted.
            if (!revalidate) {
                cancelState.postValue(released)
                return@launch
            }
            val booking = current
            // Each timestamp joins the formatted UTC date and the facility's morning slot start or
            // end time with a space.
            val checkIn = "${booking.startDate.formatUtcDate()} ${booking.facility?.morningSlotStartTime.formatUtcTime()}"
            val checkOut = "${booking.endDate.formatUtcDate()} ${booking.facility?.morningSlotEndTime.formatUtcTime()}"
            // A missing fee structure id or unit count is sent as 0.
            paymentState.postValue(repository.validateBooking(booking.feeStructure?.id ?: 0, checkIn, checkOut, booking.unitCount ?: 0))
        }
    }
}
