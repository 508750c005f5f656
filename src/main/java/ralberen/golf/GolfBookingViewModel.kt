/*
 * Holds the state of a golf booking flow in Android LiveData and runs its network loads on the IO
 * dispatcher through a GolfRepository. The selections are chained through their setters: setting
 * the date clears the tee time, setting the tee time clears the course, and setting the course
 * empties the player lines, whose setter republishes them and recalculates the price breakdown.
 * Each load first sets its result to a loading ApiResult through value, so it must start on the
 * main thread, and then posts the repository's answer from the background. The startLoading
 * functions keep at most one section flag true, and the members at the end expose this state under
 * the names the screen calls.
 */
package ralberen.golf

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import ralberen.api3.ApiResult
import ralberen.booking9.BookingDateLimits
import ralberen.booking9.FeeStructure
import ralberen.booking9.GolfAddOnObject
import ralberen.booking9.GolfCourseObject
import ralberen.booking9.ParticipantModel
import ralberen.booking9.ServerUserObject
import ralberen.booking9.TimeSlot
import ralberen.booking9.ValidateBookingModel
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.model.TokenObject
import ralberen.prefs.SessionStore
import ralberen.util.dateOnly
import ralberen.util.formatDate
import ralberen.util.formatTime

class GolfBookingViewModel(application: Application) : AndroidViewModel(application) {

    private val app: Context = application
    /**
     * All four loads in this class go through this repository.
     */
    internal val priceCalculator = GolfRepository()

    /**
     * Section flags. resetLoadingStates sets all of them to false, and each startLoading function
     * then sets one of them to true.
     */
    val loadingBooking = MutableLiveData<Boolean?>()
    val loadingFeeStructures = MutableLiveData<Boolean?>()
    val loadingBookingLimits = MutableLiveData<Boolean?>()
    val loadingCourseList = MutableLiveData<Boolean?>()

    /**
     * Selection flags. Each one is set only by its own selection's setter, to whether that
     * selection is non-null: the facility, the course, the date, and the tee time.
     */
    val hasCourse = MutableLiveData<Boolean?>()
    val hasPackage = MutableLiveData<Boolean?>()
    val hasDate = MutableLiveData<Boolean?>()
    val hasLocation = MutableLiveData<Boolean?>()

    /**
     * The private setter only stops the LiveData object from being replaced. Holders of the object
     * can still write its value.
     */
    var showingSummary = MutableLiveData<Boolean?>()
        private set
    var bookingFlag = MutableLiveData<Boolean?>()
        private set

    /**
     * Only the tee time setter writes to it here, when it sets loading. That setter then hands
     * this view model to GolfCourseListCoroutine.
     */
    var coursesResult = MutableLiveData<ApiResult<List<GolfCourseObject>?>>()
        private set

    val bookingLimitsResult = MutableLiveData<ApiResult<BookingDateLimits?>>()
    var courseListResult = MutableLiveData<ApiResult<List<TimeSlot>?>>()
        private set
    /**
     * The Boolean is the restricted argument of the request that produced the list, so an observer
     * can tell a member list from a non-member list.
     */
    val feeStructuresResult = MutableLiveData<Pair<ApiResult<List<FeeStructure>?>, Boolean>>()
    val validationResult = MutableLiveData<ApiResult<TokenObject?>>()
    /**
     * It mirrors selectedSlots, but only on assignment. Adding to the current list in place does
     * not run the setter, so the LiveData and the totals stay as they were.
     */
    val slotsLiveData = MutableLiveData<List<FeeStructure>?>()

    var summaryVisible = MutableLiveData<Boolean?>()
        private set

    var selectedSlots: ArrayList<FeeStructure> = ArrayList()
        set(value) {
            field = value
            slotsLiveData.value = value
            recalculateTotals()
        }

    //Store whatever is needed
    var players: ArrayList<Guest>? = null
    /**
     * Built in the tee time setter from that slot's prices, with feeStructureId -1 and userId 0.
     */
    var cartItem: FeeStructure? = null
        private set
    var extras: ArrayList<GolfAddOnObject>? = null
    var bookingRequest: ValidateBookingModel? = null

    //Breakdown
    var cartMode: Boolean = false
        set(value) {
            // Switching between booking with and without the user reprices immediately, because
            // the user's own place is charged at the tee time rate.
            field = value
            recalculateTotals()
        }

    /**
     * These five amounts are written only by recalculateTotals. After each change to the slots,
     * the mode or the player lines, they hold fresh values.
     */
    var subtotal: Double = 0.0
        private set
    var vatAmount: Double = 0.0
        private set
    var surchargeAmount: Double = 0.0
        private set
    var discountAmount: Double = 0.0
        private set
    var totalAmount: Double = 0.0
        private set

    /**
     * Unlike the date, tee time and course setters, this one leaves the later selections in place.
     * A non-null facility also closes every section.
     */
    var selectedMember: FacilityModel? = null
        set(value) {
            field = value
            hasCourse.value = value != null
            if (value != null) resetLoadingStates()

        }

    /**
     * Emptying the slots runs recalculateTotals before resetLoadingStates. For a non-null course,
     * the reset therefore has the last word on showingSummary.
     */
    var packageOption: GolfCourseObject? = null
        set(value) {
            field = value
            selectedSlots = ArrayList()
            if (value != null) resetLoadingStates()

            hasPackage.value = value != null
        }

    /**
     * Setting selectedCourse to null cascades: the course is cleared, then the player lines, then
     * the totals. A new date therefore starts every later step again.
     */
    var selectedDate: Date? = null
        set(value) {
            field = value
            selectedCourse = null
            hasDate.value = value != null
        }

    /**
     * Clearing packageOption comes first. This empties the player lines, so a new tee time never
     * keeps lines priced for the old one.
     */
    var selectedCourse: TimeSlot? = null
        set(value) {
            field = value
            packageOption = null

            if (value != null) {
                coursesResult.value = ApiResult(loading = true)
                Logger.get().log(
                    LogLevel.Info, "GolfBookingViewModel", "getCourseList",
                    "API call : getCourseList:Golf"
                )
                // The coroutine object receives this view model and is invoked on the IO
                // dispatcher. The setter itself returns without waiting for it.
                viewModelScope.launch(Dispatchers.IO) {
                    GolfCourseListCoroutine(this@GolfBookingViewModel)()
                }
                resetLoadingStates()
                this.cartItem = FeeStructure(
                    feeStructureId = -1,
                    feeType = value.feeType,
                    baseRate = value.baseRate ?: 0.0,
                    tax1 = value.tax1,
                    tax2 = value.tax2,
                    discount = value.discount,
                    memberTypeName = value.memberTypeName,
                    nonMemberTypeName = value.nonMemberTypeName,
                    availableCount = value.availableBookingCount,
                    userId = 0
                )

            }

            // hasLocation follows the tee time, not the course.
            hasLocation.value = value != null
        }

    init {
        // Runs the date setter so every dependent selection starts out cleared
        selectedDate = null
    }


    fun loadTimeSlots() {
        resetLoadingStates()
        courseListResult.value = ApiResult(loading = true)
        Logger.get().log(
            LogLevel.Info, "GolfBookingViewModel", "getTimeSlots",
            "API call : getTimeSlots:Golf"
        )
        viewModelScope.launch(Dispatchers.IO) {
            // If the selected date is today, the current time is appended, so the request starts
            // now rather than at midnight. For example, today at 14:30 sends the date followed by
            // 14:30, while any other date sends the date alone.
            courseListResult.postValue(priceCalculator.getCourseTimeSlots(
                locationId = SessionStore.getCompanyId(app),
                activityTypeId = selectedMember?.id,
                startDateTime = if ((selectedDate?.dateOnly() == Date().dateOnly()))
                    "${selectedDate.formatDate()} ${Date().formatTime()}" else selectedDate.formatDate()
            ))
        }
    }

    /**
     * The request is built inside the coroutine, so it reads the selection as it stands when the
     * coroutine runs.
     */
    fun validateBookingDetails() {
        validationResult.value = ApiResult(loading = true)
        Logger.get().log(
            LogLevel.Info, "GolfBookingViewModel", "validateBookingDetails",
            "API call : validateBookingDetails:GOlf"
        )
        viewModelScope.launch(Dispatchers.IO) {
            // If no date is selected, endDate falls back to today, while startDate formats the
            // null date as it is.
            val request = ValidateBookingModel(
                startDate = selectedDate.formatDate(),
                endDate = (selectedDate ?: Date()).formatDate(),
                startTime = selectedCourse?.startTime.formatTime(),
                endTime = selectedCourse?.endTime.formatTime(),
                isSelf = cartMode,
                participants = ArrayList<ParticipantModel>().apply {
                    // map is used only for its add side effect. The -1 line, the tee time's own
                    // entry, is left out here and added below.
                    selectedSlots.filter { it.feeStructureId != -1 }.map {
                        add(ParticipantModel(it.feeStructureId, it.participantCount))
                    }
                    // One line is added under the tee time's feeStructureId. It counts the
                    // dependants plus one for the user in cart mode: for example, 2 dependants in
                    // cart mode give 3. With no dependants and cart mode off, the line is skipped.
                    if (cartMode || (players?.size ?: 0) > 0) add(
                        ParticipantModel(
                            selectedCourse?.feeStructureId,
                            (players?.size ?: 0) + (if (cartMode) 1 else 0)
                        )
                    )
                },
                golfCourseId = packageOption?.golfCourseDetail?.id,
                memberList = ArrayList<ServerUserObject>().apply {
                    // The user's own id is added only in cart mode. Each slot with a non-blank
                    // membershipNo then adds its userId, or 0 when that is null.
                    if (cartMode) add(ServerUserObject(SessionStore.getUser(app).id))
                    selectedSlots.forEach {
                        if (!it.membershipNo.isNullOrBlank()) {
                            add(ServerUserObject(it.userId ?: 0))
                        }
                    }

                },
                dependantList = ArrayList<ServerUserObject>().apply {
                    players?.forEach {
                        add(ServerUserObject(it.id))
                    }
                },
            )
            // It is stored before the result is posted, so an observer of validationResult can
            // read validateBookingModel.
            bookingRequest = request
            validationResult.postValue(priceCalculator.validateGolfBooking(request))
        }
    }

    /**
     * The loading pair already carries restricted, so observers can tell which kind of list is
     * loading.
     */
    fun loadFeeStructures(restricted: Boolean) {
        feeStructuresResult.value = Pair(ApiResult(loading = true), restricted)
        Logger.get().log(
            LogLevel.Info, "GolfBookingViewModel", "getFeeStructures",
            "API call : getFeeStructures:GOlf"
        )
        viewModelScope.launch(Dispatchers.IO) {
            // A null company id becomes 0 for this call only. The time slot and booking limit
            // loads pass the id through unchanged.
            val priceResultNew = priceCalculator.getFeeStructures(
                locationId = SessionStore.getCompanyId(getApplication<Application>()) ?: 0,
                activityTypeId = selectedMember?.id,
                startDate = selectedDate,
                startTime = selectedCourse?.startTime,
                endTime = selectedCourse?.endTime,
                isMember = restricted
            )
            feeStructuresResult.postValue(Pair(priceResultNew, restricted))
        }
    }

    /**
     * Only the facility is sent, so the limits do not depend on the date or the tee time.
     */
    fun loadBookingLimits() {
        bookingLimitsResult.value = ApiResult(loading = true)
        Logger.get().log(
            LogLevel.Info, "GolfBookingViewModel", "getBookingLimits",
            "API call: getBookingLimits"
        )
        viewModelScope.launch(Dispatchers.IO) {
            bookingLimitsResult.postValue(priceCalculator.getBookingLimits(
                SessionStore.getCompanyId(app), selectedMember?.id
            ))
        }
    }


    /**
     * The summary and booking flags are cleared along with the section flags, but summaryVisible
     * is left untouched.
     */
    fun resetLoadingStates() {
        loadingBooking.value = false
        loadingFeeStructures.value = false
        loadingBookingLimits.value = false
        loadingCourseList.value = false
        showingSummary.value = false
        bookingFlag.value = false

    }

    /**
     * Each of these four functions closes every section, then opens one, so only one is true after
     * the call.
     */
    fun startLoadingFeeStructures() {
        resetLoadingStates()
        loadingFeeStructures.value = true
    }

    fun startLoadingBookingLimits() {
        resetLoadingStates()
        loadingBookingLimits.value = true
    }

    fun startLoadingBooking() {
        resetLoadingStates()
        loadingBooking.value = true
    }

    fun startLoadingCourseList() {
        resetLoadingStates()
        loadingCourseList.value = true
    }

    /**
     * Every amount is zeroed first, so each call prices the current selection from scratch rather
     * than adding to the last result.
     */
    fun recalculateTotals() {
        subtotal = 0.0
        vatAmount = 0.0
        surchargeAmount = 0.0
        discountAmount = 0.0
        totalAmount = 0.0

        // With nothing to price, the totals stay at zero and both summary flags go false.
        if (!cartMode && selectedSlots.isEmpty()) {
            showingSummary.value = false
            summaryVisible.value = false
            return
        }

        // The tee time's base rate is charged once, whatever the player count. It applies in cart
        // mode, or when the guest price is included in the tee time. For example, a rate of 100
        // with 10% discount, 5% tax1 and 2% tax2 gives discount 10, VAT 4.5, surcharge 1.8 and
        // total 96.3.
        if (cartMode || selectedCourse?.isGuestPriceIncluded == true) {
            subtotal = (selectedCourse?.baseRate ?: 0.0)

            // Dividing by the Float 100f promotes it to Double, so the amounts stay Double.
            discountAmount = (subtotal * (selectedCourse?.discount ?: 0.0) / 100f)

            vatAmount = (subtotal - discountAmount) * (selectedCourse?.tax1 ?: 0.0) / 100f
            surchargeAmount = (subtotal - discountAmount) * (selectedCourse?.tax2 ?: 0.0) / 100f
            totalAmount = (subtotal - discountAmount) + vatAmount + surchargeAmount
        }

        // When the guest price is included, the player lines add nothing. Otherwise they add on
        // top of any tee time charge from cart mode.
        if (selectedCourse?.isGuestPriceIncluded != true) {
            selectedSlots.forEach {
                // For example, rate 50 with 2 participants gives 100. A 10% discount leaves 90, 5%
                // tax1 adds 4.5, and 94.5 is added to the total.
                val baseRate = (it.baseRate * it.participantCount)

                val discount = (baseRate * (it.discount ?: 0.0) / 100f)
                val discountedBaseRate = baseRate - discount


                val vat = (discountedBaseRate * (it.tax1 ?: 0.0) / 100f)
                val surcharge = (discountedBaseRate * (it.tax2 ?: 0.0) / 100f)

                subtotal += baseRate
                discountAmount += discount
                vatAmount += vat
                surchargeAmount += surcharge
                totalAmount += discountedBaseRate + vat + surcharge
            }
        }



        // Both flags are set to true here. resetLoadingStates clears only showingSummary.
        showingSummary.value = true
        summaryVisible.value = true
    }

    // The names GolfActivity and its observers call (each is one of the members above). The
    // section flags: a tap on a section's field starts its "loading" step, which opens that
    // section; the has* selection flags follow the facility, date, tee time and course.
    /** Shows the course list (a tap on the course field). */
    fun hasCourse() = loadingFeeStructures.flag()
    /** The golf course is chosen (packageOption). */
    fun hasLocation() = hasPackage.flag()
    /** Shows the facility list (a tap on the facility field). */
    fun hasDate() = loadingBooking.flag()
    /** The facility is chosen (selectedMember). */
    fun hasPackage() = hasCourse.flag()
    /** Shows the calendar (a tap on the date field). */
    fun hasLocationState() = loadingBookingLimits.flag()
    /** The date is chosen. */
    fun hasDateState() = hasDate.flag()
    /** Shows the tee times (a tap on the tee time field). */
    fun hasTimeSlotsDone() = loadingCourseList.flag()
    /** The tee time is chosen (selectedCourse). */
    fun hasPackageState() = hasLocation.flag()
    /**
     * True after a call to recalculateTotals that priced something, and false again after any
     * resetLoadingStates.
     */
    fun hasSelectedParticipantsState() = showingSummary.flag()
    /**
     * Only recalculateTotals changes this flag. It stays true through section changes until a
     * selection leaves nothing to price.
     */
    fun hasFeesState() = summaryVisible.flag()
    /**
     * In this class, bookingFlag is only ever set to false, by resetLoadingStates.
     */
    fun btnProceedState() = bookingFlag.flag()
    /** The tee times of the chosen date. */
    fun slotsResult() = courseListResult
    /**
     * Each value pairs the fee structures result with the restricted flag of its request.
     */
    fun participantsResult() = feeStructuresResult
    /** The bookable date range. */
    val timeSlotResult get() = bookingLimitsResult
    /**
     * Updates only when selectedSlots is assigned, not when it is changed in place.
     */
    val participantsListResult get() = slotsLiveData
    val selectedDateTimeSlot get() = selectedCourse
    /** The tee time's own line (fee structure id -1), which the dependants are booked under. */
    val selectedParticipant get() = cartItem
    val guests get() = players
    /**
     * Null until validateBookingDetails has built its first request.
     */
    val validateBookingModel get() = bookingRequest
    /**
     * The JVM name stops this getter from clashing with getSelectedAddOns() below, which has the
     * same JVM signature.
     */
    @get:JvmName("selectedAddOnsList")
    val selectedAddOns get() = extras
    internal val appContext get() = app

    /** The flags hold true or false once set (never null), as the observers read them. */
    @Suppress("UNCHECKED_CAST")
    private fun MutableLiveData<Boolean?>.flag() = this as LiveData<Boolean>

    /**
     * These three cross names. setPackageOption sets the facility, setSelectedSlots sets the tee
     * time, and setSelectedCourse sets the course, and each one runs its property's setter
     * cascade.
     */
    fun setPackageOption(facility: FacilityModel?) { selectedMember = facility }
    fun setSelectedSlots(timeSlot: TimeSlot?) { selectedCourse = timeSlot }
    fun setSelectedCourse(course: GolfCourseObject?) { packageOption = course }
    /**
     * Renamed for the JVM because the players property's setter already has the erased signature
     * setPlayers(ArrayList).
     */
    @JvmName("setPlayerLines") fun setPlayers(members: ArrayList<FeeStructure>) { selectedSlots = members }
    fun setDependants(dependants: ArrayList<Guest>) { players = dependants }
    /**
     * Renamed for the JVM because the cartMode property's setter already compiles to
     * setCartMode(boolean).
     */
    @JvmName("setSelf") fun setCartMode(self: Boolean) { cartMode = self }
    fun getSelectedAddOns() = extras
    fun setSelectedAddOns(addOns: ArrayList<GolfAddOnObject>) { extras = addOns }
    /** Proceed: validates the selection, which holds the places under a token. */
    fun reloadSelection() = validateBookingDetails()
}
