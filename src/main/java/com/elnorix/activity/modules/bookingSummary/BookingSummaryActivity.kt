/*
 * Shows a booking summary that takes a prepared booking to payment, with a countdown limiting how
 * long the screen may stay open. BookingSummaryActivity binds the booking from its launch intent
 * into BookingSummaryViewModel, fills the price rows and the participant list, and observes four
 * LiveData streams. bookingResult leads either straight to a success screen or to PaymentActivity,
 * actionResult refreshes the token and restarts the countdown, invalidateResult closes the screen,
 * and summaryItems feeds the list adapter. The countdown is cancelled in onPause and rebuilt in
 * onResume, or after recreation, from the time left minus the time spent away. Expiry, back
 * navigation, removals and payment failures each go through the errorDialog sheet, which several
 * callbacks replace and dismiss, while AddGuestClickListener writes chosen guests back into the
 * view model.
 */
package com.elnorix.activity.modules.bookingSummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elnorix.payment.module.PaymentActivity
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import ralberen.api3.ErrorCode
import ralberen.bookingsummary.AddGuestSheet
import ralberen.bookingsummary.BookingSummaryViewModel
import ralberen.bookingsummary.BookingUserAdapter
import ralberen.booking9.Booking
import ralberen.config.Category
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.databinding.BookingSummaryBinding
import ralberen.ids4.DrawableResources
import ralberen.ids4.Layout
import ralberen.ids4.Str
import ralberen.ids4.ViewIds
import ralberen.model.InitiatePayment
import ralberen.model.TokenObject
import ralberen.prefs.SessionStore
import ralberen.utils.apiErrorMessage
import ralberen.utils.apiErrorTitle
import ralberen.utils.format2
import ralberen.utils.showApiError

/**
 * The countdown bounds the screen's lifetime. onCreate always starts a timer, onPause cancels it
 * and stamps pausedAt, and onResume or a recreated onCreate starts a new one from what is left, so
 * each replacement follows a cancel.
 */
class BookingSummaryActivity : AppCompatActivity() {
    /**
     * Nullable and only read through safe calls; it is set on the first line after super.onCreate,
     * and the guest click listener returns early if it is null.
     */
    private var viewModel: BookingSummaryViewModel? = null
    /**
     * Data-binding handle for the layout; the view model is attached to it for layout expressions,
     * while most views below are still looked up with findViewById.
     */
    private lateinit var binding: BookingSummaryBinding
    /**
     * Assigned by every startTimer call, and onCreate always calls startTimer, so onPause and the
     * token refresh can cancel it without an initialization check.
     */
    private lateinit var timer: CountDownTimer
    /**
     * This is the value onResume resumes from. onTick changes it, and onCreate sets it when the
     * screen is recreated, so otherwise it holds 5 ms until the running timer first ticks.
     */
    private var remainingMillis: Long = 5L
    /**
     * Holds this activity; used for resource strings, the payment and success intents and the
     * error helpers.
     */
    private lateinit var context: Context
    /**
     * Order number from the last InitiatePayment, or empty when it is null. It is kept in a field
     * because the success screen is launched later, from onActivityResult, after the payment
     * screen returns.
     */
    private var returnUrl: String = ""
    /**
     * The sheet that several flows share: participant removal, countdown expiry, back-press
     * confirmation and payment failures each replace it, and the actionResult and invalidateResult
     * observers show loading on it or dismiss it. Error sheets from bookingResult are shown
     * without being stored here.
     */
    private var errorDialog: ErrorBottomSheet? = null
    /**
     * Wall-clock time of the last onPause, null before the first pause. onResume restarts the
     * timer only when it is set, so the first onResume does not start a second timer next to the
     * one from onCreate; it is not restored on recreation, so onCreate alone restarts the timer
     * then.
     */
    private var pausedAt: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity through ViewModelProviders, so the same view model instance is
        // returned across configuration changes.
        viewModel = ViewModelProviders.of(this@BookingSummaryActivity).get(BookingSummaryViewModel::class.java)
        binding =  DataBindingUtil.setContentView(this@BookingSummaryActivity, Layout.booking_summary_activity)
        // Lets LiveData values used in the layout's binding expressions update with this
        // activity's lifecycle.
        binding.setLifecycleOwner(this@BookingSummaryActivity)
        binding.setViewModel(viewModel)
        context = this@BookingSummaryActivity
        // Uses the layout's toolbar as the action bar; its up arrow is routed to onBackPressed by
        // onOptionsItemSelected.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.run {
            setHomeAsUpIndicator(DrawableResources.general_back_arrow)
        }
        findViewById<RecyclerView>(ViewIds.recAddParticipants).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Tapping remove on a row opens a yes/no confirmation. It is stored in errorDialog so the
        // actionResult observer can show loading on it and dismiss it when a result or error
        // arrives; its close listener only dismisses it.
        findViewById<RecyclerView>(ViewIds.recAddParticipants).adapter = BookingUserAdapter {
            errorDialog = ErrorBottomSheet(
                title = getString(Str.activity_remove_participant_title),
                description = getString(Str.activity_remove_participant_desc),
                isCloseBtn = false,
                isNegativeBtn = true,
                negativeText = getString(Str.confirmation_dialog_no),
                positiveText = getString(Str.confirmation_dialog_yes),
                closeListener = {
                    errorDialog?.dismiss()
                },
                okListener = {
                    viewModel?.removeNonMember(it)
                }
            )
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
        }

        // Runs on every onCreate, including recreation, so the booking is bound again from the
        // extra that Launcher.createIntent wrote under bookingObject.
        viewModel?.bindBooking(booking = intent.getParcelableExtra("bookingObject"))

        // Only recreation carries pausedAt, and the time away is subtracted from the saved
        // remainder. For example, 300000 ms left, paused at t and recreated at t + 60000, gives
        // 240000 ms; if more time passed than was left, max clamps to 0 and the timer expires at
        // once.
        if (savedInstanceState != null && savedInstanceState.containsKey("pausedAt")) {
            remainingMillis = max(savedInstanceState.getLong("remainingMillis") - (Date().time - savedInstanceState.getLong("pausedAt")), 0L)
            startTimer(remainingMillis)
        } else {
            // On a fresh start, startTimer with no argument uses LaunchConfig.timeout in minutes,
            // so a timeout of 10 gives 600000 ms.
            startTimer()
        }

        // Submitting only asks the view model; progress, errors and the follow-up screen are
        // handled by the bookingResult observer below.
        findViewById<MaterialButton>(ViewIds.btnConfirmBooking).setOnClickListener {
            viewModel?.submitBooking()
        }
        // The add-guest link appears only when the booking allows at least one guest, and a null
        // count counts as 0. AddGuestClickListener later hides it once that many guests are
        // chosen.
        findViewById<TextView>(ViewIds.txtAddGuest).visibility = if((viewModel?.booking?.totalGuestCount?:0)>0) View.VISIBLE else  View.GONE
        // Only ever shown here; the list stays as laid out when nobody is selected
        if (viewModel?.booking?.feeStructures?.any { !it.membershipNo.isNullOrEmpty() } == true
            || viewModel?.booking?.isSelf == true
            || (viewModel?.booking?.selectedDependants?.size?:0)>0) {
            findViewById<RecyclerView>(ViewIds.recAddParticipants).visibility = View.VISIBLE
        }
        // Builds the list rows, which reach the adapter through the summaryItems observer
        // registered near the end of onCreate. That observer still gets the latest value because
        // LiveData delivers it once the observer is active.
        viewModel?.buildSummaryItems()
        findViewById<TextView>(ViewIds.txtAddGuest).setOnClickListener(
            AddGuestClickListener(this)
        )
        // While loading, the confirm button is swapped for the progress bar, so a second submit
        // cannot be tapped. An error is handled before any data, and data is used only when there
        // is no error.
        viewModel?.bookingResult?.observe(this, Observer {
            if (it.loading) {
                findViewById<ProgressBar>(ViewIds.progressProceed).visibility = View.VISIBLE
                findViewById<MaterialButton>(ViewIds.btnConfirmBooking).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(ViewIds.progressProceed).visibility = View.GONE
                findViewById<MaterialButton>(ViewIds.btnConfirmBooking).visibility = View.VISIBLE
            }


            val error = it.error
            if (error != null) {
                // Each listed code gets its own sheet with the close button off. Codes 10, 11, 9
                // and 233 use the server message and fall back to a string resource only when it
                // is null, 232 falls back to an empty description, and the rest ignore the
                // message; any other code goes to showApiError.
                when (error.code) {
                    10 -> {
                        ErrorBottomSheet(
                            title = getString(Str.sequential_booking_not_allowed_title),
                            description = error.message
                                ?: getString(Str.sequential_booking_not_allowed_desc),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    11 -> {
                        ErrorBottomSheet(
                            title = getString(Str.activity_multiple_self_booking_error_title),
                            description = error.message
                                ?: getString(Str.activity_multiple_booking_participants),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    9 -> {
                        ErrorBottomSheet(
                            title = getString(Str.activity_booking_time_exceeded),
                            description = error.message
                                ?: getString(Str.activity_booking_timings_exceeded_desc),
                            isCloseBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    226 -> {
                        ErrorBottomSheet(
                            title = getString(Str.general_error_title),
                            description = getString(Str.activity_booking_error_invalid_token),
                            isCloseBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    238 -> {
                        ErrorBottomSheet(
                            title = getString(Str.general_error_title),
                            description = getString(Str.merchant_not_set),
                            isCloseBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    227 -> {
                        ErrorBottomSheet(
                            title = getString(Str.activity_multiple_self_booking_error_title),
                            description = getString(Str.activity_multiple_self_booking_error_desc),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    232 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_booking_count_exceeded),
                            description = error.message ?: "",
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    233 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_slot_overlap_error_title),
                            description = error.message
                                ?: getString(Str.non_golf_slot_overlap_error_desc),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    234 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_no_participants_selected),
                            description = getString(Str.non_golf_no_participants_selected_desc),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    216 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_booking_full_title),
                            description = getString(Str.non_golf_booking_full_description),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    254 -> {
                        ErrorBottomSheet(
                            title = getString(Str.sequential_booking_not_allowed_title),
                            description = getString(Str.sequential_booking_not_allowed_desc),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // The description inserts the location name read from SessionStore.
                    2 -> {
                        ErrorBottomSheet(
                            title = getString(Str.general_error_booking_deactivated_title),
                            description = getString(
                                Str.general_error_booking_deactivated_desc,
                                SessionStore.getLocationName(context)
                            ),
                            isCloseBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    else -> {
                        error.showApiError(
                            supportFragmentManager = supportFragmentManager,
                            context = context
                        )
                    }
                }

            } else if (it.data != null) {
                // The cast requires bookingResult data to be an InitiatePayment.
                val data = it.data as InitiatePayment
                var dependantUid: String? = null
                returnUrl = data.orderNumber ?: ""
                // A total of exactly 0.0 skips payment and opens the success screen directly; a
                // null total is not equal to 0.0, so it goes to PaymentActivity.
                if (viewModel?.booking?.totalAmount == 0.0) {
                    // The category is GOLF when the booking has a golf course id and ACTIVITY
                    // otherwise; the transaction id is null because nothing was paid.
                    val intent = LaunchConfig.intentFactory?.invoke(
                        context,
                        if (viewModel?.booking?.golfCourseId != null) Category.GOLF else Category.ACTIVITY,
                        dependantUid,
                        getString(Str.activity_booking_successful, viewModel?.booking?.activityName),
                        returnUrl,
                        null
                    )
                    // New task plus clear task makes the success screen the only one in the task,
                    // so back cannot return to this summary, and finish ends this one as well.
                    intent?.flags =
                        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    // Opens the payment page for a result with request code 101, which
                    // onActivityResult matches. The amount is the total's string form, so 25.5
                    // becomes "25.5", and it is null when the total is null.
                    startActivityForResult(
                        PaymentActivity.Factory.create(
                            context = context,
                            paymentUrl = data.requestUrl,
                            returnUrl = data.redirectUrl,
                            companyName = null,
                            amount = viewModel?.booking?.totalAmount?.toString()
                        ), 101
                    )
                }
            }
        })
        // Unlike bookingResult, loading here only shows the spinner on errorDialog, and nothing
        // hides it except the dismiss calls below.
        viewModel?.actionResult?.observe(this, Observer {
            if (it.loading) {
                errorDialog?.showLoading()
            }
            val error = it.error
            if (error != null) {
                // The pending sheet is closed first, so the error sheet does not stack on it.
                errorDialog?.dismiss()
                // Mostly the same codes as bookingResult, but every sheet here has the close
                // button on, and 216 uses the golf validation texts instead.
                when (error.code) {
                    10 -> {
                        ErrorBottomSheet(
                            title = getString(Str.sequential_booking_not_allowed_title),
                            description = error.message
                                ?: getString(Str.sequential_booking_not_allowed_desc),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    11 -> {
                        ErrorBottomSheet(
                            title = getString(Str.activity_multiple_self_booking_error_title),
                            description = error.message
                                ?: getString(Str.activity_multiple_booking_participants),
                            isCloseBtn = false,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    9 -> {
                        ErrorBottomSheet(
                            title = getString(Str.activity_booking_time_exceeded),
                            description = error.message
                                ?: getString(Str.activity_booking_timings_exceeded_desc),
                            isCloseBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    254 -> {
                        ErrorBottomSheet(
                            title = getString(Str.sequential_booking_not_allowed_title),
                            description = getString(Str.sequential_booking_not_allowed_desc),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    238 -> {
                        ErrorBottomSheet(
                            title = getString(Str.general_error_title),
                            description = getString(Str.merchant_not_set),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    226 -> {
                        ErrorBottomSheet(
                            title = getString(Str.general_error_title),
                            description = getString(Str.activity_booking_error_invalid_token),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    227 -> {
                        ErrorBottomSheet(
                            title = getString(Str.activity_multiple_self_booking_error_title),
                            description = getString(Str.activity_multiple_self_booking_error_desc),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    233 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_slot_overlap_error_title),
                            description = error.message
                                ?: getString(Str.non_golf_slot_overlap_error_desc),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    232 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_booking_count_exceeded),
                            description = error.message ?: "",
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    234 -> {
                        ErrorBottomSheet(
                            title = getString(Str.non_golf_no_participants_selected),
                            description = getString(Str.non_golf_no_participants_selected_desc),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    2 -> {
                        ErrorBottomSheet(
                            title = getString(Str.general_error_booking_deactivated_title),
                            description = getString(
                                Str.general_error_booking_deactivated_desc,
                                SessionStore.getLocationName(context)
                            ),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    216 -> {
                        ErrorBottomSheet(
                            title = getString(Str.golf_booking_validate_error_title),
                            description = getString(Str.golf_booking_validate_error_full),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    else -> {
                        // Unauthorized errors go to showApiError, and return@Observer leaves the
                        // observer so the generic sheet below is not also shown.
                        if (error.code == ErrorCode.UNAUTHORIZED.value) {
                            error.showApiError(
                                supportFragmentManager = supportFragmentManager,
                                context = context
                            )
                            return@Observer
                        }
                        // Any other code gets a sheet whose title and text come from the error
                        // helpers.
                        ErrorBottomSheet(
                            title = error.apiErrorTitle(
                                context = context
                            ),
                            description = error.apiErrorMessage(
                                context = context
                            ),
                            isCloseBtn = true,
                            isPositiveBtn = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                }


            } else if (it.data != null) {
                // The cast requires actionResult data to be a TokenObject.
                val data = it.data as TokenObject
                // The new token is written both to LaunchConfig and to the booking, and its expiry
                // becomes the timeout that the next startTimer reads.
                LaunchConfig.accountName = data.token
                // A missing expiry becomes 0, so the restarted timer expires straight away and
                // shows the timeout sheet.
                LaunchConfig.timeout = data.tokenExpiryMinutes ?: 0L
                viewModel?.booking?.token = data.token
                // The old timer is cancelled before a new full-length one starts; otherwise it
                // would still expire on its original schedule and show the timeout sheet despite
                // the refresh.
                timer.cancel()
                startTimer()
                errorDialog?.dismiss()
            }

        })

        // Price rows are filled once from the bound booking and are not observed, so later changes
        // to the booking do not update them.
        viewModel?.booking?.let {
            findViewById<TextView>(ViewIds.txtBasePrice).text = it.baseAmountPaid?.format2()
            findViewById<TextView>(ViewIds.txtDiscountPrice).text = it.discountAmount.format2()
            findViewById<TextView>(ViewIds.txtTax1Price).text = it.tax1Amount.format2()
            findViewById<TextView>(ViewIds.txtTax2Price).text = it.tax2Amount.format2()
            findViewById<TextView>(ViewIds.txtTotal).text = it.totalAmount?.format2()
        }

        // Any finished invalidation dismisses the sheet and closes the screen, whether it carries
        // data or an error; only loading keeps the screen open.
        viewModel?.invalidateResult?.observe(this, Observer {
            if (it.loading)  errorDialog?.showLoading() else {
                errorDialog?.dismiss()
                finish()
            }
        })
        // Discount and tax rows show only for amounts above 0.0; a null amount counts as 0.0 and
        // hides its row.
        findViewById<RelativeLayout>(ViewIds.lytDiscount).visibility = if((viewModel?.booking?.discountAmount?:0.0)>0.0) View.VISIBLE else  View.GONE
        findViewById<RelativeLayout>(ViewIds.lytTax1).visibility = if((viewModel?.booking?.tax1Amount?:0.0)>0.0) View.VISIBLE else  View.GONE
        findViewById<RelativeLayout>(ViewIds.lytTax2).visibility = if((viewModel?.booking?.tax2Amount?:0.0)>0.0) View.VISIBLE else  View.GONE
        // Replaces the adapter's whole item list and redraws every row; the cast expects the
        // BookingUserAdapter set in onCreate to still be attached.
        viewModel?.summaryItems?.observe(this, Observer {
            (findViewById<RecyclerView>(ViewIds.recAddParticipants).adapter as BookingUserAdapter).apply {
                this.items = it
                this.notifyDataSetChanged()
            }
        })


    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it asks for confirmation like the
     * system back button; the super result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every call replaces the timer field, and the callers cancel the previous timer first where
     * one may be running. millis is the duration in ms, and null means the full
     * LaunchConfig.timeout in minutes.
     */
    fun startTimer(millis: Long? = null) {
        // Ticks every 1000 ms; with 0 ms left, CountDownTimer calls onFinish right away instead of
        // ticking.
        timer = object : CountDownTimer(millis ?: TimeUnit.MINUTES.toMillis(LaunchConfig.timeout), 1000) {
            // On expiry, any open sheet is closed and replaced by the timeout sheet. Its close
            // listener calls invalidateBooking(), and its ok listener calls
            // invalidateBooking(true) only when a booking is bound.
            override fun onFinish() {
                errorDialog?.dismiss()
                errorDialog = ErrorBottomSheet(
                    title = getString(Str.confirmation_dialog_time_out_title),
                    description = getString(Str.invalidate_booking_timeout),
                    isCloseBtn = false,
                    isPositiveBtn = false,
                    isNegativeBtn = true,
                    negativeText = getString(Str.confirmation_dialog_cancel),
                    positiveText = getString(Str.confirmation_dialog_yes),
                    closeListener = {
                        viewModel?.invalidateBooking()
                    },
                    okListener = {
                        if (viewModel?.booking != null) viewModel?.invalidateBooking(true)
                    }
                )
                errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
            }

            // Keeps the time left, to one-tick precision, so pause, resume and saved state can
            // continue from it.
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
            }
        }
        timer.start()
    }

    /**
     * Acts only on request code 101 from the payment screen; other codes get only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // When data is null, isSuccess is null and neither branch below runs; a result without
            // the extra reads as false through the default.
            val isSuccess = data?.getBooleanExtra("isSuccess", false)
            val errorMessage = data?.getStringExtra("errorMessage")
            val transactionId = data?.getStringExtra("transactionId")
            // On success, opens the success screen as the zero-total path does, now with the
            // transaction id, and clears the task.
            if (isSuccess == true) {
                var dependantUid: String? = null
                val intent = LaunchConfig.intentFactory?.invoke(
                    context,
                    if (viewModel?.booking?.golfCourseId != null) Category.GOLF else Category.ACTIVITY,
                    dependantUid,
                    getString(Str.activity_booking_successful, viewModel?.booking?.activityName),
                    returnUrl,
                    transactionId
                )
                intent?.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else if (isSuccess == false) {
                val message = getString(
                    Str.payment_failed
                )
                errorDialog = ErrorBottomSheet(
                    title = message,
                    description = errorMessage ?: getString(Str.payment_failed_user_cancelled),
                    isCloseBtn = false
                )
                errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
            }

        } else if (requestCode == 101 && resultCode == RESULT_CANCELED) {
            val message = getString(
                Str.payment_failed
            )
            errorDialog = ErrorBottomSheet(
                title = message,
                description = getString(Str.payment_failed_user_cancelled),
                isCloseBtn = false
            )
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
        }
    }
    /**
     * Back never leaves directly: it replaces any open sheet with a confirmation. OK invalidates
     * the booking, after which the invalidateResult observer finishes the screen, and Cancel only
     * dismisses the sheet.
     */
    override fun onBackPressed() {
        errorDialog?.dismiss()
        errorDialog = ErrorBottomSheet(
            title = getString(Str.confirmation_dialog_invalidate_title),
            description =  getString(Str.invalidate_booking_confirmation),
            isCloseBtn = false,
            isPositiveBtn = true,
            isNegativeBtn = true,
            positiveText = getString(Str.confirmation_dialog_ok),
            negativeText = getString(Str.confirmation_dialog_cancel),
            closeListener = {
                errorDialog?.dismiss()
            },
            okListener = {
                viewModel?.invalidateBooking()
            }
        )
        errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
    }

    /**
     * Stops the countdown while the screen is not in front and stamps the wall-clock time, which
     * onResume and onSaveInstanceState use to subtract the time spent away.
     */
    override fun onPause() {
        super.onPause()
        timer.cancel()
        pausedAt = Date().time
    }

    /**
     * pausedAt is saved only once a pause has happened; onCreate treats its presence as the signal
     * to resume from the saved remainingMillis.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("remainingMillis", remainingMillis)
        pausedAt?.let { outState.putLong("pausedAt", it) }
    }

    /**
     * For example, 90000 ms left, paused at t and resumed at t + 30000, restarts at 60000 ms; a
     * pause longer than the remainder gives 0, and the timeout sheet appears at once.
     */
    override fun onResume() {
        super.onResume()
        if (pausedAt != null) {
            val date = Date().time
            val newTime = remainingMillis - (date - (pausedAt ?: 0L))
            startTimer(max(newTime, 0L))
        }
    }

    /**
     * Builds the launch intent; the extra key must stay equal to the one onCreate reads with
     * getParcelableExtra.
     */
    companion object Launcher {
        fun createIntent(
            context: Context,
            bookingData: Booking
        ): Intent {
            val intent = Intent(context, BookingSummaryActivity::class.java)
            intent.putExtra("bookingObject", bookingData)
            return intent
        }

    }

    /**
     * As a nested class, it can read the activity's private viewModel and look up its views.
     */
    class AddGuestClickListener(val activity: BookingSummaryActivity) : View.OnClickListener {

        override fun onClick(view: View?) {
            // Does nothing when no view model is set.
            val viewModel: BookingSummaryViewModel = activity.viewModel ?: return
            // The guest sheet is capped at the booking's guest allowance, or 0 when that is
            // unknown.
            val maxParticipants = viewModel.booking?.totalGuestCount ?: 0
            // The callback receives the new guest list, stores it, rebuilds the rows, and then
            // updates both visibilities from the new count.
            val fragment = AddGuestSheet(viewModel.nonMembers, maxParticipants) { nonMembers ->
                viewModel.nonMembers = nonMembers
                viewModel.buildSummaryItems()
                // The link stays while fewer guests than allowed are chosen: with an allowance of
                // 3, two guests keep it visible and a third hides it.
                activity.findViewById<TextView>(ViewIds.txtAddGuest).visibility = if ((viewModel.booking?.totalGuestCount?:0) > viewModel.nonMembers.size) View.VISIBLE else  View.GONE
                // The list shows when guests, the booker (counted as 1 when isSelf) and fee
                // entries with a membership number add up to more than 0. For example, no guests,
                // not self and one member entry gives 1, so the list shows.
                activity.findViewById<RecyclerView>(ViewIds.recAddParticipants).visibility =
                    if ((viewModel.nonMembers.size + if (viewModel.booking?.isSelf == true) 1 else 0)+  (viewModel.booking?.feeStructures?.count { !it.membershipNo.isNullOrEmpty() }?:0) > 0)
                        View.VISIBLE
                    else
                        View.GONE
                Unit
            }

            // Shown under its own tag, separate from the ErrorBSDialog tag that the error sheets
            // use.
            fragment.show(activity.supportFragmentManager, "AddUserBottomSheet")
        }
    }
}
