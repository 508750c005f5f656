package ralberen.nongolf

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.model.TokenObject
import ralberen.booking9.BookingDateLimits
import ralberen.booking9.FeeStructure
import ralberen.booking9.ParticipantModel
import ralberen.booking9.ResourcesDetails
import ralberen.booking9.ServerUserObject
import ralberen.booking9.TimeSlot
import ralberen.booking9.ValidateBookingModel
import ralberen.api3.ApiResult
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.logging.Logger
import java.util.Date

/**
 * Holds the non-golf booking flow: venue, date, time slot and resource selections, the chosen fee
 * lines, and the price totals. Each selection clears the ones after it, so changing the venue
 * resets everything down to the fee lines and totals.
 */
class NonGolfViewModel(application: Application) : AndroidViewModel(application) {

    internal val repository = NonGolfActivityRepository()
    internal val appContext: Context = application

    // Core selection state
    val venueState = MutableLiveData<FacilityModel?>()


    val selectedDateState = MutableLiveData<Date?>()
    val timeSlotsState = MutableLiveData<ApiResult<List<TimeSlot>>>()
    val timeSlotState = MutableLiveData<TimeSlot?>()
    val resourcesState = MutableLiveData<ApiResult<List<ResourcesDetails>>>()
    val resourceState = MutableLiveData<ResourcesDetails?>()
    val feeState = MutableLiveData<Pair<ApiResult<List<FeeStructure>>, Boolean>>()
    val bookingItemsState: MutableLiveData<List<FeeStructure>> = MutableLiveData()
    val validState = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val bookingLimitsState = MutableLiveData<ApiResult<BookingDateLimits>>()
    val validationState = MutableLiveData<ApiResult<TokenObject?>>()

    // In-memory/domain state
    var selectedVenue: FacilityModel? = null
        set(venue) {
            field = venue
            selectedDate = null // Clear selected date when venue changes
            venueState.postValue(venue)
        }

    var selectedDate: Date? = null
        set(date) {
            field = date
            // Clearing here also clears the resource and the fee lines, so no slot-specific state
            // survives a date change.
            selectedTimeSlot = null // Clear selected time slot when date changes
            selectedDateState.postValue(date)
            if (date != null) {
                // Loading is posted before the request starts so observers never see an earlier
                // date's slot list as current.
                timeSlotsState.postValue(ApiResult(loading = true))
                val logger = Logger.getInstance()
                logger.log(
                    Logger.LogLevel.Info,
                    "NonGolfViewModel",
                    "getTimeSlots",
                    "API call : getTimeSlots"
                )
                viewModelScope.launch(Dispatchers.IO) {
                    fetchTimeSlots(date)
                }
            }
        }

    var selectedTimeSlot: TimeSlot? = null
        set(timeSlot) {
            // The field is set before the resource is cleared because clearing the resource
            // recalculates the totals, and that must read the new slot.
            field = timeSlot
            selectedResource = null // Clear selected resource when time slot changes
            timeSlotState.postValue(timeSlot)
            if (timeSlot != null) {
                resourcesState.postValue(ApiResult(loading = true))
                val logger = Logger.getInstance()
                logger.log(
                    Logger.LogLevel.Info,
                    "NonGolfViewModel",
                    "getResources",
                    "API call : getResources"
                )
                viewModelScope.launch(Dispatchers.IO) {
                    resourcesState.postValue(
                        repository.getUnitListWithDetails(
                            SessionStore.getClubId(appContext) ?: 0,
                            selectedVenue?.id,
                            timeSlot.feeStructureId,
                            selectedDate,
                            timeSlot.startTime,
                            timeSlot.endTime
                        )
                    )
                }
                // Entry for the time slot's own fee, marked with id -1
                bookingItem = FeeStructure(
                    -1,
                    timeSlot.memberTypeName,
                    timeSlot.baseRate ?: 0.0,
                    timeSlot.tax1,
                    timeSlot.tax2,
                    timeSlot.discount,
                    timeSlot.memberTypeName,
                    timeSlot.nonMemberTypeName,
                    timeSlot.availableBookingCount,
                    0
                )
            }
        }

    var selectedResource: ResourcesDetails? = null
        set(resource) {
            field = resource
            resourceState.postValue(resource)
            // Any resource change, including to null, discards the chosen fee lines and
            // recalculates the totals.
            bookingItems = ArrayList()
        }

    var members: ArrayList<Guest>? = null
    var bookingItem: FeeStructure? = null
        private set
    var isGuest: Boolean = false
        set(guestState) {
            field = guestState
            recalculateTotals()
        }
    var subtotal: Double = 0.0
        private set
    var tax: Double = 0.0
        private set
    var surcharge: Double = 0.0
        private set
    var total: Double = 0.0
        private set
    var discount: Double = 0.0
        private set

    var booking: ValidateBookingModel? = null
    var bookingItems: ArrayList<FeeStructure> = arrayListOf()
        set(items) {
            field = items
            bookingItemsState.postValue(items)
            recalculateTotals()
        }


    fun loadBookingLimits() {
        bookingLimitsState.postValue(ApiResult(loading = true))
        val logger = Logger.getInstance()
        logger.log(
            Logger.LogLevel.Info,
            "NonGolfViewModel",
            "getBookingLimits",
            "API call: getBookingLimits"
        )
        viewModelScope.launch(Dispatchers.IO) {
            bookingLimitsState.postValue(
                repository.getBookingLimits(
                    SessionStore.getClubId(appContext),
                    selectedVenue?.id
                )
            )
        }
    }

    fun loadFeeStructures(endMembership: Boolean) {
        // The endMembership flag is paired with the result so observers can tell which kind of
        // request a response answers.
        feeState.postValue(Pair(ApiResult(loading = true), endMembership))

        val logger: Logger = Logger.getInstance()
        logger.log(
            Logger.LogLevel.Info,
            "NonGolfViewModel",
            "getFeeStructures",
            "API call : getFeeStructures"
        )
        viewModelScope.launch(Dispatchers.IO) {
            feeState.postValue(
                Pair(
                    repository.getFeeStructures(
                        SessionStore.getClubId(appContext) ?: 0,
                        selectedVenue?.id,
                        selectedDate,
                        selectedTimeSlot?.startTime,
                        selectedTimeSlot?.endTime,
                        selectedTimeSlot?.slotHeaderId,

                        endMembership
                    ),
                    endMembership
                )
            )
        }
    }

    fun validateBooking() {
        validationState.postValue(ApiResult(loading = true))
        val logger = Logger.getInstance()
        logger.log(
            Logger.LogLevel.Info,
            "NonGolfViewModel",
            "validateBookingDetails",
            "API call : ValidateNonGolfBooking"
        )
        viewModelScope.launch(Dispatchers.IO) {
            val startDate = DateUtils2.formatDate(selectedDate)
            // Start and end date are the same day.
            val endDate = DateUtils2.formatDate(selectedDate)
            // Requires a selected time slot; these lines throw when it is null.
            val startTime = DateUtils2.formatTime(selectedTimeSlot!!.startTime)
            val endTime = DateUtils2.formatTime(selectedTimeSlot!!.endTime)
            val isSelf: Boolean = isGuest

            val p1 = ArrayList<ParticipantModel>()
            // One participant entry covers the slot's own fee: the member list size plus one if
            // isGuest. It is added only when that count is above zero.
            if (isGuest || (this@NonGolfViewModel.members?.size ?: 0) > 0) {
                p1.add(ParticipantModel(
                        selectedTimeSlot?.feeStructureId,
                        (this@NonGolfViewModel.members?.size ?: 0) + (if (isGuest) 1 else 0)
                    )
                )
            }
            // The copy is filtered so bookingItems itself is unchanged and its setter does not
            // fire.
            val cloneBookingItems = bookingItems.clone() as ArrayList<FeeStructure>?
            cloneBookingItems?.removeIf { feeStructure -> feeStructure.feeStructureId == -1 }
            cloneBookingItems?.forEach { feeStructure ->
                p1.add(
                    ParticipantModel(
                        feeStructure.feeStructureId,
                        feeStructure.participantCount
                    )
                )
            }

            val unitId = selectedResource?.id
            val members = ArrayList<ServerUserObject>()
            if (isGuest) members.add(ServerUserObject(SessionStore.getUser(appContext).userId))
            for (feeStructure in bookingItems) {
                // Fee lines without a membership number add no member; a missing userId is sent as
                // 0.
                if (feeStructure.membershipNo.isNullOrBlank()) continue
                members.add(ServerUserObject(feeStructure.userId ?: 0))


            }

            val membersDependents = ArrayList<ServerUserObject>()

            this@NonGolfViewModel.members?.let { guests ->
                for (member in guests) {
                    membersDependents.add(ServerUserObject(member.userId))
                }
            }



            val booking = ValidateBookingModel(
                startDate,
                endDate,
                startTime,
                endTime,
                isSelf,
                p1,
                unitId,
                memberList = members,
                dependantList = membersDependents
            )
            // Stored before the result is posted so observers of validationState can read the
            // submitted booking.
            this@NonGolfViewModel.booking = booking
            validationState.postValue(repository.validateNonGolfBooking(booking))
        }
    }

    /**
     * Rates are percentages. The discount comes off before tax, and both taxes apply to the
     * discounted amount. Example: base 100, discount 10, tax1 5, tax2 2 gives discount 10, rate
     * 90, tax 4.5, surcharge 1.8 and total 96.3.
     */
    fun recalculateTotals() {
        this.subtotal = 0.0
        this.tax = 0.0
        this.surcharge = 0.0
        this.discount = 0.0
        this.total = 0.0
        // When isGuest is false and there are no fee lines, the totals stay at zero and the
        // booking is marked invalid.
        if (!isGuest && bookingItems.isEmpty()) {
                validState.postValue(false)
                submitEnabled.postValue(false)
                return
            }
        // The slot's base rate is charged once, not per participant.
        if (isGuest || selectedTimeSlot?.isGuestPriceIncluded == true) {
                val price: Double = selectedTimeSlot?.baseRate ?: 0.0
                this.subtotal = price
                val discount: Double = (this.subtotal * (selectedTimeSlot?.discount ?: 0.0)) / 100
                this.discount = discount
                val rate: Double = this.subtotal - discount
                val t1: Double = ((selectedTimeSlot?.tax1 ?: 0.0) * rate) / 100
                this.tax = t1
                val t2: Double = ((selectedTimeSlot?.tax2 ?: 0.0) * rate) / 100
                this.surcharge = t2
                this.total = rate + t1 + t2
            }
        // When the slot includes the guest price, fee lines are not charged. Otherwise they are
        // added on top, so a guest booking can include both the slot price and the lines. Example:
        // base 50 with 2 participants gives a line total of 100.
        if (selectedTimeSlot?.isGuestPriceIncluded != true) {
                for (feeStructure in bookingItems) {
                    val lineTotal: Double = feeStructure.baseRate * feeStructure.participantCount
                    val lineDiscount: Double = ((feeStructure.discount ?: 0.0) * lineTotal / 100)
                    val lineDiscountedTotal = lineTotal - lineDiscount
                    val lineTax1: Double = (feeStructure.tax1 ?: 0.0) * lineDiscountedTotal / 100
                    val lineTax2: Double = (feeStructure.tax2 ?: 0.0) * lineDiscountedTotal / 100
                    subtotal += lineTotal
                    discount += lineDiscount
                    tax += lineTax1
                    surcharge += lineTax2
                    total += lineDiscountedTotal + lineTax1 + lineTax2
                }
            }
        validState.postValue(true)
        submitEnabled.postValue(true)
        }

    // The names the booking screen, its binding and its actions use for the members above.
    val facility get() = venueState
    val selectedVenueState get() = venueState
    val resourcesListState get() = resourcesState
    val selectedResourceState get() = resourceState
    val feeListState get() = bookingItemsState
    val membersState get() = feeState
    val chargesVisibleState get() = validState
    /** The selected slot's own fee line (id -1): the line dependants are counted on. */
    val selectedDependant get() = bookingItem
    val validateBookingModel get() = booking
    val selectedFees get() = bookingItems
    val guests get() = members

    @JvmName("selectVenue")
    fun setSelectedVenue(venue: FacilityModel?) { selectedVenue = venue }

    @JvmName("selectDate")
    fun setSelectedDate(date: Date?) { selectedDate = date }

    @JvmName("selectTimeSlot")
    fun setSelectedTimeSlot(timeSlot: TimeSlot?) { selectedTimeSlot = timeSlot }

    @JvmName("selectResource")
    fun setSelectedResource(resource: ResourcesDetails?) { selectedResource = resource }

    @JvmName("selectGuest")
    fun setGuest(guest: Boolean) { isGuest = guest }

    @JvmName("replaceBookingItems")
    fun setBookingItems(items: ArrayList<FeeStructure>) { bookingItems = items }

    fun setSelectedSlots(items: ArrayList<FeeStructure>) { bookingItems = items }

    @JvmName("replaceMembers")
    fun setMembers(list: ArrayList<Guest>) { members = list }

    /** Posts the fee lines again (after one was removed in place) and recalculates the totals. */
    fun refresh() { bookingItems = bookingItems }
}
