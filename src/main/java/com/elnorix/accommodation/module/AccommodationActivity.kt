/*
 * Runs the accommodation booking screen. onCreate binds every view to LiveData streams of
 * AccommodationViewModel, and user input flows back into the view model through lambdas,
 * ButtonClickListener, CalendarDateListener and a text watcher. The controls unlock in order:
 * hotel, check-in date, check-out date, then occupancy rate. ViewStateObserver enables each next
 * control and opens it with a simulated click. Room and guest counts then drive the price
 * breakdown. A successful facilityResource result starts SummaryActivity with a BookingObject
 * built from the view model's fields.
 */
package com.elnorix.accommodation.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elnorix.accommodation.module.bookingSummary.SummaryActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter
import java.util.Calendar
import ralberen.accommodation.AccommodationResultHandler
import ralberen.accommodation.AccommodationViewModel
import ralberen.accommodation.DonationItemHost
import ralberen.accommodation.OccupancyTypeAdapter
import ralberen.api3.ApiResult
import ralberen.booking7.AccommodationRate
import ralberen.booking7.BookingObject
import ralberen.booking7.FacilityName
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import com.jainteerthmathura.myprayer.R as R2
import ralberen.prefs.SessionStore
import ralberen.model.TokenObject
import ralberen.utils.afterTextChanged
import ralberen.utils.formatAmount
import ralberen.utils.formatPercent
import ralberen.utils.showError

class AccommodationActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the launch intent; the id is stored under the "facilityId" extra that onCreate
         * reads back.
         */
        fun createIntent(context: Context, facilityId: Int) =
                Intent(context, AccommodationActivity::class.java).also {
                    it.putExtra("facilityId", facilityId)
                }

        @JvmStatic
        fun getViewModel(activity: AccommodationActivity) = activity.viewModel
    }

    /** What the hotel list's selection handler reaches the screen through. */
    class AccommodationCallbacks(@JvmField val activity: AccommodationActivity)

    /**
     * Set first thing in onCreate; ButtonClickListener, CalendarDateListener and ViewStateObserver
     * all read it through the activity, so none of them may run before onCreate.
     */
    internal lateinit var viewModel: AccommodationViewModel
    /**
     * Holds the activity itself once onCreate has run, for helpers that take a Context.
     */
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider ties the view model to this activity, so it outlives configuration changes
        // and the load below reuses its LiveData.
        viewModel = ViewModelProviders.of(this).get(AccommodationViewModel::class.java)
        setContentView(R2.layout.booking_accomodation_activity)
        context = this
        setSupportActionBar(findViewById<Toolbar>(R2.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R2.drawable.general_back_arrow)

        // Falls back to -1 when the extra is missing, and that value is passed on unchanged.
        val facilityId = intent.getIntExtra("facilityId", -1)
        viewModel.loadFacility(facilityId)

        // The hotel list and the occupancy list below are both vertical lists with divider lines
        // between rows.
        findViewById<RecyclerView>(R2.id.recyclerHotelNames).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R2.id.recyclerHotelNames).addItemDecoration(DividerItemDecoration(findViewById<RecyclerView>(R2.id.recyclerHotelNames).context, DividerItemDecoration.VERTICAL));

        findViewById<RecyclerView>(R2.id.recyclerOccupancyTypes).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R2.id.recyclerOccupancyTypes).addItemDecoration(DividerItemDecoration(findViewById<RecyclerView>(R2.id.recyclerOccupancyTypes).context, DividerItemDecoration.VERTICAL));
        // Picking a row in the occupancy list only records the rate; the hasRate observer below
        // reacts to the change.
        val onOccupancySelected: (AccommodationRate) -> Unit = { rate ->
            viewModel.selectedRate = rate
        }
        // Handed to the adapter for rows that are sold out; it shows a sheet and leaves
        // selectedRate untouched.
        val onSoldOut: () -> Unit = {
            ErrorBottomSheet(getString(R2.string.accommodation_sold_out_error_title),
                    getString(R2.string.accommodation_sold_out_error_desc), false).show(supportFragmentManager, "ErrorBSDialog")
        }
        // The rateListResource observer later casts this adapter to OccupancyTypeAdapter, so it
        // must be set here before any rate result arrives.
        findViewById<RecyclerView>(R2.id.recyclerOccupancyTypes).adapter = OccupancyTypeAdapter(onOccupancySelected, onSoldOut)

        // Both calendars allow today up to the server-provided date (CalendarDay months count from
        // 0, as Calendar.MONTH does).
        val serverCalendar = SessionStore.getSession(context).serverCalendar
        findViewById<MaterialCalendarView>(R2.id.calendarStartDate).state().edit()
                .setMinimumDate(CalendarDay.today())
                .setMaximumDate(CalendarDay(serverCalendar.get(Calendar.YEAR), serverCalendar.get(Calendar.MONTH), serverCalendar.get(Calendar.DAY_OF_MONTH)))
                .commit()
        findViewById<MaterialCalendarView>(R2.id.calendarEndDate).state().edit()
                .setMinimumDate(CalendarDay.today())
                .setMaximumDate(CalendarDay(serverCalendar.get(Calendar.YEAR), serverCalendar.get(Calendar.MONTH), serverCalendar.get(Calendar.DAY_OF_MONTH)))
                .commit()
        // Both calendars take their month titles from the calendar_months string array.
        findViewById<MaterialCalendarView>(R2.id.calendarStartDate).setTitleFormatter(MonthArrayTitleFormatter(resources.getTextArray(R2.array.calendar_months)))
        findViewById<MaterialCalendarView>(R2.id.calendarEndDate).setTitleFormatter(MonthArrayTitleFormatter(resources.getTextArray(R2.array.calendar_months)))
        // The index picks which view model date the listener writes: 0 sets checkInDate, 1 sets
        // checkOutDate.
        findViewById<MaterialCalendarView>(R2.id.calendarStartDate).setOnDateChangedListener(CalendarDateListener(0,this))
        findViewById<MaterialCalendarView>(R2.id.calendarEndDate).setOnDateChangedListener(CalendarDateListener(1,this))

        // The spinner follows the loading flag; an error wins over data, and a null data field
        // with no error changes nothing else.
        viewModel.roomListResource.observe(this, Observer<ApiResult<List<FacilityName>>> { result ->
            findViewById<ProgressBar>(R2.id.progressHotelName).visibility = if (result.loading) View.VISIBLE else View.GONE
            val error = result.error
            if (error != null) {
                showError(error, supportFragmentManager, context)
            } else {
                result.data?.let { all ->
                    if (all.isEmpty()) {
                        findViewById<TextView>(R2.id.txtSelectedHotel).text = getString(R2.string.accommodation_no_hotels_title)
                        val error = getString(R2.string.accommodation_no_hotels_title)
                        val desc = getString(R2.string.accommodation_no_hotels_desc)
                        ErrorBottomSheet(error, desc, true, false).show(supportFragmentManager, "ErrorBSDialog")
                    } else {
                        findViewById<TextView>(R2.id.txtSelectedHotel).text = getString(R2.string.accommodation_select_hotel)
                        // Row selections go through AccommodationResultHandler, which reaches this
                        // activity via AccommodationCallbacks.
                        findViewById<RecyclerView>(R2.id.recyclerHotelNames).adapter = DonationItemHost(all, AccommodationResultHandler(AccommodationCallbacks(this)))
                        // A single hotel is picked automatically. With several, the click runs
                        // ButtonClickListener 5, which toggles the details state and so shows the
                        // hotel list. LiveData delivers only once the activity is started, so the
                        // listener is already attached by then.
                        if (all.size == 1) viewModel.selectedRoom = all.first() else findViewById<TextView>(R2.id.txtSelectedHotel).performClick()
                    }
                }
            }
        })

        // Replaces the occupancy adapter's items in place and refreshes the whole list.
        viewModel.rateListResource.observe(this, Observer<ApiResult<List<AccommodationRate>>> { result ->
            findViewById<ProgressBar>(R2.id.progressTypeName).visibility = if (result.loading) View.VISIBLE else View.GONE
            val error = result.error
            if (error != null) {
                showError(error, supportFragmentManager, context)
            } else {
                result.data?.let { all ->
                    findViewById<TextView>(R2.id.txtSelectedOccupancy).text = getString(R2.string.accomodation_select_occupancy)
                    val rates = findViewById<RecyclerView>(R2.id.recyclerOccupancyTypes)
                    with(rates.adapter as OccupancyTypeAdapter) {
                        items = all
                        notifyDataSetChanged()
                    }
                    // A non-empty list opens the occupancy list through ButtonClickListener 4,
                    // which also hides the end date title. An empty list shows a sheet instead.
                    if (all.isNotEmpty())
                        findViewById<TextView>(R2.id.txtSelectedOccupancy).performClick()
                    else {
                        findViewById<TextView>(R2.id.txtSelectedOccupancy).text = getString(R2.string.accommodation_no_occupancy)
                        val error = getString(R2.string.accommodation_no_occupancy)
                        val desc = getString(R2.string.accommodation_no_occupancy_desc)
                        ErrorBottomSheet(error, desc, false, true).show(supportFragmentManager, "ErrorBSDialog")
                    }
                }
            }
        })

        viewModel.facilityResource.observe(this, Observer<ApiResult<TokenObject>> { result ->
            val progress = findViewById<ProgressBar>(R2.id.progressProceed)
            val button = findViewById<MaterialButton>(R2.id.btnProceed)
            // While the request runs, the spinner takes the place of the Proceed button, so it
            // cannot be pressed twice.
            if (result.loading) {
                progress.visibility = View.VISIBLE
                button.visibility = View.GONE
            } else {
                progress.visibility = View.GONE
                button.visibility = View.VISIBLE
            }
            val error = result.error
            if (error != null) {
                // Error codes with a dedicated message; the rest use the generic error handling
                when (error.code) {
                    2 -> {
                        val errorString = getString(R2.string.general_error_booking_deactivated_title)
                        val description = getString(R2.string.general_error_booking_deactivated_desc, SessionStore.getLocationName(context))
                        ErrorBottomSheet(errorString, description, false).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    216 -> {
                        val errorString = getString(R2.string.error_booking_full)
                        val description = getString(R2.string.accommodation_booking_validate_error_full)
                        ErrorBottomSheet(errorString, description, false).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    225 -> {
                        val errorString = getString(R2.string.error_already_booked)
                        // Here the server's own message is preferred, and the local text is used
                        // only when it is null.
                        val description = error.message
                                ?: getString(R2.string.accommodation_booking_validate_error_already_book)
                        ErrorBottomSheet(errorString, description, false).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    else -> showError(error, supportFragmentManager, context)
                }
            } else {
                // The token and its expiry, defaulting to 0 minutes, are stored in LaunchConfig
                // before the summary screen opens.
                result.data?.let { token ->
                    LaunchConfig.accountName = token.token
                    LaunchConfig.timeout = token.tokenExpiryMinutes ?: 0L
                    // BookingObject takes its arguments by position, so the order of the view
                    // model fields and the null and 0 fillers must match its constructor. The user
                    // id falls back to 0 when none is stored.
                    val start = SummaryActivity.createIntent(context, BookingObject(
                            viewModel.selectedRoom, viewModel.selectedRate, viewModel.checkInDate, viewModel.checkOutDate, viewModel.roomCount,
                            viewModel.guestCount, viewModel.totalPrice, viewModel.discountAmount, viewModel.taxAmount, viewModel.serviceCharge, viewModel.grandTotal,
                            null, viewModel.guestName, null, viewModel.extraGuests, null, null, null, 0, 0, 0, null, null, facilityId, SessionStore.getUserId(context)
                                    ?: 0))
                    startActivity(start)
                }
            }
        })

        // Each index selects one branch of ViewStateObserver: 5 reacts to a chosen hotel, 6 to a
        // check-in date, 0 to a check-out date.
        viewModel.hasRoom.observe(this, ViewStateObserver(5, this))
        viewModel.hasCheckInDate.observe(this, ViewStateObserver(6, this))
        viewModel.hasCheckOutDate.observe(this, ViewStateObserver(0, this))

        // The observed flag is not read; the branch depends only on whether selectedRate is
        // currently non-null.
        viewModel.hasRate.observe(this, Observer { hasRate ->
            findViewById<TextView>(R2.id.txtSelectedOccupancy).text = viewModel.selectedRate?.name
                    ?: getString(R2.string.accomodation_select_occupancy)
            viewModel.selectedRate?.let { rate ->
                findViewById<TextView>(R2.id.txtBookingNote).visibility = View.VISIBLE
                findViewById<TextView>(R2.id.txtBookingNote).text =
                        if (rate.refundable == true) {
                            // Example: a cut-off of 0.5 hours gives the minutes note with 30, and
                            // 2.7 hours gives the hours note with 2, because toInt truncates. A
                            // null or zero cut-off adds an empty suffix.
                            val cutOff = rate.cutOffHours?:0.0
                            // A cut-off below one hour is shown in minutes
                            val timeFrame = if(cutOff > 0.0)
                                if(cutOff < 1.0)
                                    getString(R2.string.accommodation_booking_cut_off_minutes_note, (cutOff * 60).toInt())
                                else
                                    getString(R2.string.accommodation_booking_cut_off_hours_note, cutOff.toInt())
                            else ""
                            "${getString(R2.string.accommodation_booking_note, getString(R2.string.accommodation_booking_refund))} $timeFrame"
                        } else
                            getString(R2.string.accommodation_booking_note, getString(R2.string.accommodation_booking_non_refund))

                // The discount row and the two tax rows appear only when their rate value is above
                // zero; null counts as zero.
                findViewById<RelativeLayout>(R2.id.lytDiscount).visibility = if ((rate.discount?:0.0) > 0.0) View.VISIBLE else View.GONE
                findViewById<RelativeLayout>(R2.id.lytTax1).visibility = if ((rate.tax1?:0.0) > 0.0) View.VISIBLE else View.GONE
                findViewById<RelativeLayout>(R2.id.lytTax2).visibility = if ((rate.tax2?:0.0) > 0.0) View.VISIBLE else View.GONE
                findViewById<TextView>(R2.id.txtMaxRooms).visibility = View.VISIBLE
                findViewById<TextView>(R2.id.txtMaxRooms).text = getString(R2.string.accommodation_booking_max, rate.maxUnits)
            } ?: run {
                findViewById<TextView>(R2.id.txtBookingNote).visibility = View.GONE
                findViewById<TextView>(R2.id.txtMaxRooms).visibility = View.GONE
                viewModel.roomCount = 0
                viewModel.guestCount = 0
                with(findViewById<TextView>(R2.id.txtCharges)) {
                    // Order matters: collapsePaymentDetails sets the enabled arrow, and the next
                    // line replaces it with the disabled one.
                    collapsePaymentDetails()
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.drawable.general_expand_more_disabled, 0)
                }
            }
        })

        // The add-guest button stays enabled while count < (maxGuestsPerUnit, default 1, +
        // extraBeds, default 0) × roomCount. For example, 2 guests per unit, 1 extra bed and 2
        // rooms give a limit of 6, so at 6 guests the button is disabled. With zero rooms the
        // limit is 0.
        viewModel.guestCountState.observe(this, Observer { count ->
            findViewById<TextView>(R2.id.txtGuestCount).text = count.toString()
            val guestsAdd = findViewById<ImageButton>(R2.id.btnGuestsAdd)
            viewModel.selectedRate?.let { rate ->
                guestsAdd.isEnabled = count < ((rate.maxGuestsPerUnit
                        ?: 1) + (rate.extraBeds ?: 0)) * viewModel.roomCount
                // The breakdown is filled only when both counts are non-zero. The amounts come
                // from the view model, and a null amount leaves its row's text null.
                if (viewModel.roomCount != 0 && viewModel.guestCount != 0) {
                    findViewById<TextView>(R2.id.txtDiscount).text = getString(R2.string.summary_discount, rate.discount?.formatPercent())
                    findViewById<TextView>(R2.id.txtTax1).text = getString(R2.string.tax1_percent, rate.tax1?.formatPercent())
                    findViewById<TextView>(R2.id.txtTax2).text = getString(R2.string.tax2_percent, rate.tax2?.formatPercent())

                    findViewById<TextView>(R2.id.txtBasePrice).text = viewModel.totalPrice.formatAmount()
                    findViewById<TextView>(R2.id.txtDiscountPrice).text = viewModel.discountAmount?.formatAmount()
                    findViewById<TextView>(R2.id.txtTax1Price).text = viewModel.taxAmount?.formatAmount()
                    findViewById<TextView>(R2.id.txtTax2Price).text = viewModel.serviceCharge?.formatAmount()
                    findViewById<TextView>(R2.id.txtTotal).text = viewModel.grandTotal?.formatAmount()
                }
            } ?: run {
                // With no rate chosen there is no guest limit to enforce.
                guestsAdd.isEnabled = true
            }
        })
        // The pair carries the new room count first and, second, whether another room may be
        // added.
        viewModel.roomChange.observe(this, Observer { roomPair ->
            findViewById<TextView>(R2.id.txtRoomCount).text = "${roomPair.first.toInt()}"
            findViewById<ImageButton>(R2.id.btnRoomAdd).isEnabled = roomPair.second
            val rate = viewModel.selectedRate
            // Charges can be expanded only when a rate exists and at least one room is chosen.
            if (rate != null && viewModel.roomCount > 0) {
                findViewById<RelativeLayout>(R2.id.lytCharges).isEnabled = true
                findViewById<TextView>(R2.id.txtCharges).isEnabled = true
                findViewById<TextView>(R2.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.drawable.general_expand_more, 0)

                findViewById<TextView>(R2.id.txtMaxGuests).visibility = View.VISIBLE
                // The guest maximum is rooms × maxGuestsPerUnit, with a default of 1; for example,
                // 3 rooms of 2 give 6.
                findViewById<TextView>(R2.id.txtMaxGuests).text =  getString(R2.string.accommodation_booking_max, viewModel.roomCount * (rate.maxGuestsPerUnit ?: 1))
                rate.extraBeds?.let { beds->
                    findViewById<TextView>(R2.id.txtExtraBeds).visibility = View.VISIBLE
                    // The extra bed total scales with rooms: 1 bed per room and 3 rooms format as
                    // "3". The row is hidden when the rate has no extraBeds value.
                    findViewById<TextView>(R2.id.txtExtraBeds).text =  getString(R2.string.accommodation_booking_extra_beds, "%1d".format(beds * viewModel.roomCount))
                }?: run {
                    findViewById<TextView>(R2.id.txtExtraBeds).visibility = View.GONE
                }
            } else {
                findViewById<RelativeLayout>(R2.id.lytCharges).isEnabled = false
                findViewById<TextView>(R2.id.txtCharges).isEnabled = false
                findViewById<TextView>(R2.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.drawable.general_expand_more_disabled, 0)

                findViewById<TextView>(R2.id.txtMaxGuests).visibility = View.GONE
                findViewById<TextView>(R2.id.txtExtraBeds).visibility = View.GONE
            }
        })
        viewModel.priceText.observe(this, Observer {
            findViewById<TextView>(R2.id.txtCharges).text = it
        })

        // Indices 1 to 4 show or hide the hotel list, the occupancy list, the start calendar and
        // the end calendar.
        viewModel.showDetails.observe(this, ViewStateObserver(1, this))
        viewModel.showFacilities.observe(this, ViewStateObserver(2, this))
        viewModel.showFees.observe(this, ViewStateObserver(3, this))
        viewModel.showPolicies.observe(this, ViewStateObserver(4, this))
        // The first value enables Proceed. The second is the error text, and its view is hidden
        // when that text is empty.
        viewModel.validationResult.observe(this, Observer { result ->
            findViewById<MaterialButton>(R2.id.btnProceed).isEnabled = result.first
            findViewById<TextView>(R2.id.txtError).visibility = if (result.second.isEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R2.id.txtError).text = result.second
        })

        // Each index selects one action in ButtonClickListener's chain.
        findViewById<ImageButton>(R2.id.btnRoomAdd).setOnClickListener(ButtonClickListener(0,this))
        findViewById<ImageButton>(R2.id.btnRoomRemove).setOnClickListener(ButtonClickListener(1,this))
        findViewById<ImageButton>(R2.id.btnGuestsAdd).setOnClickListener(ButtonClickListener(2,this))
        findViewById<ImageButton>(R2.id.btnGuestsRemove).setOnClickListener(ButtonClickListener(3,this))
        findViewById<TextView>(R2.id.txtSelectedOccupancy).setOnClickListener(ButtonClickListener(4,this))
        findViewById<TextView>(R2.id.txtSelectedHotel).setOnClickListener(ButtonClickListener(5,this))
        findViewById<TextView>(R2.id.txtStartDate).setOnClickListener(ButtonClickListener(6,this))
        findViewById<TextView>(R2.id.txtEndDate).setOnClickListener(ButtonClickListener(7,this))
        findViewById<MaterialButton>(R2.id.btnProceed).setOnClickListener(ButtonClickListener(8,this))

        // Each edit stores the trimmed note text as the guest name passed on to BookingObject.
        findViewById<EditText>(R2.id.extNote).afterTextChanged { text -> viewModel.guestName = text.trim().toString() }

        // Payment details start collapsed; each tap on the charges toggles them
        var collapsed = true
        // The collapsed flag is read from the panel's visibility on each tap, so other calls to
        // collapse or expand are taken into account.
        findViewById<TextView>(R2.id.txtCharges).setOnClickListener {
            collapsed = findViewById<LinearLayout>(R2.id.lytPaymentDetails).visibility != View.VISIBLE
            if (collapsed) {
                collapsed = false
                expandPaymentDetails()
            } else {
                collapsed = true
                collapsePaymentDetails()
            }
        }
        findViewById<MaterialButton>(R2.id.btnGallery).setOnClickListener(ButtonClickListener(9,this))
        findViewById<MaterialButton>(R2.id.btnContact).setOnClickListener(ButtonClickListener(10,this))
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow acts like Back, but the item is still passed to the superclass and its
        // result is returned.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the breakdown and points the charges arrow down, as expand-more.
     */
    private fun collapsePaymentDetails() {
        findViewById<LinearLayout>(R2.id.lytPaymentDetails).visibility = View.GONE
        findViewById<TextView>(R2.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.drawable.general_expand_more, 0)
    }

    /**
     * Shows the breakdown and points the charges arrow up, as expand-less.
     */
    private fun expandPaymentDetails() {
        findViewById<LinearLayout>(R2.id.lytPaymentDetails).visibility = View.VISIBLE
        findViewById<TextView>(R2.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.drawable.general_expand_less, 0)
    }
}
