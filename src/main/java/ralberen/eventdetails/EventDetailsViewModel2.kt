/*
 * Holds the booking state for one event: guest counts and the insurance flag are set from outside,
 * and each change reruns recalculatePrice, which rebuilds the ticket count, the cost breakdown and
 * the payable total. Results reach observers through LiveData: whether anything is selected,
 * whether the minimum ticket count is unmet, the refund-policy text refreshed with each total, and
 * the outcome of a booking validation call sent through an EventsRepository created in init.
 */
package ralberen.eventdetails

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elnorix.events.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.event.EventData
import ralberen.events.EventsRepository
import ralberen.livedata.updateResult
import ralberen.logging.Logger
import ralberen.model.Guest
import ralberen.model.TokenObject

open class EventDetailsViewModel2 constructor(application: Application,
                                          val eventData: EventData) :
        AndroidViewModel(application) {

    private val mBookingRepository: EventsRepository
    private val mAppContext: Context = application
    val canBookLive: MutableLiveData<Boolean> = MutableLiveData()
    val validateResultLive = MutableLiveData<ApiResult<TokenObject>>()
    /**
     * The minimum check only runs when not insured, so an insured booking leaves minimumNotMetLive
     * at its last value. For example, 2 adults and 1 child uninsured give a count of 3, and with a
     * minimum of 4 the flag becomes true.
     */
    var ticketCount = 0
        set(value) {
            field = value
            if (!insured) {
                minimumNotMetLive.value = value < (eventData.eventDetail?.minimumTicketCount() ?: 0)
            }
        }
    var subtotal: Double = 0.0
        private set
    var taxAmount: Double = 0.0
        private set
    var surcharge: Double = 0.0
        private set
    var discount: Double = 0.0
        private set


    /**
     * Each of these setters stores the value first and then recalculates, so the new count or flag
     * is already in place when prices are rebuilt.
     */
    var insured = false
        set(value) {
            field = value
            recalculatePrice()
        }
    var adultCount = 0
        set(value) {
            field = value
            recalculatePrice()
        }
    var childCount = 0
        set(value) {
            field = value
            recalculatePrice()
        }
    var infantCount = 0
        set(value) {
            field = value
            recalculatePrice()
        }
    var extraCount = 0
        set(value) {
            field = value
            recalculatePrice()
        }
    val extras = ArrayList<Guest>()

    val refundTextLive = MutableLiveData<String>()
    // Total payable amount; every update also refreshes the refund text
    var refundFraction = 0.0
        set(value) {
            field = value
            refundTextLive.value = buildRefundText(mAppContext)
        }

    val minimumNotMetLive = MutableLiveData<Boolean>()

    init {
        mBookingRepository = EventsRepository()
    }

    /**
     * Free events get no text; refundable ones get the refundable label plus an optional time
     * limit; all others get the not-refundable label.
     */
    fun buildRefundText(context: Context): String {

        val eventDetail = eventData.eventDetail
        return if (eventDetail != null && eventDetail.isFree()) {
            ""
        } else if (eventDetail != null && eventDetail.isRefundable()) {

            var refundStr = ""
            val refundWithIn = eventDetail.refundHours() ?: 0.0
            // Limits under an hour are shown in whole minutes and longer ones in truncated hours:
            // 0.5 becomes 30 minutes and 2.7 becomes 2 hours. A zero or missing limit adds no
            // time.
            if (refundWithIn > 0) {
                refundStr = if (refundWithIn < 1) context.getString(
                    R.string.event_refundable_with_minutes,
                    (refundWithIn * 60).toInt()
                ) else context.getString(
                    R.string.event_refundable_with_hours,
                    refundWithIn.toInt()
                )
            }

            context.getString(
                R.string.event_refundable_text,
                context.getString(R.string.event_refundable)
            ) + " " + refundStr

        } else {
            context.getString(
                R.string.event_refundable_text,
                context.getString(R.string.event_not_refundable)
            )
        }
    }

    fun validateBooking(bookingDetails: EventBookingDetails) {

        Logger.getInstance().log(
            Logger.LogLevel.Info, "EventDetailsViewModel", "validateBooking", " api call validate booking "
        )
        // Observers see the loading state at once; the repository result then replaces it on the
        // main thread.
        validateResultLive.updateResult(loading = true)
        viewModelScope.launch (Dispatchers.Main) {
            validateResultLive.value = mBookingRepository.validateBooking(bookingDetails)
        }
    }

    /**
     * Insurance counts as one ticket on top of every guest. Setting ticketCount twice fires its
     * setter twice, and the minimum check uses the second, full count.
     */
    fun recalculatePrice() {
        ticketCount = if (insured) 1 else 0
        ticketCount += adultCount + extraCount + infantCount + childCount

        eventData.eventDetail?.let {
            if (it.isFree()) refundFraction = 0.0
            else {
                // Costs
                subtotal = if (insured && !it.isInsuranceIncluded()) it.insuranceCost() else 0.0
                subtotal += if(it.isAdultFree()) 0.0 else adultCount * it.adultPrice()
                // Under fixed pricing only adults and insurance are charged; extras, infants and
                // children add nothing.
                subtotal += if(it.isFixedPrice() || it.isExtraFree()) 0.0 else extraCount * it.extraPrice()
                subtotal += if(it.isFixedPrice() || it.isInfantFree()) 0.0 else infantCount * it.infantPrice()
                subtotal += if(it.isFixedPrice() || it.isChildFree()) 0.0 else childCount * it.childPrice()

                // discount and taxes
                discount = subtotal * (it.discountPercentage() ?: 0.0) / 100
                // Discount comes off before both tax rates are applied, so each tax is charged on
                // the discounted amount.
                taxAmount = (subtotal - discount) * (it.tax1Percentage() ?: 0.0) / 100
                surcharge = (subtotal - discount) * (it.tax2Percentage() ?: 0.0) / 100
            }

            // Example: 2 adults at 10 and 1 child at 5 give a subtotal of 25; a 10% discount is
            // 2.5, tax1 at 5% is 1.125 and tax2 at 2% is 0.45, for a total of 24.075.
            refundFraction = subtotal - discount + taxAmount + surcharge
            // Booking is allowed once insurance or at least one guest of any kind is selected.
            canBookLive.value = insured || adultCount != 0 || extraCount != 0 || infantCount != 0 ||
                    childCount != 0

        }
    }
}
