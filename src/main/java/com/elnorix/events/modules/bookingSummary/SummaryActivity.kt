/*
 * Shows the summary of an event booking before payment, then places the booking and hands off to
 * payment. onCreate reads booking and charge details from the intent, fills the header and price
 * rows, seeds SummaryViewModel with counts and defaults, and wires LiveData observers that drive
 * the UI. The proceed button builds a BookingEvent for viewModel.book, and bookingResult either
 * opens the success screen at once or starts PaymentActivity, whose result comes back through
 * onActivityResult. A CountDownTimer limits the session; onPause, onResume and paymentResult
 * restart it. A single dialog field holds whichever bottom sheet is current, and these paths share
 * it.
 */
package com.elnorix.events.modules.bookingSummary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnorix.payment.module.PaymentActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.android.synthetic.main.event_booking_activity.*
import ralberen.booking6.AddAttendeeSheet
import ralberen.booking6.BookingAdapter
import ralberen.booking6.BookingEvent
import ralberen.booking6.ServerNonMemberUser
import ralberen.booking6.SummaryViewModel
import ralberen.booking6.adultAttendees
import ralberen.booking6.book
import ralberen.booking6.childAttendees
import ralberen.booking6.dependentAttendees
import ralberen.booking6.onCountChanged
import ralberen.booking6.removeAttendee
import ralberen.booking6.vipAttendees
import ralberen.config.Category
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.eventdetails.EventBookingDetails
import ralberen.eventdetails.EventBookingPaymentDetails
import ralberen.model.Guest
import ralberen.model.InitiatePayment
import ralberen.model.ServerUserObject
import ralberen.model.TokenObject
import ralberen.prefs.SessionStore
import ralberen.api3.ErrorCode
import ralberen.resources3.R
import ralberen.utils.formatAmount
import ralberen.utils.formatPercent
import ralberen.utils.getErrorMessage
import ralberen.utils.getErrorTitle
import ralberen.utils.showError

/**
 * Hosts the booking summary; timer must already be assigned before onPause or onResume touch it,
 * which holds because onCreate always calls startCountdown.
 */
class SummaryActivity : AppCompatActivity() {

    /**
     * Created in onCreate with callbacks that call into viewModel, so viewModel must be assigned
     * first.
     */
    private lateinit var adapter: BookingAdapter
    private lateinit var viewModel: SummaryViewModel
    /**
     * Read from the "bookingDetails" extra; stays null if the screen was launched without it, and
     * most reads fall back with ?: defaults.
     */
    private var bookingDetails : EventBookingDetails? = null
    private var chargesDetails : EventBookingPaymentDetails? = null
    private lateinit var context: Context
    /**
     * Member purchases from bookingDetails; when above zero the self row is shown and the session
     * user is added to viewModel.nonMembers. It is also sent as memberPurchased.
     */
    private var selfCount = 0
    /**
     * Net amount from chargesDetails; null or at most zero hides the payment title and section.
     */
    private var totalAmount: Double? = 0.0
    /**
     * Public slot for the bottom sheet shown now; each new sheet overwrites it, so onCancel
     * lambdas and the bookingState and paymentResult observers act on whichever sheet was stored
     * last.
     */
    @JvmField var dialog : ErrorBottomSheet? = null
    /**
     * Replaced on each startCountdown call; callers cancel the old timer first, because
     * startCountdown does not.
     */
    private lateinit var timer : CountDownTimer
    /**
     * Order number from the InitiatePayment response; it is passed to the success screen on both
     * the zero-amount path and the paid path.
     */
    private var paymentReference: String = ""
    /**
     * Milliseconds left as of the last tick; onResume subtracts the pause length from it.
     */
    private var timeRemaining = 5L
    /**
     * Wall-clock milliseconds stamped in onPause; null until the first pause, so the first
     * onResume after onCreate does not start a second timer.
     */
    private var timeRemainingTimeStamp: Long? = null
    /**
     * Does not call super, so back never closes the screen directly; only the okay button acts,
     * and the screen then closes through the bookingState observer once that state is not loading.
     */
    override fun onBackPressed() {
            // Dismisses any open sheet first so the confirmation does not stack on top of it.
            dialog?.dismiss()
            dialog = ErrorBottomSheet(
                getString(R.string.confirmation_dialog_invalidate_title),
                getString(R.string.invalidate_booking_confirmation),
                false,
                true,
                true,
                onCancel = { dialog?.dismiss() },
                onOkay = {
                    viewModel.invalidateBooking()
                },
                cancelText = getString(R.string.confirmation_dialog_cancel),
                okayText = getString(R.string.confirmation_dialog_ok)
            )
            dialog?.show(this.supportFragmentManager, "ErrorBSDialog")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_booking_activity)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)
        // Must come before the adapter and observers, which all call viewModel.
        viewModel = ViewModelProviders.of(this).get(SummaryViewModel::class.java)
        context = this
        recEventAttendees.layoutManager = LinearLayoutManager(context)
        // addUserMethod shows AddAttendeeSheet only when guestListFor returns a list for that
        // attendee type, and the sheet's callback reruns updateSummary to refresh the rows.
        // deleteUser stores its confirmation in dialog so onCancel can dismiss it.
        adapter = BookingAdapter(
            addUserMethod = {
                attendeesType ->
                viewModel.guestListFor(attendeesType)?.let {
                    it ->
                    AddAttendeeSheet(it, { viewModel.updateSummary() }).show(
                        supportFragmentManager,
                        "UserBottomSheetDialog"
                    )
                }
            },
            deleteUser = {
                guest ->
                dialog = ErrorBottomSheet(
                    getString(R.string.event_remove_attendee_title),
                    getString(R.string.event_remove_attendee_desc),
                    false,
                    showCancel = true,
                    cancelText = getString(R.string.confirmation_dialog_no),
                    onCancel = { dialog?.dismiss() },
                    okayText = getString(R.string.confirmation_dialog_yes),
                    onOkay = { viewModel.removeAttendee(guest) }
                )
                dialog?.show(supportFragmentManager, "ErrorBSDialog")
            }
        )
        recEventAttendees.adapter = adapter
        viewModel.summaryItems.observe(this, Observer { adapter.setItems(it) })
        // The keys match createIntent.
        bookingDetails = intent?.getParcelableExtra("bookingDetails")
        chargesDetails = intent?.getParcelableExtra<EventBookingPaymentDetails>("chargesDetails")
        bookingDetails?.apply {
            txtEventName.text = eventName
            txtEventLocation.text = eventLocation
            txtEventSchedule.text = eventDate
            txtTotalAttendees.text = getString(R.string.event_booking_summary_selected_attendees, totalAttendees)
        }
        // Tax and discount rows are only ever switched to visible here, when their percentage is
        // above zero. Their texts are set either way.
        chargesDetails?.apply {
            txtBasePrice.text = baseAmountPaid?.formatAmount()
            if (discountPercentage > 0.0){
                lytDiscount.visibility = RelativeLayout.VISIBLE
            }
            if (tax1Percentage > 0.0){
                lytTax1.visibility = RelativeLayout.VISIBLE
            }
            if (tax2Percentage > 0.0){
                lytTax2.visibility = RelativeLayout.VISIBLE
            }
            txtDiscount.text = getString(R.string.event_discount, discountPercentage.formatPercent())
            txtDiscountAmount.text = discount?.formatAmount()
            txtTax1.text = getString(R.string.tax1_percent, tax1Percentage.formatPercent())
            txtTax1Price.text = tax1Amount.formatAmount()
            txtTax2.text  = getString(R.string.tax2_percent, tax2Percentage.formatPercent())
            txtTax2Price.text = tax2Amount.formatAmount()
            txtTotal.text = netAmountPaid?.formatAmount()
        }
        // The view model gets empty defaults rather than null when an extra is missing.
        viewModel.bookingRequest = (bookingDetails ?: EventBookingDetails())
        viewModel.paymentDetails = (chargesDetails ?: EventBookingPaymentDetails())
        totalAmount = chargesDetails?.netAmountPaid
        viewModel.updatePayButtonText(totalAmount ?: 0.0)
        // For example, a net amount of 0.0 or a null one hides both views, and the button text is
        // then built from 0.0.
        if((totalAmount ?: 0.0) <= 0)
        {
            txtBookingAmountTitle.visibility = View.GONE
            lytPayment.visibility = View.GONE
        }
        // These counts pass through as nullable values, unlike the ?: 0 defaults used when
        // booking.
        viewModel.dependentCount = (bookingDetails?.dependentPurchased)
        viewModel.vipCount = (bookingDetails?.nonMemberVIPPurchased)
        viewModel.childCount = (bookingDetails?.nonMemberChildrenPurchased)
        viewModel.adultCount = (bookingDetails?.nonMemberAdultsPurchased)
        selfCount = bookingDetails?.memberPurchased ?: 0
        // Counts every attendee except the member self booking; for example, 1 dependent, 2
        // adults, 0 VIP and 1 child give 4.
        bookingDetails?.apply {
            viewModel.onCountChanged(dependentPurchased + nonMemberAdultsPurchased + nonMemberVIPPurchased + nonMemberChildrenPurchased)
        }
        // With a self booking, the session user is added as a Guest to nonMembers, which is later
        // sent as memberList. Without one, the self row is hidden and the list is pulled up by a
        // 20 px negative top margin, since setMargins takes pixels.
        lytSelf.visibility = if(selfCount > 0){
            viewModel.nonMembers.add(Guest(SessionStore.getSession(context).userId))
            View.VISIBLE
        } else {
            recEventAttendees.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0,-20,0,0)
            }
            View.GONE
        }
        // Passing null makes the duration LaunchConfig.timeout minutes.
        startCountdown(null)
        viewModel.updateSummary()
        viewModel.summaryItems.observe(this, Observer { adapter.setItems(it) })
        viewModel.canBook.observe(this, Observer {
                canBook -> btnProceed.isEnabled = canBook
        })
        viewModel.totalPriceText.observe(this, Observer {
                text ->
            btnProceed.text = text
        })
        // The loading flag swaps the proceed button for the progress bar. Then either an error is
        // shown or the InitiatePayment data is acted on.
        viewModel.bookingResult.observe(this, Observer {
                state ->
            when {
                state.loading -> {
                    btnProceed.visibility = View.GONE
                    progressEventBooking.visibility = View.VISIBLE
                }
                else -> {
                    btnProceed.visibility = View.VISIBLE
                    progressEventBooking.visibility = View.GONE
                }
            }
            val error = state.error
            if (error != null) {
                // Codes 216 to 220 name a category in the sold-out sheet, and 221 to 224 name one
                // in the exceeded sheet. Codes 225, 226, 238 and 2 have their own texts. Any other
                // code goes to error.showError and returns before errorSheet.show.
                val errorSheet = when (error.code) {
                    216 -> ErrorBottomSheet(
                        getString(R.string.event_booking_sold_out),
                        getString(R.string.event_booking_full_msg, getString(R.string.event_details_all)),
                        false
                    )
                    217 -> ErrorBottomSheet(
                        getString(R.string.event_booking_sold_out),
                        getString(R.string.event_booking_full_msg, getString(R.string.event_details_adult)),
                        false
                    )
                    218 -> ErrorBottomSheet(
                        getString(R.string.event_booking_sold_out),
                        getString(R.string.event_booking_full_msg, getString(R.string.event_details_vip)),
                        false
                    )
                    219 -> ErrorBottomSheet(
                        getString(R.string.event_booking_sold_out),
                        getString(R.string.event_booking_full_msg, getString(R.string.event_details_children)),
                        false
                    )
                    220 -> ErrorBottomSheet(
                        getString(R.string.event_booking_sold_out),
                        getString(R.string.event_booking_full_msg, getString(R.string.event_details_depend)),
                        false
                    )
                    221 -> ErrorBottomSheet(
                        getString(R.string.event_booking_exceeded_title),
                        getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_adult)),
                        false
                    )
                    222 -> ErrorBottomSheet(
                        getString(R.string.event_booking_exceeded_title),
                        getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_vip)),
                        false
                    )
                    223 -> ErrorBottomSheet(
                        getString(R.string.event_booking_exceeded_title),
                        getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_depend)),
                        false
                    )
                    224 -> ErrorBottomSheet(
                        getString(R.string.event_booking_exceeded_title),
                        getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_children)),
                        false
                    )
                    225 -> ErrorBottomSheet(getString(R.string.event_booking_failed_selfBooked_title), getString(
                        R.string.event_booking_failed_selfBooked), false)
                    226 -> ErrorBottomSheet(getString(R.string.event_booking_failed_invalid_token_title), getString(
                        R.string.event_booking_failed_invalid_token), false)
                    238 -> {ErrorBottomSheet(getString(R.string.general_error_title), getString(
                        R.string.merchant_not_set), false)
                    }
                    2 -> {ErrorBottomSheet(getString(R.string.general_error_booking_deactivated_title), getString(
                        R.string.general_error_booking_deactivated_desc, SessionStore.getLocationName(context)), false)
                    }
                    else -> {
                        error.showError(this@SummaryActivity.supportFragmentManager, context)
                        return@Observer
                    }
                }
                errorSheet.show(this.supportFragmentManager, "ErrorBSDialog")
            } else {
                (state.data as InitiatePayment?)?.let {
                        response ->
                    // Payment payload
                    paymentReference = response.orderNumber ?: ""
                    // Only an exact 0.0 net amount skips payment. It opens the success screen in a
                    // cleared new task and finishes. Any other amount, including a null one, goes
                    // to PaymentActivity.
                    if (chargesDetails?.netAmountPaid == 0.0) {
                            startActivity(LaunchConfig.intentFactory?.invoke(context, Category.EVENTS, null, getString(R.string.event_booking_successful, bookingDetails?.eventName), paymentReference, null)?.apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                            finish()
                    } else {
                        // Request code 101 is the value onActivityResult checks.
                        startActivityForResult(
                            PaymentActivity.Factory.createIntent(
                                context,
                                response.requestUrl,
                                response.redirectUrl
                            ), 101
                        )
                    }
                }
            }
        })
        // Any state that is not loading dismisses the current sheet and finishes the activity, so
        // every non-loading emission closes the screen.
        viewModel.bookingState.observe(this, Observer {
            when{
                it.loading -> {
                    dialog?.showLoading()
                }
                else -> {
                    dialog?.dismiss()
                    finish()
                }
            }
        })
        // Adults, VIPs and children go together into guestList as ServerNonMemberUser. Dependents
        // go separately as ServerUserObject, and nonMembers, which may hold the session user,
        // become memberList.
        btnProceed.setOnClickListener {
            val attendees = ArrayList<ServerNonMemberUser>()
            attendees.addAll(viewModel.adultAttendees.map { ServerNonMemberUser(it) })
            attendees.addAll(viewModel.vipAttendees.map { ServerNonMemberUser(it) })
            attendees.addAll(viewModel.childAttendees.map { ServerNonMemberUser(it) })
            // The net amount is rounded to two places with HALF_UP, so 10.456 is sent as 10.46.
            // The token comes from LaunchConfig.accountName, which the paymentResult observer
            // overwrites, and missing values fall back to "", 0 or 0.0.
            viewModel.book(
                BookingEvent(
                    netAmountPaid = BigDecimal(chargesDetails?.netAmountPaid ?: 0.0).setScale(2, RoundingMode.HALF_UP).toDouble(),
                    eventId = bookingDetails?.eventId ?: 0,
                    nonMemberAdultsPurchased = bookingDetails?.nonMemberAdultsPurchased ?: 0,
                    nonMemberChildrenPurchased = bookingDetails?.nonMemberChildrenPurchased ?: 0,
                    nonMemberVIPPurchased = bookingDetails?.nonMemberVIPPurchased ?: 0,
                    dependentPurchased = bookingDetails?.dependentPurchased ?: 0,
                    memberPurchased = selfCount,
                    totalTaxPaid = chargesDetails?.totalTaxPaid ?: 0.0,
                    // Without a base amount the discount is sent as a negative value
                    baseAmountPaid = (chargesDetails?.baseAmountPaid ?: 0.0) - (chargesDetails?.discount ?: 0.0),
                    guestList = attendees,
                    dependentList = viewModel.dependentAttendees.map { ServerUserObject(it) },
                    memberList = viewModel.nonMembers.map { ServerUserObject(it) },
                    token = LaunchConfig.accountName ?: "",
                    locationId = SessionStore.getLocationId(context) ?: 0
                )
            )
        }

        // Loading shows the spinner on the current sheet. An error dismisses that sheet and maps
        // codes as bookingResult does, but without 226 and 238 and with the flags true, false. A
        // token response renews the session.
        viewModel.paymentResult.observe(this, Observer {
            state ->
            if(state.loading) dialog?.showLoading()
            val error = state.error
            if (error != null) {
                dialog?.dismiss()
                val errorSheet = when (error.code) {
                    216 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_sold_out),
                            getString(R.string.event_booking_full_msg, getString(R.string.event_details_all)),
                            true,
                            false
                        )
                    }
                    217 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_sold_out),
                            getString(R.string.event_booking_full_msg, getString(R.string.event_details_adult)),
                            true,
                            false
                        )
                    }
                    218 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_sold_out),
                            getString(R.string.event_booking_full_msg, getString(R.string.event_details_vip)),
                            true,
                            false
                        )
                    }
                    219 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_sold_out),
                            getString(R.string.event_booking_full_msg, getString(R.string.event_details_children)),
                            true,
                            false
                        )
                    }
                    220 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_sold_out),
                            getString(R.string.event_booking_full_msg, getString(R.string.event_details_depend)),
                            true,
                            false
                        )
                    }
                    221 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_exceeded_title),
                            getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_adult)),
                            true,
                            false
                        )
                    }
                    222 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_exceeded_title),
                            getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_vip)),
                            true,
                            false
                        )
                    }
                    223 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_exceeded_title),
                            getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_depend)),
                            true,
                            false
                        )
                    }
                    224 -> {
                        ErrorBottomSheet(
                            getString(R.string.event_booking_exceeded_title),
                            getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_children)),
                            true,
                            false
                        )
                    }
                    225 -> {
                        ErrorBottomSheet(getString(R.string.event_booking_failed_selfBooked_title), getString(
                            R.string.event_booking_failed_selfBooked), true, false)
                    }
                    2 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_booking_deactivated_title),
                            getString(
                                R.string.general_error_booking_deactivated_desc,
                                SessionStore.getLocationName(context)
                            ), true, false
                        )
                    }
                    else ->{
                        // Only the unauthorized code goes to showError and returns; every other
                        // unmapped code gets a generic sheet built from the error's own title and
                        // message.
                        if (error.code == ErrorCode.UNAUTHORIZED.value){
                            error.showError(this@SummaryActivity.supportFragmentManager, context)
                            return@Observer
                        }
                        ErrorBottomSheet(
                            error.getErrorTitle(context), error.getErrorMessage(
                                context
                            ), true, false
                        )
                    }
                }
                errorSheet.show(this.supportFragmentManager, "ErrorBSDialog")
            } else {
                (state.data as TokenObject?)?.let {
                    response ->
                    LaunchConfig.accountName = response.token
                    LaunchConfig.timeout = response.tokenExpiryMinutes ?: 0L
                    BookingEvent(token = response.token)
                    // Cancelling before the restart keeps two timers from both reaching onFinish.
                    timer.cancel()
                    // It uses chargesDetails.tokenExpiredTime in minutes when present. Otherwise
                    // null makes startCountdown use the LaunchConfig.timeout just stored; for
                    // example, 15 minutes gives 900000 ms.
                    startCountdown(chargesDetails?.tokenExpiredTime?.let { TimeUnit.MINUTES.toMillis(it) })
                    dialog?.dismiss()
                }
            }
        })
    }

    /**
     * The toolbar home button goes through the same invalidate confirmation as the back key, and
     * the super result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null argument means LaunchConfig.timeout minutes, so a timeout of 10 gives 600000 ms.
     * Ticks run every second and record the time left. On finish, any open sheet is dismissed and
     * a timeout sheet replaces it: cancel calls invalidateBooking() with no arguments, and okay
     * calls invalidateBooking(bookingDetails, true).
     */
    fun startCountdown(timeRemaining: Long?) {
        timer = object : CountDownTimer(timeRemaining ?: TimeUnit.MINUTES.toMillis(LaunchConfig.timeout), 1000) {
            override fun onFinish() {
                dialog?.dismiss()

                dialog = ErrorBottomSheet(
                    getString(R.string.confirmation_dialog_time_out_title),
                    getString(R.string.invalidate_booking_timeout),
                    false,
                    false,
                    true,
                    cancelText = getString(R.string.confirmation_dialog_cancel),
                    onCancel = { viewModel.invalidateBooking() },
                    okayText = getString(R.string.confirmation_dialog_yes),
                    onOkay = {
                        viewModel.invalidateBooking(bookingDetails, true)
                    }
                )
                dialog?.show(this@SummaryActivity.supportFragmentManager, "ErrorBSDialog")
            }

            override fun onTick(millisUntilFinished: Long) {
                this@SummaryActivity.timeRemaining = millisUntilFinished
            }

        }
        timer.start()
    }

    /**
     * Only request code 101 from PaymentActivity is handled. RESULT_OK with isSuccess true opens
     * the success screen with the transaction id and finishes. False shows a failure sheet using
     * the returned message or the cancelled text. isSuccess is null only when data is null,
     * because getBooleanExtra defaults to false, and that case returns silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                val isSuccess = data?.getBooleanExtra("isSuccess", false)
                val errorMessage = data?.getStringExtra("errorMessage")
                val transactionId = data?.getStringExtra("transactionId")
                if (isSuccess == true) {
                    startActivity(LaunchConfig.intentFactory?.invoke(context, Category.EVENTS, null, getString(R.string.event_booking_successful, bookingDetails?.eventName), paymentReference, transactionId)?.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                    finish()
                    return
                } else if (isSuccess == false) {
                    dialog = ErrorBottomSheet(
                        getString(R.string.payment_failed),
                        errorMessage ?: getString(R.string.payment_failed_user_cancelled),
                        false
                    )
                } else {
                    return
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                dialog = ErrorBottomSheet(
                    getString(R.string.payment_failed),
                    getString(R.string.payment_failed_user_cancelled),
                    false
                )
            } else {
                return
            }
            // The failure sheet overwrites dialog without dismissing the previous one.
            dialog?.show(this.supportFragmentManager, "ErrorBSDialog")
        }
    }

    /**
     * Stops the countdown while the screen is hidden and stamps the moment so onResume can deduct
     * the pause.
     */
    override fun onPause() {
        super.onPause()
        timer.cancel()
        timeRemainingTimeStamp = Date().time
    }

    /**
     * For example, with 120000 ms left and a 30000 ms pause, the timer restarts at 90000. A 200000
     * ms pause clamps to 0, so the timer finishes right away and shows the timeout sheet.
     */
    override fun onResume() {
        super.onResume()
        timeRemainingTimeStamp?.let {
            startCountdown(max(timeRemaining - (Date().time - it), 0L))
        }
    }

    companion object {
        /** The screen's view model, for the sheet actions in ralberen.booking6. */
        @JvmStatic fun getViewModel(activity: SummaryActivity) = activity.viewModel

        /**
         * Packs both parcelables under the keys onCreate reads back.
         */
        fun createIntent(context: Context, bookingDetails: EventBookingDetails, bookingCharges: EventBookingPaymentDetails): Intent {
            return Intent(context, SummaryActivity::class.java).apply {
                putExtra("bookingDetails", bookingDetails)
                putExtra("chargesDetails", bookingCharges)
            }
        }
    }
}
