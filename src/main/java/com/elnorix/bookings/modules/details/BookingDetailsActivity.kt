/*
 * Shows one booking loaded by id and lets the user cancel it. onCreate reads the extras built by
 * createIntent, asks the view model for the details and observes two results: the details result
 * picks the detail object that matches the booking type and binds it through bindBookingInfo,
 * bindBookingDetails and showAttendees, while the cancel result updates the status and cancel
 * button. The cancel button opens a confirmation sheet whose confirm action calls
 * viewModel.cancelBooking, and after a successful cancel the details are fetched again. Leaving
 * through back or the toolbar home arrow returns whether a cancel succeeded.
 */
package com.elnorix.bookings.modules.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import ralberen.api3.ApiResult
import ralberen.booking2.ActivityDetailBase
import ralberen.booking2.BookingDetails
import ralberen.booking2.MyBookingDetails
import ralberen.booking2.Participant
import ralberen.booking4.BookedUserAdapter
import ralberen.booking4.BookingDetailsViewModel
import ralberen.config.BookingType
import ralberen.contact.ErrorBottomSheet
import ralberen.prefs.SessionStore
import ralberen.resources2.BookingDrawables
import ralberen.resources2.BookingLayouts
import ralberen.resources2.BookingStrings
import ralberen.resources2.IdResources
import ralberen.utils.DateUtils2
import ralberen.utils.DateUtils2.formatPrice

/**
 * Screen state lives in the fields below and the views, while the view model holds the loaded and
 * cancel results.
 */
class BookingDetailsActivity : AppCompatActivity() {

    private lateinit var viewModel: BookingDetailsViewModel
    /**
     * Stays null only until onCreate runs, which falls back to ALL when the extra is missing.
     */
    private var bookingType: BookingType? = null
    /**
     * The facility type id from the intent, or -1 when absent; bindBookingInfo and
     * bindBookingDetails pass it to the detail object, and the banquet check compares it with 2.
     */
    private var facilityTypeId = -1
    /**
     * Holds the cancel confirmation sheet so that the cancel result observer can dismiss it; it is
     * only assigned once the cancel button is clicked.
     */
    private lateinit var errorDialog: ErrorBottomSheet
    private lateinit var context: Context
    /**
     * Set to true only after a cancel request succeeds, and sent back to the caller in
     * onBackPressed.
     */
    private var cancelled = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BookingLayouts.booking_details_activity)
        // Getting the view model through the provider scopes it to this activity.
        viewModel = ViewModelProviders.of(this).get(BookingDetailsViewModel::class.java)
        context = this

        setSupportActionBar(findViewById(IdResources.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(BookingDrawables.general_back_arrow)
        // A missing bookingType extra becomes ALL, which the details observer treats as an error.
        bookingType = intent.getParcelableExtra("bookingType") ?: BookingType.ALL
        // A missing id is passed on as -1; the same extra is read again when the details are
        // reloaded after a cancel.
        val bookingId = intent.getIntExtra("bookingId", -1)
        viewModel.getBookingDetails(bookingId)
        // The binding methods that read facilityTypeId run from LiveData callbacks, which are not
        // delivered before the activity starts, so this value is set by then.
        facilityTypeId = intent.getIntExtra("facilityTypeId", -1)

        // While loading, the details layout is hidden behind the progress bar, and a non-loading
        // result shows the layout again even when it carries an error.
        viewModel.bookingDetails.observe(this, Observer { response: ApiResult<MyBookingDetails> ->
            if (response.loading) {
                findViewById<LinearLayout>(IdResources.lLytDetails).isVisible = false
                findViewById<ProgressBar>(IdResources.progressBookingDetails).isVisible = true
            } else {
                findViewById<LinearLayout>(IdResources.lLytDetails).isVisible = true
                findViewById<ProgressBar>(IdResources.progressBookingDetails).isVisible = false
            }
            // An error is shown and nothing is bound; without an error, a null data value also
            // binds nothing.
            response.error?.let {
                DateUtils2.showError(it, supportFragmentManager, context = context)
            } ?: run {
                val data = response.data
                data?.let {
                    // a missing or ALL booking type cannot be shown
                    val error = when (bookingType) {
                        BookingType.ALL -> true
                        BookingType.FACILITY -> {
                            bindBookingInfo(it.facilityDetail)
                            bindBookingDetails(it.bookingDetail, it.facilityDetail)
                            false
                        }
                        BookingType.NON_GOLF_ACTIVITY -> {
                            bindBookingInfo(it.activityDetail)
                            bindBookingDetails(it.bookingDetail, it.activityDetail)
                            false
                        }
                        BookingType.GOLF -> {
                            bindBookingInfo(it.golfCourseDetail)
                            bindBookingDetails(it.bookingDetail, it.golfCourseDetail)
                            false
                        }
                        BookingType.EVENT -> {
                            bindBookingInfo(it.eventDetail)
                            bindBookingDetails(it.bookingDetail, it.eventDetail)
                            false
                        }
                        null -> true
                        else -> false
                    }

                    // The error sheet does not stop binding, because the attendee list below is
                    // still filled.
                    if (error) {
                        ErrorBottomSheet(getString(BookingStrings.general_error_title),
                                getString(BookingStrings.booking_type_not_found),
                                isDone = true)
                                .show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // Attendees are shown without their status on this screen.
                    showAttendees(it.participantList, false)
                }
            }
        })

        // While the cancel request runs, the progress indicator replaces the cancel button.
        viewModel.cancelBookingResult.observe(this, Observer { response: ApiResult<*> ->

            if (response.loading) {
                findViewById<ProgressBar>(IdResources.progressCancelBooking).isVisible = true
                findViewById<MaterialButton>(IdResources.btnCancelBooking).isVisible = false
            } else {
                findViewById<ProgressBar>(IdResources.progressCancelBooking).isVisible = false
                findViewById<MaterialButton>(IdResources.btnCancelBooking).isVisible = true
            }
            // Any error first closes the confirmation sheet if it was ever created; the
            // isInitialized check avoids reading the lateinit field before the first click.
            response.error?.let {
                if (::errorDialog.isInitialized) errorDialog.dismiss()
                when (it.code) {
                    // For 235 and 237 the button stays hidden and the status text switches to the
                    // cancelled description, so the user cannot retry.
                    235 -> {
                        // Booking time exceeded
                        findViewById<MaterialButton>(IdResources.btnCancelBooking).isVisible = false
                        (findViewById<TextView>(IdResources.txtStatus)).text =
                                getString(BookingStrings.booking_cancel_success_desc)
                        val bottomSheet = ErrorBottomSheet(getString(BookingStrings.booking_cancel_success_title),
                                getString(BookingStrings.booking_cancel_request_already_time_exceeded),
                                isDone = false)
                        bottomSheet.show(supportFragmentManager, "ErrorBSDialog")
                    }
                    237 -> {
                        // Booking already canceled
                        findViewById<MaterialButton>(IdResources.btnCancelBooking).isVisible = false
                        (findViewById<TextView>(IdResources.txtStatus)).text =
                                getString(BookingStrings.booking_cancel_success_desc)
                        val bottomSheet2 = ErrorBottomSheet(getString(BookingStrings.booking_cancel_request_title),
                                getString(BookingStrings.booking_cancel_request_already_canceled),
                                isDone = false)
                        bottomSheet2.show(supportFragmentManager, "ErrorBSDialog")
                    }
                    else -> {
                        // Other errors put the button back so the user can try again.
                        findViewById<MaterialButton>(IdResources.btnCancelBooking).isVisible = true
                        DateUtils2.showError(it, supportFragmentManager, context = context)
                    }
                }
            } ?: run {
                // A loading result has no error and would otherwise land here and be taken as a
                // success.
                if (response.loading) return@run
                if (::errorDialog.isInitialized) errorDialog.dismiss()
                cancelled = true
                findViewById<MaterialButton>(IdResources.btnCancelBooking).isVisible = false
                // Reloads the details so the status, prices and cancel button reflect the
                // cancellation.
                viewModel.getBookingDetails(intent.getIntExtra("bookingId", -1))
            }
        })
    }
    /**
     * Both the title and the list are hidden when the list is empty.
     */
    private fun showAttendees(attendees: List<Participant>, showStatus: Boolean) {

        if (attendees.isEmpty()) {
            findViewById<TextView>(IdResources.txtAttendeesTitle).visibility = View.GONE
            findViewById<RecyclerView>(IdResources.recAttendees).visibility = View.GONE
        } else {
            findViewById<TextView>(IdResources.txtAttendeesTitle).visibility = View.VISIBLE
            findViewById<RecyclerView>(IdResources.recAttendees).visibility = View.VISIBLE
        }
        with(findViewById<RecyclerView>(IdResources.recAttendees)) {
            layoutManager = LinearLayoutManager(context)
            // A new adapter is created on every call, so each reload replaces the whole list.
            adapter = BookedUserAdapter(showStatus)
            (adapter as? BookedUserAdapter)?.let {
                it.items = attendees
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds prices, QR code, ids, status text and the cancel button; it runs on each details
     * result, so every view it touches is set again on reload.
     */
    private fun bindBookingDetails(bookingDetails: BookingDetails, details: ActivityDetailBase) {

        // A null paid amount counts as 0.0, which hides the payment section and its title.
        val paidAmount = bookingDetails.baseAmountPaid?:0.0
        if (paidAmount > 0.0) {
            findViewById<LinearLayout>(IdResources.lytPayment).isVisible = true
            findViewById<TextView>(IdResources.txtBookingAmountTitle).isVisible = true
        } else {
            findViewById<LinearLayout>(IdResources.lytPayment).isVisible = false
            findViewById<TextView>(IdResources.txtBookingAmountTitle).isVisible = false
        }

       val capacity = details.getMaxQuantity(facilityTypeId)
        
        // the returned value is used directly as the caption's visibility
        findViewById<TextView>(IdResources.txtCaptionText).apply {
            // The caption text is only set when the capacity is 0, using the subtitle or, if that
            // is null, the room count description.
            if (capacity == 0) {
                text = details.getSubtitle(this@BookingDetailsActivity.context)
                        ?: bookingDetails.describeRoomCount(this@BookingDetailsActivity.context)
            }
            visibility = capacity
        }

        findViewById<TextView>(IdResources.txtDescription).apply {
            // When there is no extra info, the text becomes the guest count and the quantity label
            // joined with one space.
            text = details.getExtraInfo(this@BookingDetailsActivity.context)
                    ?: listOf(bookingDetails.countGuests(), details.getQuantityLabel(this@BookingDetailsActivity.context))
                            .joinToString(separator = " ")
        }

        findViewById<ImageView>(IdResources.imgQRCode).apply {
            // An empty QR path hides the image, but the Glide load below still runs and shows the
            // placeholder or error image in the hidden view.
            isVisible = bookingDetails.qrCodeFilePath.isNotEmpty()
            Glide.with(this@BookingDetailsActivity)
                    .load(bookingDetails.qrCodeFilePath)
                    .apply(RequestOptions().placeholder(BookingDrawables.default_image)
                            .error(BookingDrawables.error_image))
                    .into(this)
        }

        findViewById<RelativeLayout>(IdResources.lytDiscount).apply {
            // The discount row shows only when the paid difference is above zero.
            isVisible = bookingDetails.paidDifference > 0
        }

        findViewById<RelativeLayout>(IdResources.lytTotalTax).apply {
            isVisible = bookingDetails.hasTax()
        }

        findViewById<TextView>(IdResources.txtTaxPrice).apply {
            // A null amount leaves this text and the ones below null through the safe call.
            text = bookingDetails.totalTaxPaid?.formatPrice()
        }

        findViewById<TextView>(IdResources.txtDiscountAmount).apply {
            text = bookingDetails.paidDifference.formatPrice()
        }

        findViewById<TextView>(IdResources.txtBasePrice).apply {
            text = bookingDetails.baseAmountPaid?.formatPrice()
        }

        findViewById<TextView>(IdResources.txtTotal).apply {
            text = bookingDetails.netAmountPaid?.formatPrice()
        }

        findViewById<TextView>(IdResources.txtOrderId).apply {
            text = getString(BookingStrings.booking_order_id, bookingDetails.orderNumber)
        }

        // The transaction id row shows only when the id is neither null nor empty.
        if (!bookingDetails.transactionId.isNullOrEmpty()) {
            findViewById<TextView>(IdResources.txtTransId).apply {
                isVisible = true
                text = getString(BookingStrings.booking_trans_id, bookingDetails.transactionId)
            }
        } else {
            findViewById<TextView>(IdResources.txtTransId).isVisible = false
        }

        // The status text comes from the refund rules of the detail object: refundability, cutoff
        // minutes, start and end times and offline flag.
        val status = bookingDetails.describeRefundPolicy(context,
                details.isRefundable,
                details.refundCutOffMinutes,
                details.startDateTime,
                details.endDateTime,
                details.isOfflineBooking)

        // pending facility bookings of facility type 2 show the status as a banquet enquiry
        if (BookingType.fromCode(bookingDetails.bookingType) == BookingType.FACILITY &&
                BookingDetails.BookingStatus.fromValue(bookingDetails.bookingStatus) == BookingDetails.BookingStatus.PENDING &&
                        facilityTypeId == 2) {

            // In this case the regular status view is hidden and the same text goes into the
            // enquiry view instead.
            findViewById<TextView>(IdResources.txtStatus).apply {
                isVisible = false
            }
            findViewById<TextView>(IdResources.txtBanquetEnquiry).apply {
                text = status
                isVisible = true
            }
        } else {
            findViewById<TextView>(IdResources.txtStatus).apply {
                text = status
                // An empty status hides the status view.
                isVisible = status.isNotEmpty()
            }
        }

        // The cancel label is worked out from the same refund inputs as the status, and an empty
        // label hides the button.
        val cancelButtonText = bookingDetails.describeCancelAction(context,
                        details.isRefundable,
                        details.refundCutOffMinutes,
                        details.startDateTime,
                        details.endDateTime,
                        details.isOfflineBooking)

        findViewById<MaterialButton>(IdResources.btnCancelBooking).apply {
            isVisible = cancelButtonText.isNotEmpty()
            text = cancelButtonText
            // The listener captures this binding's booking id, and after a reload the listener is
            // replaced with one for the new data.
            setOnClickListener {
                // Storing the sheet in errorDialog lets the cancel result observer close it once
                // the request finishes.
                errorDialog = ErrorBottomSheet(title = getString(BookingStrings.cancel_booking_title),
                        desc = getString(BookingStrings.cancel_booking_desc),
                        isDone = false,
                        rootLayout = false,
                        shouldShowActions = true,
                        leftActionText = getString(BookingStrings.cancel_no),
                        rightActionText = getString(BookingStrings.cancel_yes),
                        leftActionClickListener = {
                            errorDialog.dismiss()
                        },
                        rightActionClickListener = {
                            viewModel.cancelBooking(bookingDetails.id)
                        })
                // Choosing yes starts the cancel request, and its result arrives in the
                // cancelBookingResult observer in onCreate.
                errorDialog.show(supportFragmentManager, "ErrorBSDialog")
            }
        }
    }

    /**
     * Fills the header views from the detail object, passing facilityTypeId where the detail needs
     * it.
     */
    private fun bindBookingInfo(detail: ActivityDetailBase) {
        findViewById<TextView>(IdResources.txtSubTitle).apply {
            // The subtitle is visible only when the detail reports its limit reached for this
            // facility type; its text is set further down and does not change this.
            isVisible = detail.isLimitReached(facilityTypeId)
        }
        findViewById<TextView>(IdResources.txtBookingTitle).apply {
            text = detail.getTitle(this@BookingDetailsActivity.context)
        }
        findViewById<TextView>(IdResources.txtSubTitle).apply {
            text = detail.getBookingCycleText(facilityTypeId, this@BookingDetailsActivity.context)
        }
        findViewById<TextView>(IdResources.txtSchedule).apply {
            text = detail.getTimingText(facilityTypeId, this@BookingDetailsActivity.context)
        }
        findViewById<TextView>(IdResources.txtAttendeesTitle).apply {
            text = detail.getQuantityLabel(this@BookingDetailsActivity.context)
        }
        findViewById<TextView>(IdResources.txtLocation).apply {
            // With a non-empty location, account type 1 shows the plain name and any other type
            // shows it inside the location string resource; an empty location hides the view with
            // GONE.
            val isVisible = if(detail.locationName.isNotEmpty()) {
                text = when (SessionStore.getAccountType(this@BookingDetailsActivity.context)) {
                    1 -> {
                        detail.locationName
                    }
                    else -> {
                        getString(BookingStrings.booking_location_name, detail.locationName)
                    }
                }
                true
            } else {
                false
            }
            setVisibility(if(isVisible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * The result is always RESULT_OK, with isCancelled telling the caller whether a cancel
     * succeeded during this visit.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("isCancelled", cancelled)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sending the home arrow through onBackPressed means the same result is set as for the
        // back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * The extra keys must match the ones read in onCreate; casting bookingType to Parcelable
         * selects the Parcelable putExtra overload that matches getParcelableExtra.
         */
        fun createIntent(context: Context, bookingId: Int, bookingType: BookingType, facilityTypeId: Int): Intent {
            return Intent(context, BookingDetailsActivity::class.java).apply {
                putExtra("bookingId", bookingId)
                putExtra("bookingType", bookingType as Parcelable)
                putExtra("facilityTypeId", facilityTypeId)
            }
        }

    }
}
