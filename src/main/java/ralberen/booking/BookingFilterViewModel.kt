package ralberen.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import ralberen.config.BookingType

/**
 * State of the my-bookings filter sheet: the chosen start and end dates (each with its calendar
 * shown while it is being picked), the chosen booking type and its list, and whether Filter may be
 * pressed. A new start date drops the end date, whose range depends on it.
 */
class BookingFilterViewModel : ViewModel() {
    private var from: Date? = null
    private var to: Date? = null
    private var type: BookingType? = null

    private val fromSelected = MutableLiveData(false)
    private val toSelected = MutableLiveData(false)
    private val fromCalendar = MutableLiveData(false)
    private val toCalendar = MutableLiveData(false)
    private val typeList = MutableLiveData(false)
    private val typeChanged = MutableLiveData<Boolean>()
    private val enabled = MutableLiveData(false)

    fun fromDate(): Date? = from
    fun toDate(): Date? = to
    fun selectedType(): BookingType? = type

    fun fromDateSelected(): LiveData<Boolean> = fromSelected
    fun toDateSelected(): LiveData<Boolean> = toSelected
    fun fromCalendarVisible(): LiveData<Boolean> = fromCalendar
    fun toCalendarVisible(): LiveData<Boolean> = toCalendar
    fun typeListVisible(): LiveData<Boolean> = typeList
    fun typeReset(): LiveData<Boolean> = typeChanged
    fun filterEnabled(): LiveData<Boolean> = enabled

    fun setFromDate(date: Date) {
        from = date
        fromCalendar.value = false
        fromSelected.value = true
        updateEnabled()
    }

    fun setToDate(date: Date) {
        to = date
        toCalendar.value = false
        toSelected.value = true
        updateEnabled()
    }

    /** The start date is picked again: its calendar opens, the end date's closes. */
    fun clearFromDate() {
        from = null
        fromSelected.value = false
        toCalendar.value = false
        fromCalendar.value = true
        updateEnabled()
    }

    /** The end date is picked again (or dropped by a new start date): its calendar opens once a start exists. */
    fun clearToDate() {
        to = null
        toSelected.value = false
        toCalendar.value = from != null
        updateEnabled()
    }

    fun openTypeSelector() {
        typeList.value = typeList.value != true
    }

    fun selectType(bookingType: BookingType?) {
        type = bookingType
        typeList.value = false
        typeChanged.value = true
        updateEnabled()
    }

    private fun updateEnabled() {
        enabled.value = from != null || to != null || type != null
    }
}
