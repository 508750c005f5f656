/*
 * Backs an event booking summary screen. It groups guests into dependent, VIP, adult and child
 * categories and publishes header and guest rows plus a canBook flag through LiveData. It also
 * sets the pay button text from an amount and runs booking, invalidation and validation requests
 * through EventsRepository in viewModelScope. Callers fill the count fields and guest lists, then
 * call updateSummary to refresh summaryItems and canBook. invalidateBooking cancels the previous
 * invalidation job before starting a new one, and can chain validateBooking, whose result goes to
 * paymentResult rather than bookingState.
 */
package ralberen.booking6

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ralberen.b2.postLoading
import ralberen.eventdetails.EventBookingDetails
import ralberen.eventdetails.EventBookingPaymentDetails
import ralberen.contact.LaunchConfig
import ralberen.h9.o as Booking
import ralberen.resources3.StringRes
import ralberen.event.RowType
import ralberen.event.SectionItem
import ralberen.events.EventsRepository
import ralberen.config.BookingType
import ralberen.q8.count
import ralberen.q8.formatPrice
import ralberen.model.Guest
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.logging.Logger
import ralberen.api3.ApiResult

class SummaryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context outlives any screen, so keeping it here to resolve strings does not
     * tie the view model to an Activity.
     */
    private val context: Context = application
    val bookingResult = MutableLiveData<ApiResult<InitiatePayment>>()
    val paymentResult = MutableLiveData<ApiResult<TokenObject>>()
    val bookingState = MutableLiveData<ApiResult<Booking>>()
    val summaryItems = MutableLiveData<List<SectionItem>>()

    /**
     * Each nullable count pairs with the guest list below it; a null count drops that category
     * from the summary and makes canBook false.
     */
    var dependentCount: Int? = 0
    val dependents = ArrayList<Guest>()
    var vipCount: Int? = 0
    val vipGuests = ArrayList<Guest>()
    var adultCount: Int? = 0
    val adultGuests = ArrayList<Guest>()
    var childCount: Int? = 0
    val childGuests = ArrayList<Guest>()
    val nonMembers = ArrayList<Guest>()
    val canBook = MutableLiveData<Boolean>()
    val totalPriceText = MutableLiveData<String>()

    var position: Int = 0

    private val repository = EventsRepository()
    var bookingJob: Job? = null
    var bookingRequest = EventBookingDetails()
    var paymentDetails = EventBookingPaymentDetails()

    fun bookEvent(bookingEvent: BookingEvent) {
        Logger.instance.log(Logger.LogLevel.Info, "SummaryViewModel", "bookEvent", "api call ")
        postLoading(true, bookingResult)

        // The result is written with value, which LiveData accepts only on the main thread, so the
        // coroutine runs on Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Main) {
            bookingResult.value = repository.bookEvent(bookingEvent)
        }
    }

    /**
     * Builds each category as one HEADER row followed by one ITEM row per guest, in a fixed order:
     * dependents, VIPs, adults, children. A category whose count chain yields null gets no rows at
     * all.
     */
    fun updateSummary() {
        val items = ArrayList<SectionItem>()

        // 1. Dependents
        dependentCount?.count?.let { requiredCount ->
            items.add(SectionItem(
                type = RowType.HEADER,
                header = AttendeeSlot(
                    context.getString(StringRes.event_details_depend),
                    requiredCount,
                    requiredCount - dependents.size,
                    Guest.GuestType.Dependent
                )
            ))

            // The header's third argument is the number still to add; with a count of 3 and 2
            // dependents it is 1, and it goes negative if the list holds more guests than the
            // count.
            items.addAll(dependents.map { SectionItem(RowType.ITEM, payload = it) })
        }

        // 2. VIPs
        vipCount?.count?.let { requiredCount ->
            items.add(SectionItem(
                type = RowType.HEADER,
                header = AttendeeSlot(
                    context.getString(StringRes.event_details_vip),
                    requiredCount,
                    requiredCount - vipGuests.size,
                    Guest.GuestType.NonMemberVIP
                )
            ))

            items.addAll(vipGuests.map { SectionItem(RowType.ITEM, payload = it) })
        }

        // 3. Adults
        adultCount?.count?.let { requiredCount ->
            items.add(SectionItem(
                type = RowType.HEADER,
                header = AttendeeSlot(
                    context.getString(StringRes.event_details_adult),
                    requiredCount,
                    requiredCount - adultGuests.size,
                    Guest.GuestType.NonMemberAdult
                )
            ))

            items.addAll(adultGuests.map { SectionItem(RowType.ITEM, payload = it) })
        }

        // 4. Child
        childCount?.count?.let { requiredCount ->
            items.add(SectionItem(
                type = RowType.HEADER,
                header = AttendeeSlot(
                    context.getString(StringRes.event_details_children),
                    requiredCount,
                    requiredCount - childGuests.size,
                    Guest.GuestType.NonMemberChild
                )
            ))

            items.addAll(childGuests.map { SectionItem(RowType.ITEM, payload = it) })
        }

        summaryItems.value = items

        // Booking is possible only once every category has all its attendees
        var canContinue = dependents.size == dependentCount
        // The checks compare list sizes to the raw nullable fields, not to their count values; Int
        // compared with a null Int? is false, so any null count blocks booking.
        canContinue = canContinue && childGuests.size == childCount
        canContinue = canContinue && adultGuests.size == adultCount
        canContinue = canContinue && vipGuests.size == vipCount
        canBook.value = canContinue
    }

    fun updatePayButtonText(amount: Double) {
        val name = context

        // Any positive amount shows the formatted price, for example 12.5 passed to formatPrice;
        // zero or a negative amount falls back to the plain confirm text.
        totalPriceText.value = if (amount > 0) {
            name.getString(StringRes.event_payment_proceed_to_pay, amount.formatPrice())
        } else {
            name.getString(StringRes.event_booking_confirm_booking)
        }
    }

    /**
     * Returns null for Member, Staff, NonMember and Unknown. The other four types return null too
     * when their count chain is null, because the elvis return exits the whole function.
     */
    fun guestListFor(it: Guest.GuestType): AttendeeSheetModel? {
        return when(it){
            Guest.GuestType.Member -> null
            Guest.GuestType.Staff -> null
            Guest.GuestType.NonMember -> null
            Guest.GuestType.Unknown -> null
            Guest.GuestType.Dependent -> AttendeeSheetModel(Guest.GuestType.Dependent, dependents, dependentCount?.count ?: return null)
            Guest.GuestType.NonMemberVIP -> AttendeeSheetModel(Guest.GuestType.NonMemberVIP, vipGuests, vipCount?.count ?: return null)
            Guest.GuestType.NonMemberAdult -> AttendeeSheetModel(Guest.GuestType.NonMemberAdult, adultGuests, adultCount?.count ?: return null)
            Guest.GuestType.NonMemberChild -> AttendeeSheetModel(Guest.GuestType.NonMemberChild, childGuests, childCount?.count ?: return null)
        }
    }

    // Cancels any running invalidation; afterwards validates the given request if asked to
    fun invalidateBooking(request: EventBookingDetails? = null, shouldValidate: Boolean = false) {
        // Cancelling the earlier job keeps a stale invalidation from overwriting bookingState
        // after a newer call.
        bookingJob?.cancel()

        Logger.instance.log(
            Logger.LogLevel.Error,
            "SummaryViewModel",
            "invalidateBooking",
            "Invalidating event booking."
        )
        postLoading(true, bookingState)

        bookingJob = viewModelScope.launch {
            Logger.instance.log(
                Logger.LogLevel.Info,
                "SummaryViewModel",
                "invalidateBooking",
                "api call "
            )

            val bookingType = BookingType.EVENT.value
            val templeName = LaunchConfig.accountName
            val booking = repository.invalidateBooking(bookingType, templeName)
            // Validation runs only when it was asked for and a request was given; otherwise the
            // invalidation result goes to bookingState.
            if (shouldValidate && request != null) {
                postLoading(true, paymentResult)

                // This coroutine is launched in viewModelScope, not as a child of bookingJob, so a
                // later bookingJob?.cancel() does not stop a validation already started.
                viewModelScope.launch {
                    Logger.instance.log(
                        Logger.LogLevel.Info,
                        "SummaryViewModel",
                        "validateBooking",
                        " api call validate booking "
                    )

                    paymentResult.value = repository.validateBooking(request)
                }
            } else {
                // On the validation path this assignment is skipped, so bookingState keeps
                // whatever postLoading put there.
                bookingState.value = booking
            }
        }
    }
}
