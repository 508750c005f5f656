package ralberen.bookingsummary

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ralberen.account.AccountLogout
import ralberen.activitybooking.Booking as ActivityBooking
import ralberen.api3.ApiResult
import ralberen.app.R
import ralberen.booking9.Booking
import ralberen.booking9.GuestUserObject
import ralberen.booking9.SectionListModel
import ralberen.booking9.ServerUserObject
import ralberen.booking9.SummaryItemType
import ralberen.common.postLoading
import ralberen.config.BookingType
import ralberen.contact.LaunchConfig
import ralberen.golf.GolfRepository
import ralberen.logging.Logger
import ralberen.model.Guest
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.nongolf.NonGolfActivityRepository
import ralberen.utils.feeToString
import ralberen.utils.getDisplayDateExt
import ralberen.utils.getDisplayTime

class BookingSummaryViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context = application
    var booking: Booking? = null
        private set
    val title = MutableLiveData<String>()
    val dateRange = MutableLiveData<String>()
    val timeRange = MutableLiveData<String>()
    val noParticipants = MutableLiveData<Boolean>()
    val price = MutableLiveData<String>()
    val summaryItems = MutableLiveData<List<SectionListModel>>()
    val bookingResult = MutableLiveData<ApiResult<InitiatePayment>>()
    private var job: Job? = null
    val actionResult = MutableLiveData<ApiResult<TokenObject>>()
    val invalidateResult = MutableLiveData<ApiResult<ActivityBooking>>()

    private val golfRepository: GolfRepository = GolfRepository()
    private val activityRepository = NonGolfActivityRepository()

    var nonMembers: ArrayList<Guest> = ArrayList()

    fun bindBooking(booking: Booking?) {
        this.booking = booking
        // A missing totalAmount counts as zero, so the button shows the confirm text rather than a
        // pay amount.
        val priceText = (if ((booking?.totalAmount ?: 0.0) > 0.0)
            context.getString(
                R.string.activity_payment_proceed_to_pay,
                booking?.totalAmount?.feeToString()
            )
        else
            context.getString(R.string.activity_booking_confirm_booking))
        price.postValue(priceText)
        title.postValue("${booking?.activityName} : ${booking?.resourceName}")
        val startDate = booking?.schedule?.startDate?.getDisplayDateExt()
        // When the start and end dates are equal, only one date is shown.
        val endDate = if (booking?.schedule?.startDate == booking?.schedule?.endDate) {
            ""
        } else " - ${booking?.schedule?.endDate?.getDisplayDateExt()}"
        dateRange.postValue("$startDate$endDate")
        timeRange.postValue(
            context.getString(
                R.string.activity_booking_from_to_time,
                booking?.schedule?.startTime?.getDisplayTime(),
                booking?.schedule?.endTime?.getDisplayTime()
            )
        )
    }

    fun submitBooking() {
        bookingResult.postLoading()
        booking?.guestList?.clear()

        // guestList is cleared first so that submitting again rebuilds it from nonMembers instead
        // of adding the same guests twice.
        nonMembers.map {
            booking?.guestList?.add(
                GuestUserObject(
                    it.firstName,
                    it.lastName,
                    it.mobileNumber,
                    it.emailId,
                    it.participantType
                )
            )
        }

        // This runs after guestList is rebuilt, so the adult count reflects the current
        // non-members.
        booking?.adultsPurchased = booking?.getTotalGuestCount() ?: 0

        // The member count starts at 1 when booking for self, then grows by one per fee entry with
        // a membership number, so it stays equal to the size of memberList. For example, self plus
        // two member entries gives 3.
        booking?.memberPurchased = (if (booking?.isSelf == true) 1 else 0)
        booking?.memberList?.clear()
        if (booking?.isSelf == true) {
            booking?.memberList?.add(ServerUserObject(AccountLogout.getCurrentUser(context).userId))
        }
        booking?.feeStructures?.filter { !it.membershipNo.isNullOrEmpty() }?.map {
            // A fee entry without a userId is sent as user 0.
            booking?.memberList?.add(ServerUserObject(it.userId ?: 0))
            booking?.memberPurchased = ((booking?.memberPurchased ?: 0) + 1)
        }
        booking?.dependantsPurchased = booking?.getSelectedDependants()?.size ?: 0
        booking?.dependantList?.clear()
        booking?.getSelectedDependants()?.map { booking?.dependantList?.add(ServerUserObject(it.userId)) }
        // A booking with a unitId goes to the non-golf repository and any other booking to the
        // golf one. invalidateBooking makes the same split when it picks the booking type.
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                when (booking?.unitId != null) {
                    true -> activityRepository.bookActivity(booking)
                    else -> golfRepository.bookActivity(booking)
                }
            bookingResult.postValue(response)
        }
    }

    fun buildSummaryItems() {
        val items = ArrayList<SectionListModel>()
        if (booking?.isSelf == true) {
            items.add(
                SectionListModel(
                    SummaryItemType.HEADER,
                    header = SectionHeader(context.getString(R.string.activity_summary_self))
                )
            )
            items.add(
                SectionListModel(
                    SummaryItemType.ITEM,
                    userObject = AccountLogout.getCurrentUser(context).apply { name = "" })
            )
        }

        // The member header is added only when at least one fee entry has a membership number.
        // This is the same filter used for the member items below it.
        if ((booking?.feeStructures?.any { !it.membershipNo.isNullOrEmpty() }) == true) {
            items.add(
                SectionListModel(
                    SummaryItemType.HEADER,
                    header = SectionHeader(context.getString(R.string.activity_summary_member))
                )
            )
        }
        // Members are shown as placeholder users built from their fee entries
        booking?.feeStructures?.filter { !it.membershipNo.isNullOrEmpty() }?.map {
            items.add(
                SectionListModel(
                    SummaryItemType.ITEM,
                    userObject = Guest(
                        (it.userId ?: 0), 0, "", "", "", "", "", null, null, null, null, null,
                        (it.membershipNo) ?: "", -1, null, null, -1, "", "", false, false, "", "", "",
                        null, "", false, null, null, null, null, null, null, null, null, true
                    )
                )
            )
        }
        if (nonMembers.isNotEmpty()) {
            items.add(
                SectionListModel(
                    SummaryItemType.HEADER,
                    header = SectionHeader(context.getString(R.string.summary_non_member))
                )
            )

            items.addAll(nonMembers.map {
                SectionListModel(
                    SummaryItemType.ITEM,
                    userObject = it
                )
            })
        }

        if ((booking?.getSelectedDependants()?.size ?: 0) > 0) {
            items.add(
                SectionListModel(
                    SummaryItemType.HEADER,
                    header = SectionHeader(context.getString(R.string.activity_participant_type_dependants))
                )
            )
        }
        booking?.getSelectedDependants()?.map {
            items.add(
                SectionListModel(
                    SummaryItemType.ITEM,
                    userObject = it
                )
            )
        }

        summaryItems.postValue(items)
        // This is true when at least one of the four sections (self, members, non-members,
        // dependants) has an entry, matching the conditions used for the headers above.
        noParticipants.postValue(
            ((booking?.isSelf == true) || nonMembers.size > 0) || (booking?.getSelectedDependants()
                .isNullOrEmpty()).not() || ((booking?.feeStructures?.any { !it.membershipNo.isNullOrEmpty() }) == true)

        )
    }

    /**
     * A null guest changes nothing. Otherwise the summary is rebuilt so that headers and
     * noParticipants match the shorter list.
     */
    fun removeNonMember(guest: Guest?) {
        guest?.let {
            nonMembers.remove(it)
            buildSummaryItems()
        }
    }


    fun invalidateBooking(validateDetails: Boolean = false) {
        // Any earlier invalidation still running is cancelled, so only the latest call posts to
        // invalidateResult.
        job?.cancel()
        Logger.getInstance().log(
            Logger.LogLevel.Error,
            "BookingSummaryViewModel",
            "invalidateBooking",
            "Invalidating activity booking."
        );
        invalidateResult.postLoading()
        job = viewModelScope.launch {
            Logger.getInstance().log(
                Logger.LogLevel.Info,
                "BookingSummaryViewModel",
                "invalidateBooking",
                "api call "
            );
            val bookingType = when (booking?.unitId != null) {
                true -> BookingType.NON_GOLF_ACTIVITY.value
                else -> BookingType.GOLF.value
            }
            val response =
                activityRepository.invalidateBooking(bookingType, LaunchConfig.accountName);
            // With validateDetails, the invalidate response is not posted. actionResult is set to
            // loading and validation runs on the IO dispatcher instead.
            if (validateDetails) {
                actionResult.postLoading();
                viewModelScope.launch(Dispatchers.IO) {
                    ValidateBookingDetails(viewModel = this@BookingSummaryViewModel);
                }
            } else {
                invalidateResult.postValue(response);
            }
        }
    }

}
