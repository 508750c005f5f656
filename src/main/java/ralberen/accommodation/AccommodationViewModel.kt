/*
 * Holds the state of an accommodation booking screen as a chain of choices (room, check-in date,
 * check-out date, rate), in which each setter clears the choices after it, followed by room and
 * guest counters that drive pricing and validation. The choices must be made in that order,
 * because setting an earlier one wipes the later ones. A non-null check-out date,
 * validateBookingDetails and loadFacility each pass their LiveData to Strings.setLoading, then
 * post a repository result from a coroutine on Dispatchers.IO. Any change to the counters reruns
 * recalculatePrice and validateSelection, which write priceText and validationResult.
 */
package ralberen.accommodation

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import ralberen.api3.ApiResult
import ralberen.booking7.AccommodationRate
import ralberen.booking7.FacilityName
import ralberen.common.Strings
import ralberen.logging.Logger
import ralberen.model.TokenObject
import ralberen.resources.R
import ralberen.prefs.SessionStore
import ralberen.utils.formatAmount
import ralberen.utils.formatUtcDate
import ralberen.utils.formatUtcTime

class AccommodationViewModel(application: Application):AndroidViewModel(application) {

    /**
     * Used for string resources in validateSelection and for the session lookup in loadFacility.
     */
    private val appContext: Context = application

    var showDetails = MutableLiveData<Boolean>()
        private set
    val showFacilities = MutableLiveData<Boolean>()
    val showFees = MutableLiveData<Boolean>()
    val showPolicies = MutableLiveData<Boolean>()
    val hasRoom = MutableLiveData<Boolean>()
    val hasRate = MutableLiveData<Boolean>()
    val hasCheckInDate=MutableLiveData<Boolean>()
    val hasCheckOutDate=MutableLiveData<Boolean>()
    val priceText = MutableLiveData<String>()
    val guestCountState = MutableLiveData<Int>()
    val roomChange = MediatorLiveData<Pair<Int, Boolean>>()
    val roomListResource = MutableLiveData<ApiResult<List<FacilityName>>>()
    val rateListResource = MutableLiveData<ApiResult<List<AccommodationRate>>>()
    val facilityResource = MutableLiveData<ApiResult<TokenObject>>()

    private val repository = AccommodationRepository()

    /**
     * Clearing checkInDate cascades through checkOutDate to selectedRate, so picking a room resets
     * every later choice and its has* flag.
     */
    var selectedRoom: FacilityName? = null
        set(value) {
            field = value
            checkInDate = null
            hasRoom.value = value != null
        }

    var checkInDate: Date? = null
        set(value) {
            field = value
            checkOutDate = null
            hasCheckInDate.value=value!=null
        }

    /**
     * Only a non-null date fetches rates; assigning null just clears the rate and its flag.
     */
    var checkOutDate: Date? = null
        set(value) {
            field = value
            selectedRate = null
            hasCheckOutDate.value=value!=null
            if (value != null){
                Logger.getInstance().log(
                    Logger.Level.Info,
                    "AccommodationViewModel",
                    "getFeeStructure",
                    "API call: getFeeStructureForAccommodation"
                )
                Strings.setLoading(null, true, null, 5, rateListResource)
            viewModelScope.launch(Dispatchers.IO) {
                // The selected room's id is sent as the rate id, or 0 when no room is set.
                val rateId = selectedRoom?.id ?: 0
                // Check-in pairs its date with the room's morning slot start, and check-out pairs
                // its date with the slot end.
                val checkIn = "${checkInDate.formatUtcDate()} ${(
                    selectedRoom?.morningSlotStartTime).formatUtcTime()}"
                val checkOut = "${checkOutDate.formatUtcDate()} ${(
                    selectedRoom?.morningSlotEndTime).formatUtcTime()}"
                rateListResource.postValue(repository.getFacilityFeeStructure(rateId, checkIn, checkOut))
            }
            }
        }

    /**
     * A new rate collapses all panels and starts at one room and one guest. roomCount is set
     * first, so it validates against the old guestCount, and the guestCount assignment then
     * recomputes with both at 1.
     */
    var selectedRate: AccommodationRate? = null
        set(value) {
            field = value
            hasRate.value = value != null
            if (value != null){
                resetVisibility()
                roomCount=1
                guestCount=1
            }
        }

    var guestCount: Int = 0
        set(value) {
            field = value
            guestCountState.value = value
            // Zero guests shows "--" and an invalid result with an empty message, so no error text
            // appears.
            if (guestCount == 0) {
                priceText.value = "--"
                validationResult.value=Pair(false, "")
            }
            else {
                recalculatePrice()
                validateSelection()
            }
        }

    var roomCount: Int = 0
        set(value) {
            field = value
            guestCountState.value = guestCount
            // Elvis binds tighter than ==, so this compares against maxRooms or 0. With maxRooms 3
            // and value 3, roomChange gets (3, false).
            val maxReached = value == selectedRate?.maxRooms ?: 0
            roomChange.value = Pair(value, !maxReached)
            if (roomCount == 0) {
                priceText.value = "--"
                validationResult.value=Pair(false, "")
            }
            else {
                recalculatePrice()
                validateSelection()
            }
        }

    /**
     * Assigning null runs the room setter cascade, which sets hasRoom, hasCheckInDate,
     * hasCheckOutDate and hasRate to false.
     */
    init {
        showDetails.value = false
        selectedRoom = null
    }

    /**
     * The first matching branch wins, so its message is the one shown. With baseGuests 2,
     * maxExtraGuests 1 and 2 rooms, capacity is 6, so 7 guests yields the guest-count error
     * quoting 6.
     */
    fun validateSelection() {
        val errorMessage: String
        val isValid: Boolean

        when {
            selectedRate?.maxRooms == 0 -> {
                errorMessage = appContext.getString(R.string.accommodation_sold_out_error_desc)
                isValid = false
            }
            roomCount == 0 -> {
                errorMessage = appContext.getString(R.string.accommodation_error_select_room)
                isValid = false
            }
            roomCount > (selectedRate?.maxRooms ?: 0) -> {
                errorMessage = appContext.getString(
                    R.string.accommodation_error_valid_rooms,
                    String.format("%1d", selectedRate?.maxRooms)
                )
                isValid = false
            }
            guestCount == 0 -> {
                errorMessage = appContext.getString(R.string.accommodation_error_select_guest)
                isValid = false
            }
            guestCount > (selectedRate?.baseGuests ?: 1).plus(selectedRate?.maxExtraGuests ?: 0).times(roomCount) -> {
                errorMessage = appContext.getString(
                    R.string.accommodation_error_valid_guest_count,
                    String.format("%1d", (selectedRate?.baseGuests ?: 1).plus(selectedRate?.maxExtraGuests ?: 0).times(roomCount))
                )
                isValid = false
            }
            // Every room must hold at least one guest.
            roomCount > guestCount -> {
                errorMessage = appContext.getString(R.string.accommodation_error_guest_should_more_than_room)
                isValid = false
            }
            else -> {
                errorMessage = ""
                isValid = true
            }
        }
        validationResult.value = if (isValid) Pair(true, "") else Pair(false, errorMessage)
    }

    fun resetVisibility() {
        showDetails.value = false
        showFacilities.value = false
        showFees.value = false
        showPolicies.value = false
    }

    fun togglePolicies() {
        resetVisibility()
        showPolicies.value = !(showPolicies.value ?: false)
    }

    fun toggleDetails() {
        resetVisibility()
        showDetails.value = !(showDetails.value ?: false)
    }

    fun toggleFacilities() {
        resetVisibility()
        showFacilities.value = !(showFacilities.value ?: false)
    }

    fun toggleFees() {
        resetVisibility()
        showFees.value = !(showFees.value ?: false)
    }

    /**
     * Uses the same capacity formula as validateSelection and does nothing while no rate is
     * selected.
     */
    fun increaseGuests() {
        selectedRate?.let { rate ->
            val maxAllowed = (rate.baseGuests ?: 1).plus(rate.maxExtraGuests ?: 0).times(roomCount)
            if (guestCount < maxAllowed)
                guestCount += 1
        }
    }

    /**
     * Stops at 1, so only direct assignment can bring the count to 0.
     */
    fun decreaseGuests() {
        if (guestCount > 1)
            guestCount -= 1
    }

    /**
     * A null maxRooms counts as 0, which blocks any increase.
     */
    fun increaseRooms() {
        selectedRate?.let { rate ->
            if (roomCount < (rate.maxRooms ?: 0))
                roomCount += 1
        }
    }

    fun decreaseRooms() {
        if (roomCount > 1)
            roomCount -= 1
    }

    fun recalculatePrice() {
        val fromMillis = checkInDate?.time ?: 0L
        val toMillis = checkOutDate?.time ?: 0L
        // Number of whole days between check-in and check-out
        val days = ((toMillis - fromMillis) / (1000 * 60 * 60 * 24))
        // Too many rooms shows "--" and leaves the amounts from the previous calculation in place.
        if(roomCount > (selectedRate?.maxRooms ?: 0)) {
            validateSelection()
            priceText.value = "--"
            return
        }
        // Only guests beyond the base allowance of each room are charged, per night. With 2 rooms,
        // baseGuests 2 and 5 guests, one guest is extra and costs extraGuestCharge × days,
        // truncated to Int.
        val extraGuestCharge =
            if (guestCount > roomCount.times(selectedRate?.baseGuests ?: 1)) {
            extraGuests = guestCount.minus(roomCount.times(selectedRate?.baseGuests ?: 1))
            extraGuests.times((selectedRate?.extraGuestCharge ?: 0) * days).toInt()
        } else 0
        // For example, basePrice 100 × 2 rooms × 3 days gives 600, plus any extra-guest charge.
        totalPrice = (
                (selectedRate?.basePrice ?: 0.0) *
                roomCount * days) + extraGuestCharge
        // Discount comes off the total, and tax and service are both taken on the discounted
        // amount. With a total of 600 and 10% off, the discount is 60; tax at 5% of 540 is 27,
        // service at 10% is 54, and grandTotal is 621.
        discountAmount = ((totalPrice * (selectedRate?.discountPercent ?: 0.0)))
            .div(100)
        taxAmount = ((totalPrice - (discountAmount ?: 0.0)) * (selectedRate?.taxPercent ?: 0.0)).div(100)
        serviceCharge =
            ((totalPrice - (discountAmount ?: 0.0)) * (selectedRate?.serviceChargePercent ?: 0.0)).div(100)
        grandTotal =
            (totalPrice - (discountAmount ?: 0.0) + (taxAmount ?: 0.0) + (serviceCharge ?: 0.0))
        // The amounts are still stored with zero guests, but priceText keeps the "--" set by the
        // guestCount setter.
        if (guestCount == 0) {
            return
        }
        priceText.value =
            grandTotal?.formatAmount()
    }

    /**
     * Declared after the init block, so code reached from init must not touch it, which rules out
     * the guestCount and roomCount setters there.
     */
    val validationResult = MediatorLiveData<Pair<Boolean, String>>()

    /**
     * The breakdown fields are written only by recalculatePrice and stay null until its first full
     * run.
     */
    var serviceCharge: Double? = null
        private set
    var taxAmount: Double? = null
        private set
    var discountAmount: Double? = null
        private set
    var totalPrice = 0.0
        private set
    var grandTotal: Double? = null
        private set
    var extraGuests = 0
        private set

    /**
     * Unlike the rate fetch, this sends the selected rate's id together with roomCount. The values
     * are read inside the coroutine, so they are whatever is set when it runs.
     */
    fun validateBookingDetails() {
        Logger.getInstance().log(
            Logger.Level.Info,
            "AccommodationViewModel",
            "validateBookingDetails",
            "API call: validateBookingDetailsForAccommodation"
        )
        Strings.setLoading(null, true, null, 5, facilityResource)
        viewModelScope.launch(Dispatchers.IO) {
            val rateId = selectedRate?.id ?: 0
            val checkIn = "${checkInDate.formatUtcDate()} ${(selectedRoom?.morningSlotStartTime).formatUtcTime()}"
            val checkOut = "${checkOutDate.formatUtcDate()} ${(selectedRoom?.morningSlotEndTime).formatUtcTime()}"
            facilityResource.postValue(repository.validateBooking(rateId, checkIn, checkOut, roomCount))
        }
    }

    var guestName:String = ""

    /**
     * Sends the facility id stored in the session, or 0 when none is stored, along with the given
     * facilityId.
     */
    fun loadFacility(facilityId: Int) {
        Logger.getInstance().log(
            Logger.Level.Info,
            "AccommodationViewModel",
            "getFacility",
            "API call: getFacilityForAccommodation"
        )
        Strings.setLoading(null, true, null, 5, roomListResource)
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val sessionFacilityId = SessionStore.getSessionFacilityId(appContext)
                roomListResource.postValue(repository.getFacilityList(sessionFacilityId ?: 0, facilityId))
            }
        }
    }
}
