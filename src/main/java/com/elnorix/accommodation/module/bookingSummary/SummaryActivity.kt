/*
 * Displays a booking handed over in the launching Intent, collects the people who will stay,
 * submits the booking and then either confirms it at once or hands off to PaymentActivity. Data
 * flows one way through BookingViewModel: the screen fills its labels from viewModel.booking,
 * writes guest choices back through the setters, and reacts to the guests, proceedState,
 * paymentState and cancelState LiveData. A CountDownTimer runs alongside from onCreate; onPause
 * stops it and onResume rebuilds it from the time left. Several flows share the single errorDialog
 * field, so a newer dialog replaces the one the field points at and later showProgress or dismiss
 * calls act on that newer one.
 */
package com.elnorix.accommodation.module.bookingSummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.payment.module.PaymentActivity
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.android.synthetic.main.summary_activity.*
import ralberen.accommodation2.AddGuestBottomSheet
import ralberen.accommodation2.BookingViewModel
import ralberen.accommodation2.GuestAdapter
import ralberen.api3.ErrorCode
import ralberen.booking7.BookingObject
import ralberen.booking7.GuestUser
import ralberen.booking7.ServerUser
import ralberen.config.Category
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.ids2.R
import ralberen.model.Guest
import ralberen.model.InitiatePayment
import ralberen.prefs.SessionStore
import ralberen.utils.errorMessage
import ralberen.utils.errorTitle
import ralberen.utils.formatAmount
import ralberen.utils.formatApiDate
import ralberen.utils.formatDisplayDate
import ralberen.utils.formatPercent
import ralberen.utils.formatTime
import ralberen.utils.showApiError

// Shows the booking summary, lets the user add guests and starts the payment.
class SummaryActivity : AppCompatActivity() {

    lateinit var viewModel: BookingViewModel
    private lateinit var adapter: GuestAdapter
    private lateinit var timer : CountDownTimer
    /**
     * Updated on every tick and set to 0 when the timer finishes; onResume only restarts the
     * countdown while this is above 0, so a timed-out booking never gets a fresh timer.
     */
    private var remainingMillis = 5L
    private var paymentReference = ""
    /**
     * Shared by back-press, guest removal, timeout and payment-failure dialogs; the paymentState
     * and cancelState observers show progress on or dismiss whichever of these it currently holds.
     */
    private var errorDialog : ErrorBottomSheet? = null
    /**
     * Stays null until the first onPause, which keeps the onResume that follows onCreate from
     * starting a second timer on top of the one onCreate started.
     */
    private var pausedAt: Long? = null
    /**
     * Holds this activity so the observer and dialog lambdas can pass it to resource lookups and
     * intent builders.
     */
    lateinit var context: Context

    override fun onBackPressed() {
        // Closes any dialog already open before the field is overwritten, so it is not left on
        // screen with no reference to it.
        errorDialog?.dismiss()
        val title = getString(R.string.confirmation_dialog_invalidate_title)
        val des = getString(R.string.invalidate_booking_confirmation)
        val okText = getString(R.string.confirmation_dialog_ok)
        val cancelText = getString(R.string.confirmation_dialog_cancel)
        // The buttons are swapped: the positive button carries the cancel text and only dismisses,
        // while the negative button carries the OK text and releases the lock through the
        // ViewModel.
        errorDialog = ErrorBottomSheet(
            title = title,
            des = des,
            dialogNow = false,
            negativeEnabled = true,showHardGraphic = true, positiveText = cancelText, negativeText = okText,
            positiveListener = {errorDialog?.dismiss()},
            negativeListener = {viewModel.releaseLock()}
        )
        errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
    }

    companion object {

        /**
         * The "BookingDetails" key must match the one onCreate reads back with getParcelableExtra.
         */
        fun createIntent(context: Context, bookingObject: BookingObject): Intent {
            val intent = Intent(context, SummaryActivity::class.java)
            intent.putExtra("BookingDetails", bookingObject)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BookingViewModel::class.java)


        setContentView(R.layout.summary_activity)
        context = this

        val toolbar : Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        val booking = intent.getParcelableExtra<BookingObject>("BookingDetails")
        // The booking is passed to the ViewModel on every onCreate, so the rest of the screen
        // reads it from viewModel.booking, not from the Intent.
        viewModel.setBooking(booking)
        recGuestsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Ask before removing a guest from the booking
        val removeGuest : ((Guest) -> Unit) = { guest ->
            val title = getString(R.string.accommodation_remove_guest_title)
            val des = getString(R.string.accommodation_remove_guest_desc)
            val positive = getString(R.string.confirmation_dialog_no)
            val negative = getString(R.string.confirmation_dialog_yes)
            errorDialog = ErrorBottomSheet(title = title, des = des, dialogNow = false, showHardGraphic = true, positiveText = positive, negativeText = negative,  positiveListener = { errorDialog?.dismiss() }, negativeListener = { viewModel.removeGuest(guest); updateGuestControls() } )
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
        }
        // "No" is the positive button and only dismisses; "Yes" removes the guest and calls
        // updateGuestControls so the add link and proceed button follow the new head count.
        adapter = GuestAdapter(removeGuest)
        recGuestsList.adapter = adapter

        val booking1=viewModel.booking
        // A null discount counts as 0 and hides the row; likewise a null fee structure or tax
        // percent hides that tax row, so a tax of 5.0 shows and 0.0 hides.
        lytDiscount.visibility = if(booking1.discount ?: 0.0 > 0) View.VISIBLE else View.GONE
        lytTax1.visibility = if((booking1.feeStructure?.tax1Percent ?: 0.0) > 0.0) View.VISIBLE else View.GONE
        lytTax2.visibility = if((booking1.feeStructure?.tax2Percent ?: 0.0)  > 0.0) View.VISIBLE else View.GONE
        txtSelectedDates.text = getString(R.string.booking_accommodation_schedule,booking1.startDate?.formatDisplayDate(),booking1.endDate?.formatDisplayDate())
        txtFacilityDetails.text = String.format("%s, %s",booking1.facility?.name, booking1.feeStructure?.name)
        txtRooms.text = getString(R.string.summary_room_count, booking1.unitCount)
        txtGuests.text = getString(R.string.summary_guest_count, booking1.guestCount)
        txtBasePrice.text = booking1.baseAmount?.formatAmount()
        txtDiscount.text = getString(R.string.summary_discount, booking1.feeStructure?.discountPercent?.formatPercent())
        txtTax1.text = getString(R.string.tax1_percent, booking1.feeStructure?.tax1Percent?.formatPercent())
        txtTax2.text = getString(R.string.tax2_percent, booking1.feeStructure?.tax2Percent?.formatPercent())

        txtDiscountPrice.text = booking1.discount?.formatAmount()
        txtTax1Price.text = booking1.tax1Amount?.formatAmount()
        txtTax2Price.text = booking1.tax2Amount?.formatAmount()
        txtTotal.text = booking1.totalAmount?.formatAmount()

        //Start Countdown timer
        startCountdown()

        //Add Guest List
        txtAddGuest.setOnClickListener {
            // The first entry of memberList is offered as the user's own entry, and maxGuests
            // falls back to 0 when the booking has no guest count.
            val addBottomSheet : AddGuestBottomSheet = AddGuestBottomSheet(selfUser =  viewModel.memberList?.firstOrNull(), dependantList = viewModel.dependentList, guestList = viewModel.guestList, maxGuests =viewModel.booking.guestCount?:0,
                addCompleteCallback =  {member,dependantList,guestList ->
                    viewModel.setMemberList(member?.let { arrayListOf(it) })
                    viewModel.setDependentList(dependantList)
                    viewModel.setGuestList(guestList)
                    updateGuestControls()
                }
                )
            addBottomSheet.show(supportFragmentManager, "AddUserBottomSheet")
        }

        // The label is set only here: a total of 0.0 or a null total shows the confirm text, while
        // 250.0 shows the pay text with the formatted amount.
        var total = viewModel.booking.totalAmount?:0.0
        btnProceed.text = (if(total > 0.0) getString(R.string.summary_proceed_to_pay,total.formatAmount())  else getString(R.string.acco_confirm_booking))
        btnProceed.setOnClickListener {
            val booking = viewModel.booking
            // LaunchConfig.accountName is replaced when paymentState delivers a new token, so a
            // later tap submits with that newer token.
            booking.token = LaunchConfig.accountName
            booking.guestList = viewModel.guestList.map { GuestUser(it.firstName,it.lastName,it.mobileNumber,it.emailId) }
            // memberCount becomes 0 when memberList is null, while the other two counts are always
            // the sizes of their lists.
            booking.memberList = viewModel.memberList?.map {   ServerUser(it) }
            booking.dependentList = viewModel.dependentList.map {   ServerUser(it) }
            booking.dependentCount = viewModel.dependentList.size
            booking.nonMemberCount  = viewModel.guestList.size
            booking.memberCount = viewModel.memberList?.size ?: 0

            // Both ends use the facility's morning slot times: the start date joins the slot start
            // time and the end date the slot end time, separated by a space.
            val startDate = formatApiDate(booking.startDate) + " "+formatTime(booking.facility?.morningSlotStartTime)
            booking.serverStartDate = startDate
            val endDate = formatApiDate(booking.endDate) + " "+formatTime(booking.facility?.morningSlotEndTime)
            booking.serverEndDate =  endDate
             viewModel.submitBooking(booking)
        }

        // observe changes on Guest list
        viewModel.guests.observe(this, {
            // An empty or null list hides the RecyclerView; the adapter is still given the list
            // and fully redrawn.
            recGuestsList.visibility = if(it.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.guests = it
            adapter.notifyDataSetChanged()
        })

        // Observe submit booking
        viewModel.proceedState.observe(this, Observer {

            // The inline error text is hidden on every emission; errors from this flow appear only
            // as bottom sheets.
            txtError.visibility = View.GONE

            //loading
            if (it.loading) {
                // The spinner and the proceed button swap places while loading, which also blocks
                // repeat taps during a submit.
                progressProceed.visibility = View.VISIBLE
                btnProceed.visibility = View.GONE
            } else {
                progressProceed.visibility = View.GONE
                btnProceed.visibility = View.VISIBLE
            }

            val error = it.error
            if (error != null) {
                // This local shadows the errorDialog field, so sheets shown in this branch are not
                // reached by the field's later dismiss or showProgress calls.
                var errorDialog : ErrorBottomSheet
                // Each listed code gets its own title and message resources, and 225 prefers the
                // server's message; any other code is handed to showApiError and the observer
                // returns so no second sheet is shown.
                when(error.code) {
                    2 ->{
                        var title = getString(R.string.general_error_booking_deactivated_title)
                        var message = getString(R.string.general_error_booking_deactivated_desc, SessionStore.AccountLogout.getLocationName(context))
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = false)

                    }
                    238 -> {
                        val title = getString(R.string.general_error_title)
                        val message = getString(R.string.merchant_not_set)
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = false)
                    }
                    226 -> {
                        val title = getString(R.string.general_error_title)
                        val message = "Invalid Token"
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = false)
                    }
                    216 -> {
                        var title = getString(R.string.error_booking_full)
                        val message = getString(R.string.accommodation_booking_validate_error_full)
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = false)
                    }
                    225 -> {
                        var title = getString(R.string.error_already_booked)
                        val message = error.message ?: getString(R.string.accommodation_booking_validate_error_already_book)
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = false)
                    }
                    else -> {
                        error.showApiError(supportFragmentManager, context)
                        return@Observer
                    }
                }
                errorDialog.show(supportFragmentManager, "ErrorBSDialog")
            } else {
                //response
                val result = it.data
                if (result != null) {

                     // A missing order number is kept as an empty string; paymentReference is
                     // later passed to the success screen by onActivityResult.
                     paymentReference = (result as InitiatePayment).orderNumber ?: ""

                     // The check is exact equality, so a null total takes the payment branch even
                     // though the button label treats null as zero.
                     if (viewModel.booking.totalAmount == 0.0) {
                         val message = getString(R.string.booking_success, viewModel.booking.facility?.name)
                         val intent = LaunchConfig.getIntentFactory()?.invoke(context, Category.ACCOMMODATION, null, message, paymentReference, null)
                         // Clearing the task means back from the success screen cannot return to
                         // this summary or earlier booking screens.
                         intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                         startActivity(intent)
                         finish()
                     }
                     else {
                         val intent = PaymentActivity.createIntent(context, result.requestUrl, result.redirectUrl)
                         // Request code 101 is the only one onActivityResult handles.
                         startActivityForResult(intent,101)
                     }
                }
            }
        })

        // Loading shows a spinner on whatever sheet the field holds; errors dismiss it and show a
        // new sheet with dialogNow true and the negative button off.
        viewModel.paymentState.observe(this, {
            if (it.loading) {
                errorDialog?.showProgress()
            }
            val error = it.error
            if (error != null) {
                errorDialog?.dismiss()
                val title : String
                val message : String
                val errorDialog : ErrorBottomSheet
                when(error.code) {
                    216 -> {
                        title = getString(R.string.error_booking_full)
                        message = getString(R.string.accommodation_booking_validate_error_full)
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = true, negativeEnabled = false)
                    }
                    225 -> {
                        title = getString(R.string.error_already_booked)
                        message = error.message ?: getString(R.string.accommodation_booking_validate_error_already_book)
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = true, negativeEnabled = false)
                    }

                    2 -> {
                        title = getString(R.string.general_error_booking_deactivated_title)
                        message = getString(R.string.general_error_booking_deactivated_desc, SessionStore.AccountLogout.getLocationName(context))
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = true, negativeEnabled = false)

                    }

                    // Unauthorized errors go to the shared handler and the observer returns before
                    // the sheet below is shown.
                    ErrorCode.UNAUTHORIZED.value -> {
                        error.showApiError(supportFragmentManager, context)
                        return@observe
                    }

                    else -> {
                        title = error.errorTitle(context)
                        message = error.errorMessage(context)
                        errorDialog = ErrorBottomSheet(title = title, des = message, dialogNow = true, negativeEnabled = false)
                    }

                }
                errorDialog.show(supportFragmentManager, "ErrorBSDialog")
            }
                else {
                val result = it.data
                if (result != null) {
                    // The new token is stored both globally and on the booking, and the timeout
                    // falls back to 0 minutes when no expiry comes back.
                    LaunchConfig.accountName = result.token
                    LaunchConfig.timeout = result.tokenExpiryMinutes?:0L
                    viewModel.booking.token = result.token
                    // The old timer must be cancelled first because startCountdown overwrites the
                    // field, which would leave the old timer running unreachable.
                    timer.cancel()
                    // An expiry of 10 minutes restarts the countdown at 600000 ms; a null expiry
                    // passes null, so the timer uses LaunchConfig.timeout, just set to 0, and
                    // finishes at once.
                    startCountdown(result.tokenExpiryMinutes?.let { it1 ->
                        TimeUnit.MINUTES.toMillis(
                            it1
                        )
                    })
                    errorDialog?.dismiss()
                }
            }

        })

        // Any non-loading emission, success or error alike, dismisses the sheet and closes the
        // screen.
        viewModel.cancelState.observe(this, {
            if (it.loading) {
                errorDialog?.showProgress()
            }
            else  {
                errorDialog?.dismiss()
                this.finish()
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar up arrow goes through the same release-lock confirmation as the back
            // button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    // Start countdown timer
    private fun startCountdown(time: Long? = null) {
        // With no argument the duration is LaunchConfig.timeout in minutes, e.g. 15 gives 900000
        // ms, ticking once per second.
        timer = object : CountDownTimer(time ?: TimeUnit.MINUTES.toMillis(LaunchConfig.timeout), 1000) {
            override fun onFinish() {
                remainingMillis = 0L
                errorDialog?.dismiss()
                val title = getString(R.string.confirmation_dialog_time_out_title)
                val des = getString(R.string.invalidate_booking_timeout)
                val positive = getString(R.string.confirmation_dialog_cancel)
                val negative = getString(R.string.confirmation_dialog_yes)
                // The sheet closes only through its buttons: the cancel-labelled positive button
                // calls releaseLock() and the yes-labelled negative button calls
                // releaseLock(true).
                errorDialog = ErrorBottomSheet(
                    title = title,
                    des = des,
                    dialogNow = false,
                    negativeEnabled = false, showHardGraphic = true, positiveText = positive, negativeText = negative,
                    positiveListener = {viewModel.releaseLock()},
                    negativeListener = {
                        viewModel.booking
                        viewModel.releaseLock(true)
                    })
                errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Saved so onResume can work out how much time was left when the screen was
                // paused.
                remainingMillis = millisUntilFinished
            }

        }
        timer.start()
    }

    // intercept payment result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 101 are handled, and only OK and CANCELED result codes
        // lead anywhere.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val isPaymentSuccess = data?.getBooleanExtra("isSuccess",false)
            val errorMessage = data?.getStringExtra("errorMessage")
            val transactionId = data?.getStringExtra("transactionId")
            // isPaymentSuccess is null only when data is null. In that case the null branch runs
            // and no dialog is shown.
            when(isPaymentSuccess) {
                null -> {}
                true -> {
                    val message = getString(R.string.booking_success, viewModel.booking.facility?.name)
                    // Unlike the zero-total path, the transaction id from the payment screen is
                    // passed to the success screen along with paymentReference.
                    val intent = LaunchConfig.getIntentFactory()?.invoke(context, Category.ACCOMMODATION, null, message, paymentReference, transactionId)
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
                false -> {
                    val title = getString(R.string.payment_failed)
                    // With no error message from the payment screen, the user-cancelled text is
                    // shown.
                    val des = errorMessage ?:  getString(R.string.payment_failed_user_cancelled)
                    errorDialog = ErrorBottomSheet(
                        title = title, des = des,  dialogNow = false)
                    errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
                }
            }
        }
        else if (requestCode == 101 && resultCode == RESULT_CANCELED) {
            // A cancelled payment shows the same user-cancelled message as a failed result that
            // has no error message.
            val title = getString(R.string.payment_failed)
            val des = getString(R.string.payment_failed_user_cancelled)
            errorDialog = ErrorBottomSheet(
                title = title, des = des,  dialogNow = false)
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped rather than left running while the screen is hidden; the wall-clock
        // pause time lets onResume subtract the time spent away.
        timer.cancel()
        pausedAt = Date().time
    }

    override fun onResume() {
        super.onResume()
        pausedAt?.takeIf { remainingMillis > 0L }?.let {
            // With 120000 ms left and 30000 ms away, the timer restarts at 90000 ms; after 200000
            // ms away, max clamps it to 0 and the timer finishes straight away.
            startCountdown(max(remainingMillis - (Date().time - it),0L))
        }
    }

    private fun updateGuestControls() {
        // Totals are recalculated first so the comparison below uses the current guest lists.
        viewModel.recalculate()
        // Proceed is enabled only when the chosen people exactly match the booked guest count; for
        // example, a count of 3 with 2 chosen keeps the add link visible and proceed disabled, and
        // a null count keeps it disabled.
        if (viewModel.booking.guestCount == null || viewModel.booking.guestCount != viewModel.totalGuests) {
            txtAddGuest.visibility = View.VISIBLE
            btnProceed.isEnabled = false
        }
        else {
            txtAddGuest.visibility = View.GONE
            btnProceed.isEnabled = true
        }
        // The list shows whenever at least one person is chosen, whether the count matches or not.
        recGuestsList.visibility = if (viewModel.totalGuests > 0) View.VISIBLE else View.GONE
    }



}
