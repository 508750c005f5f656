/*
 * Drives a stepwise booking screen for a non-golf activity: the user picks a venue, then a
 * calendar date, a time slot, a resource and the participants, and the booking is then validated
 * and handed to a summary screen. Each choice is written into NonGolfViewModel, and LiveData
 * observers registered in onCreate react to the view model's states. They fill adapters, enable
 * the next row and open one section at a time through setSectionVisibility. Participant counts are
 * held against the selected resource's availableBookingCount by refreshButtonStates and by the
 * add-member and add-dependant handlers. The intent's venue and venue list are only applied after
 * every observer is registered. A validation error is mapped to a bottom sheet by its code, while
 * a successful validation builds a Booking from the view model's current selections.
 */
package com.elnorix.activity.modules.nonGolf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elnorix.activity.modules.bookingSummary.BookingSummaryActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import ralberen.res.R
import ralberen.databinding.NonGolfBookingActivityBinding
import ralberen.nongolf.ActivitiesAdapter
import ralberen.nongolf.DeleteItemAction
import ralberen.nongolf.HideProgressAction
import ralberen.nongolf.NonGolfViewModel
import ralberen.nongolf.ParticipantTypesAdapter
import ralberen.nongolf.ResourcesAdapter
import ralberen.nongolf.TimeSlotAdapter
import ralberen.nongolf.UpdateListAction
import ralberen.activitymember.AddDependantsSheet
import ralberen.activitymember.AddGuestSheet
import ralberen.activitymember.AddMemberBottomSheet
import ralberen.activitymember.AddMemberRequest
import ralberen.activitymember.MembershipType
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.prefs.SessionStore
import ralberen.api3.ApiError
import ralberen.booking9.Booking
import ralberen.booking9.FeeStructure
import ralberen.booking9.ScheduleObject
import ralberen.util.formatDate
import ralberen.util.formatPrice
import ralberen.util.formatTime
import ralberen.util.showError

/**
 * Hosts the booking flow; all UI wiring happens in onCreate, and the private helpers below it are
 * reached through click handlers and the companion.
 */
class NonGolfActivity : AppCompatActivity() {

    /**
     * Obtained in onCreate before anything else touches it, so every observer, listener and
     * handler in this class relies on onCreate having run first.
     */
    private lateinit var viewModel: NonGolfViewModel
    /**
     * Nullable data binding for the layout; it is only used to attach the lifecycle owner and the
     * view model, and all other views are looked up with findViewById.
     */
    private var binding: NonGolfBookingActivityBinding? = null
    /**
     * Assigned to this activity in onCreate and passed to SessionStore, showError and the summary
     * intent, so it must not be read before onCreate.
     */
    lateinit var context: Context
    /**
     * Kept as a field so that the time slots observer can replace its timeSlots list without
     * looking the adapter up again.
     */
    lateinit var adapterTimeSlot: TimeSlotAdapter
    /**
     * Public so that code outside RemoveParticipantHandler.invoke can reach the sheet it most
     * recently opened.
     */
    @JvmField
    var errorDialog: ErrorBottomSheet? = null

    companion object {
        @JvmStatic
        fun getViewModelOf(activity: NonGolfActivity) = activity.viewModel

        @JvmStatic
        fun refreshButtonStates(activity: NonGolfActivity) = activity.refreshButtonStates()

        /**
         * Builds the launch intent; the three extra keys must match the strings onCreate reads
         * back: "activityList", "selectedActivity" and "getBookingDates".
         */
        fun createIntent(
            context: Context,
            list: ArrayList<FacilityModel>,
            currentVenue: FacilityModel?,
            getBookingDates: Boolean
        ): Intent {
            val intent = Intent(context, NonGolfActivity::class.java)
            intent.putParcelableArrayListExtra("activityList", list)
            intent.putExtra("selectedActivity", currentVenue)
            intent.putExtra("getBookingDates", getBookingDates)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view model obtained through ViewModelProviders is kept across configuration changes,
        // so selections survive a rotation while the views are rebuilt here.
        viewModel = ViewModelProviders.of(this).get(NonGolfViewModel::class.java)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.non_golf_booking_activity
        )
        // Setting the lifecycle owner lets LiveData expressions in the layout update on their own,
        // alongside the explicit observers below.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        context = this
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.general_back_arrow)
        }

        // Month titles come from a string array resource, so the calendar header follows the app's
        // localised month names.
        findViewById<MaterialCalendarView>(R.id.calendarDate).setTitleFormatter(
            MonthArrayTitleFormatter(
                resources.getTextArray(R.array.calendar_months)
            )
        )

        // Handles the server-supplied booking window, which is only requested when the intent
        // asked for booking dates.
        viewModel.bookingLimitsState.observe(this, Observer {
            val data = it.data
            // The time slot spinner is shared with timeSlotsState, so whichever of the two loads
            // reports last decides whether it shows.
            findViewById<ProgressBar>(R.id.progressTimeSlot).visibility =
                if (it.loading) View.VISIBLE else View.GONE
            if (it.error != null) {
                it.error!!.showError(
                    supportFragmentManager,
                    context
                )
            } else if (data != null) {
                val startDate = data.startDateTime
                val endDate = data.endDateTime

                // Today must lie inside the window: with a window of 1 to 31 March, opening on 10
                // March limits the calendar to those days, while opening on 2 April, or getting a
                // null bound, shows the time-exceeded sheet.
                if (startDate != null && endDate != null &&
                    Date().compareTo(startDate) >= 0 && Date().compareTo(endDate) <= 0
                ) {
                    val startCalendar = Calendar.getInstance()
                    val endCalendar = Calendar.getInstance()
                    startCalendar.time = startDate
                    endCalendar.time = endDate
                    // Only the day parts of the bounds are copied into CalendarDay, so any time of
                    // day on the start or end date is dropped.
                    findViewById<MaterialCalendarView>(R.id.calendarDate)
                        .state().edit()
                        .setMinimumDate(
                            CalendarDay.from(
                                startCalendar.get(Calendar.YEAR),
                                startCalendar.get(Calendar.MONTH),
                                startCalendar.get(Calendar.DAY_OF_MONTH)
                            )
                        )
                        .setMaximumDate(
                            CalendarDay.from(
                                endCalendar.get(Calendar.YEAR),
                                endCalendar.get(Calendar.MONTH),
                                endCalendar.get(Calendar.DAY_OF_MONTH)
                            )
                        )
                        .commit()
                    // Re-enables the date row that the venue observer disabled and opens the
                    // calendar as the only visible section.
                    findViewById<TextView>(R.id.txtScheduleDate).isEnabled = true
                    setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                } else {
                    // The date row stays disabled on this path, so no date can be picked for this
                    // venue.
                    ErrorBottomSheet(
                        getString(R.string.activity_booking_time_exceeded),
                        getString(R.string.activity_booking_timings_exceeded_desc),
                        true,
                        false
                    ).show(supportFragmentManager, "ErrorBSDialog")
                }
            }
        })

        findViewById<RecyclerView>(R.id.recyclerActivities).let {
            val layoutManager = LinearLayoutManager(
                it.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            it.layoutManager = layoutManager
            // Tapping a venue in the list hands it to the view model; the venue row itself is
            // reopened through ClickHandler(5).
            it.adapter = ActivitiesAdapter {
                viewModel.setSelectedVenue(it)
            }
            it.addItemDecoration(
                DividerItemDecoration(
                    it.context,
                    layoutManager.orientation
                )
            )
        }

        // Each venue change disables the date row first and clears the calendar selection at the
        // end, so a date chosen for the previous venue is never kept.
        viewModel.selectedVenueState.observe(this, Observer {
            findViewById<TextView>(R.id.txtScheduleDate).isEnabled = false
            if (it != null) {
                // The launch flag picks the date range source: true asks the server for booking
                // limits and waits for bookingLimitsState, false uses today up to the profile's
                // maximum booking date.
                if (intent.getBooleanExtra("getBookingDates", false)) {
                    viewModel.loadBookingLimits()
                } else {
                    // The profile's maximum booking calendar sets the last selectable day, and
                    // CalendarDay.today() blocks past days.
                    val endCalendar = SessionStore.getProfile(context).getMaxBookingCalendar()
                    findViewById<MaterialCalendarView>(R.id.calendarDate)
                        .state().edit()
                        .setMinimumDate(CalendarDay.today())
                        .setMaximumDate(
                            CalendarDay.from(
                                endCalendar.get(
                                    Calendar.YEAR
                                ),
                                endCalendar.get(
                                    Calendar.MONTH
                                ),
                                endCalendar.get(
                                    Calendar.DAY_OF_MONTH
                                )
                            )
                        )
                        .commit()
                    findViewById<TextView>(R.id.txtScheduleDate).isEnabled = true
                    setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                }
            }
            findViewById<MaterialCalendarView>(R.id.calendarDate).selectedDate =
                null
        })

        // The activity name row opens the venue list (action 5) and the date row opens the
        // calendar (action 6).
        findViewById<TextView>(R.id.txtActivityName).setOnClickListener(
            ClickHandler(5)
        )
        findViewById<TextView>(R.id.txtScheduleDate).setOnClickListener(
            ClickHandler(6)
        )

        // Turns the picked CalendarDay into a Date for the view model, and the time slot list is
        // expected to follow from that selection.
        findViewById<MaterialCalendarView>(R.id.calendarDate).setOnDateChangedListener { _,
                                                                                         date,
                                                                                         _ ->
            val selectedDate = Calendar.getInstance()
            // Resetting to the epoch before setting year, month and day means the hour, minute and
            // second come from that fixed instant instead of the current time, so the same day
            // always gives the same Date.
            selectedDate.timeInMillis = 0
            selectedDate.set(Calendar.YEAR, date.year)
            // CalendarDay months (material-calendarview 1.x) run 0 to 11, as Calendar.MONTH does.
            selectedDate.set(Calendar.MONTH, date.month)
            selectedDate.set(Calendar.DAY_OF_MONTH, date.day)
            viewModel.setSelectedDate(selectedDate.time)
        }

        findViewById<RecyclerView>(R.id.recyclerTimeSlot).let {
            // A two-column vertical grid of time slot cells.
            it.layoutManager = GridLayoutManager(it.context, 2, GridLayoutManager.VERTICAL, false)
            adapterTimeSlot = TimeSlotAdapter {
                viewModel.setSelectedTimeSlot(it)
            }
            it.adapter = adapterTimeSlot
        }

        // Fills the slot grid once slots arrive; an error is shown and nothing is opened.
        viewModel.timeSlotsState.observe(this, Observer {
            val data = it.data
            findViewById<ProgressBar>(R.id.progressTimeSlot).visibility =
                if (it.loading) View.VISIBLE else View.GONE
            if (it.error != null) {
                it.error!!.showError(
                    supportFragmentManager,
                    context
                )
            } else if (data != null) {
                // Picks which row to click programmatically: a non-empty list clicks txtSlot,
                // which opens the slot grid through ClickHandler(0), while an empty list shows the
                // unavailable sheet and clicks txtScheduleDate to reopen the calendar.
                var viewId = 0
                if (!data.isEmpty()) {
                    viewId = R.id.txtSlot
                    adapterTimeSlot.timeSlots = data
                    findViewById<TextView>(R.id.txtSlot).isEnabled = true
                } else {
                    viewId = R.id.txtScheduleDate
                    ErrorBottomSheet(
                        getString(R.string.non_golf_unavailable_error_title),
                        getString(R.string.activity_slots_not_defined),
                        false
                    ).show(supportFragmentManager, "ErrorBSDialog")
                }
                findViewById<TextView>(viewId).performClick()
            }
        })

        // Runs on every time slot change: the resource row is enabled only while a slot is
        // selected, and the slot label falls back to the start-to-end placeholder when none is.
        viewModel.timeSlotState.observe(this, Observer {
            findViewById<RelativeLayout>(R.id.lytResource).isEnabled = it != null
            findViewById<TextView>(R.id.txtResourcesName).isEnabled = it != null
            findViewById<TextView>(R.id.txtSlot).text = viewModel.selectedTimeSlot?.formatTimeRange()
                ?: getString(R.string.non_golf_start_to_end_time)

            if (it != null) {
                // Choosing a slot collapses every section, leaving the next step to the resource
                // observer.
                setSectionVisibility(View.GONE, View.GONE, View.GONE, View.GONE)
                (findViewById<RecyclerView>(R.id.recyclerParticipantTypes).adapter as? ParticipantTypesAdapter)?.setHidden(
                    !(it.isGuestPriceIncluded ?: false)
                )
            }
        })

        findViewById<TextView>(R.id.txtSlot).setOnClickListener(
            ClickHandler(0)
        )

        // Two-column resource grid; a tap sends the resource to the view model.
        findViewById<RecyclerView>(R.id.recyclerResources).let {
            it.layoutManager =
                GridLayoutManager(it.context, 2, GridLayoutManager.VERTICAL, false)
            it.adapter = ResourcesAdapter(
                it.context
            ) {
                viewModel.setSelectedResource(it)
            }
        }
        findViewById<TextView>(R.id.txtResourcesName).setOnClickListener(
            ClickHandler(1)
        )

        // Refreshes the resource grid, clears any highlighted resource, then chooses the next step
        // by the number of resources returned.
        viewModel.resourcesListState.observe(this, Observer {
            val data = it.data
            findViewById<ProgressBar>(R.id.progressResourcesName).visibility =
                if (it.loading) View.VISIBLE else View.GONE
            if (it.error != null) {
                it.error!!.showError(
                    supportFragmentManager,
                    context
                )
            } else if (data != null) {
                val adapterResource =
                    findViewById<RecyclerView>(R.id.recyclerResources).adapter as? ResourcesAdapter
                adapterResource?.let {
                    it.resources = data
                    it.selectedResource = null
                    it.notifyDataSetChanged()
                }

                // Exactly one resource is selected at once, both in the adapter highlight and in
                // the view model, so the user skips the grid; two or more open the grid through a
                // programmatic click; none shows the no-resources sheet.
                if (data.size == 1) {
                    data.first().let {
                        (findViewById<RecyclerView>(R.id.recyclerResources).adapter as? ResourcesAdapter)?.selectedResource =
                            it
                        viewModel.setSelectedResource(it)
                    }
                } else if (data.isNotEmpty()) {
                    findViewById<TextView>(R.id.txtResourcesName).performClick()
                    findViewById<TextView>(R.id.txtResourcesName).text =
                        getString(R.string.non_golf_activity_select_resource)
                } else {
                    findViewById<TextView>(R.id.txtResourcesName).text =
                        getString(R.string.non_golf_no_resources)
                    ErrorBottomSheet(
                        getString(R.string.non_golf_no_resources),
                        getString(R.string.non_golf_no_resources_desc),
                        false,
                        true
                    ).show(supportFragmentManager, "ErrorBSDialog")
                }
            }
        })

        // Every resource change resets the participant part of the booking.
        viewModel.selectedResourceState.observe(this, Observer {
            // Unchecking here fires the checked-change listener below when the box was checked, so
            // the view model's self flag is also reset.
            findViewById<CheckBox>(R.id.chkSelf).isChecked = false
            if (it != null) {
                setSectionVisibility(View.GONE, View.GONE, View.GONE, View.GONE)
            }

            findViewById<LinearLayout>(R.id.lytParticipantType).visibility =
                if (it == null) View.GONE else View.VISIBLE
            // Participants chosen for the previous resource are cleared so they are not counted
            // against the new resource's capacity.
            viewModel.bookingItems.clear()
            viewModel.members?.clear()
            // A resource with zero free places is rejected: the full sheet is shown, the selection
            // is cleared and the resource grid is reopened. A null resource does not match 0 here
            // and takes the other branch.
            if (it?.availableBookingCount == 0) {
                ErrorBottomSheet(
                    getString(R.string.activity_error_booking_full),
                    getString(R.string.non_golf_course_booking_full_description),
                    false
                ).show(supportFragmentManager, "ErrorBSDialog")
                viewModel.setSelectedResource(null)
                findViewById<TextView>(R.id.txtResourcesName).performClick()
            } else {
                findViewById<CheckBox>(R.id.chkSelf).isEnabled = true
            }
            // Runs last, so the button states reflect the cleared booking items and the reset self
            // box.
            refreshButtonStates()
        })

        findViewById<RecyclerView>(R.id.recyclerParticipantTypes).let {
            it.layoutManager =
                LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            // Each row's remove action goes through RemoveParticipantHandler, which asks for
            // confirmation before anything is deleted.
            it.adapter = ParticipantTypesAdapter(RemoveParticipantHandler(it))
            it.addItemDecoration(
                DividerItemDecoration(
                    it.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The self box is stored as the view model's guest flag and counts as one participant in
        // every capacity check in this class.
        findViewById<CheckBox>(R.id.chkSelf).setOnCheckedChangeListener { _, checked ->
            viewModel.setGuest(checked)
            refreshButtonStates()
        }

        // A null or empty fee list hides the participant list, and null is passed to the adapter
        // as an empty list.
        viewModel.feeListState.observe(this, Observer {
            findViewById<RecyclerView>(R.id.recyclerParticipantTypes).visibility =
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            (findViewById<RecyclerView>(R.id.recyclerParticipantTypes).adapter as? ParticipantTypesAdapter)?.submit(
                it ?: emptyList()
            )
        })

        // Both add buttons are shown or hidden once, from the stored profile, when the screen is
        // created.
        findViewById<MaterialButton>(R.id.btnAddMembers).visibility =
            if (SessionStore.getProfile(context).canAddMembers()) View.VISIBLE else View.GONE

        findViewById<MaterialButton>(R.id.btnAddDependants).visibility =
            if (SessionStore.getProfile(context).canAddDependants(context)) View.VISIBLE else View.GONE

        // Opens the member picker only while places remain; otherwise shows the participant limit
        // sheet with the capacity as its argument.
        findViewById<MaterialButton>(R.id.btnAddMembers).setOnClickListener {
            val availableCount = viewModel.selectedResource?.availableBookingCount ?: 0
            // Counts booked people: with 4 places, items of 2 and 1 participants and the self box
            // checked, the count is 4, which is not below 4, so the limit sheet is shown.
            val participantCount = viewModel.bookingItems.sumOf { it.participantCount } +
                (if (findViewById<CheckBox>(R.id.chkSelf).isChecked) 1 else 0)
            if (participantCount < availableCount) {
                AddMemberBottomSheet(
                    viewModel.bookingItems,
                    {
                        // The picker's result replaces the view model's booking items, then the
                        // buttons are refreshed for the new count.
                        viewModel.setBookingItems(it)
                        refreshButtonStates()
                    },
                    AddMemberRequest(
                        SessionStore.getMemberId(context) ?: 0,
                        viewModel.selectedVenue?.id ?: 0,
                        formatDate(viewModel.selectedDate ?: Date()),
                        formatDate(viewModel.selectedDate ?: Date()),
                        formatTime(viewModel.selectedTimeSlot?.startTime ?: Date()),
                        formatTime(viewModel.selectedTimeSlot?.endTime ?: Date())
                    ),
                    false
                ).show(supportFragmentManager, "")
            } else {
                ErrorBottomSheet(
                    getString(R.string.activity_participant_limit_title, availableCount),
                    getString(R.string.activity_participant_limit_desc, availableCount),
                    false
                ).show(supportFragmentManager, "ErrorBSDialog")
            }
        }

        findViewById<MaterialButton>(R.id.btnAddGuests).setOnClickListener(
            ClickHandler(2)
        )

        // Opens the dependant picker with the number of places left for dependants and a copy of
        // the members already chosen, so the sheet works on its own list.
        findViewById<MaterialButton>(R.id.btnAddDependants).setOnClickListener {
            val availableCount = viewModel.selectedResource?.availableBookingCount ?: 0
            // Places for dependants are capacity, minus one when self is booked, minus the
            // participants of items whose feeStructureId is not -1: 6 places, self booked and 3
            // such participants leave 6 - 1 - 3 = 2.
            val remainingCount = availableCount - (if (viewModel.isGuest) 1 else 0)
            AddDependantsSheet(
                remainingCount - viewModel.bookingItems.filter {
                    it.feeStructureId != -1
                }.sumOf { it.participantCount },
                ArrayList<Guest>().apply { viewModel.members?.let { addAll(it) } },
                {
                    viewModel.setMembers(it)
                    // Looks for an existing item whose feeStructureId matches the selected
                    // dependant's, or 0 when no dependant is selected.
                    val existingDependantsItem = viewModel.bookingItems.find { bookingItem ->
                        bookingItem.feeStructureId == (viewModel.selectedDependant?.feeStructureId ?: 0)
                    }
                    // A non-empty result updates the existing item's count or adds one; an empty
                    // result removes the existing item.
                    if (it.size > 0) {
                        if (existingDependantsItem != null) {
                            existingDependantsItem.participantCount = it.size
                        } else {
                            // The view model's selectedDependant object itself is mutated and
                            // added to the list, so its count and name change in place.
                            viewModel.selectedDependant?.let { dependant ->
                                viewModel.bookingItems.add(
                                    dependant.also { feeStructure ->
                                        feeStructure.participantCount = it.size
                                        feeStructure.memberTypeName = getString(R.string.activity_participant_type_dependants)
                                    }
                                )
                            }
                        }
                    } else if (existingDependantsItem != null) {
                        viewModel.bookingItems.remove(existingDependantsItem)
                    }
                    // Publishing bookingItems again refreshes the participant list; totals are
                    // recalculated before the buttons are refreshed.
                    viewModel.feeListState.value = viewModel.bookingItems
                    viewModel.recalculateTotals()
                    refreshButtonStates()
                }
            ).show(supportFragmentManager, "")
        }

        // The pair's first value is the fee structure load state, and its second decides whether
        // the guest sheet is of Member or NonMember type.
        viewModel.membersState.observe(this, Observer {
            val data = it.first.data
            findViewById<ProgressBar>(R.id.progressParticipants).visibility =
                if (it.first.loading) View.VISIBLE else View.GONE
            // The add guests button is hidden during the load, so it cannot be tapped again until
            // the load ends.
            findViewById<MaterialButton>(R.id.btnAddGuests).visibility =
                if (!it.first.loading) View.VISIBLE else View.GONE
            if (it.first.error != null) {
                it.first.error!!.showError(
                    supportFragmentManager,
                    context
                )
            } else if (data != null) {
                if (data.isNotEmpty()) {
                    val addGuestSheet = AddGuestSheet(
                        type = if (it.second) {
                            MembershipType.Member
                        } else {
                            MembershipType.NonMember
                        },
                        maxCount = (viewModel.selectedResource?.availableBookingCount
                            ?: 0) - (if (viewModel.isGuest) 1 else 0),
                        selectedFeeStructure = viewModel.bookingItems,
                        dataModel = data,
                        shouldShowPrice = !(viewModel.selectedTimeSlot?.isGuestPriceIncluded
                            ?: false),
                        callback = UpdateListAction(this, it)
                    )
                    addGuestSheet.show(supportFragmentManager, "ErrorBSDialog")
                } else {
                    ErrorBottomSheet(
                        getString(R.string.activity_no_fee_structures_error_title),
                        getString(R.string.activity_no_fee_structures_error_desc),
                        false
                    ).show(supportFragmentManager, "ErrorBSDialog")
                }
            }
        })

        // The charges row toggles the price breakdown (action 3), and the proceed button starts
        // validation (action 4).
        findViewById<TextView>(R.id.txtCharges).setOnClickListener(
            ClickHandler(3)
        )

        // True shows the formatted total and an active expand arrow and fills the breakdown; false
        // shows "--", a disabled arrow and hides the breakdown.
        viewModel.chargesVisibleState.observe(this, Observer {
            findViewById<TextView>(R.id.txtCharges).text = if (it) {
                viewModel.total.formatPrice()
            } else {
                "--"
            }

            if (it) {
                findViewById<TextView>(R.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.general_expand_more,
                    0
                )
                // The breakdown is only rewritten for a non-negative total, and each optional row
                // shows only when its amount is above zero.
                if (viewModel.total >= 0) {
                    findViewById<TextView>(R.id.txtBasePrice).text =
                        viewModel.subtotal.formatPrice()
                    findViewById<TextView>(R.id.txtDiscount).text =
                        getString(R.string.activity_discount_applied)
                    findViewById<TextView>(R.id.txtTax1).text = getString(R.string.tax1)
                    findViewById<TextView>(R.id.txtTax2).text = getString(R.string.tax2)
                    findViewById<TextView>(R.id.txtDiscountPrice).text =
                        viewModel.discount.formatPrice()
                    findViewById<TextView>(R.id.txtTax1Price).text =
                        viewModel.tax.formatPrice()
                    findViewById<TextView>(R.id.txtTax2Price).text =
                        viewModel.surcharge.formatPrice()
                    findViewById<TextView>(R.id.txtTotal).text = viewModel.total.formatPrice()
                    findViewById<RelativeLayout>(R.id.lytDiscount).visibility =
                        if (viewModel.discount > 0) View.VISIBLE else View.GONE
                    findViewById<RelativeLayout>(R.id.lytTax1).visibility =
                        if (viewModel.tax > 0) View.VISIBLE else View.GONE
                    findViewById<RelativeLayout>(R.id.lytTax2).visibility =
                        if (viewModel.surcharge > 0) View.VISIBLE else View.GONE
                }
            } else {
                findViewById<TextView>(R.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.general_expand_more_disabled,
                    0
                )
                findViewById<LinearLayout>(R.id.lytPaymentDetails).visibility = View.GONE
            }

            // The charges row can only be tapped, and so only expanded, while charges are visible.
            findViewById<RelativeLayout>(R.id.lytCharges).isEnabled = it
            findViewById<TextView>(R.id.txtCharges).isEnabled = it
        })

        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(
            ClickHandler(4)
        )

        // While validation runs the proceed button is replaced by a spinner, so it cannot be
        // pressed twice.
        viewModel.validationState.observe(this, Observer {
            val data = it.data
            if (it.loading) {
                findViewById<ProgressBar>(R.id.progressValidate).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btnProceed).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.progressValidate).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btnProceed).visibility = View.VISIBLE
            }
            if (it.error != null) {
                showValidationError(it.error!!)
            } else if (data != null) {
                // The returned token and its expiry are stored in LaunchConfig before the summary
                // starts, with 5 minutes used when no expiry comes back.
                LaunchConfig.accountName = data.token
                LaunchConfig.timeout = data.tokenExpiryMinutes ?: 5L
                startActivity(
                    BookingSummaryActivity.createIntent(
                        context, Booking(
                            SessionStore.getMemberId(context) ?: 0,
                            null,
                            viewModel.selectedResource?.id,
                            viewModel.selectedVenue?.id ?: 0,
                            viewModel.selectedTimeSlot?.feeStructureId ?: 0,
                            data.token,
                            1,
                            isSelf = viewModel.isGuest,
                            activityName = viewModel.selectedVenue?.name
                                ?: getString(R.string.non_golf_default_title),
                            resourceName = viewModel.selectedResource?.name ?: "",
                            discountAmount = viewModel.discount,
                            tax1Amount = viewModel.tax,
                            tax2Amount = viewModel.surcharge,
                            schedule = ScheduleObject(
                                startDate = viewModel.selectedDate,
                                endDate = viewModel.selectedDate,
                                startTime = viewModel.selectedTimeSlot?.startTime,
                                endTime = viewModel.selectedTimeSlot?.endTime
                            ),
                            totalAmount = BigDecimal(viewModel.total).setScale(2, RoundingMode.HALF_UP)
                                .toDouble(),
                            baseAmountPaid = viewModel.subtotal,
                            validateBookingModel = viewModel.validateBookingModel,
                            totalGuestCount = viewModel.bookingItems.filter { item ->
                                item.dependantName.isNullOrEmpty() && item.membershipNo.isNullOrEmpty() && item.feeStructureId != -1
                            }.sumOf { item ->
                                item.participantCount
                            },
                            feeStructures = viewModel.bookingItems,
                            selectedDependants = viewModel.members
                        )
                    )
                )
            }
        })
        // The venue passed in the intent, possibly null, is applied only now, after every observer
        // above is registered.
        viewModel.setSelectedVenue(intent.getParcelableExtra("selectedActivity"))
        // A missing or empty venue list shows the no-facilities text and sheet; otherwise the list
        // is shown in the adapter.
        if (intent.hasExtra("activityList") && !intent.getParcelableArrayListExtra<FacilityModel>(
                "activityList"
            ).isNullOrEmpty()
        ) {
            intent.getParcelableArrayListExtra<FacilityModel>("activityList")
                ?.let { venues ->
                    when {
                        venues.isEmpty() -> {
                            findViewById<TextView>(R.id.txtActivityName).text =
                                getString(R.string.non_golf_no_facilities)
                            ErrorBottomSheet(
                                getString(R.string.non_golf_no_facilities),
                                getString(R.string.non_golf_no_facilities_desc),
                                false,
                                true
                            ).show(supportFragmentManager, "ErrorBSDialog")
                        }
                        // A single venue is selected at once, replacing any venue passed
                        // separately in the intent.
                        venues.size == 1 -> {
                            viewModel.setSelectedVenue(venues.first())
                        }
                        else -> {
                            // With several venues the venue list opens only when no venue was
                            // preselected.
                            if (viewModel.selectedVenue == null) {
                                setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
                            }
                        }
                    }
                    (findViewById<RecyclerView>(R.id.recyclerActivities).adapter as ActivitiesAdapter).let { adapter ->
                        adapter.items = venues
                        adapter.notifyDataSetChanged()
                    }
                }
        } else {
            findViewById<TextView>(R.id.txtActivityName).text =
                getString(R.string.non_golf_no_facilities)
            ErrorBottomSheet(
                getString(R.string.non_golf_no_facilities),
                getString(R.string.non_golf_no_facilities_desc),
                false,
                true
            ).show(supportFragmentManager, "ErrorBSDialog")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button; the item is still passed to the
        // superclass afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every call in this class passes VISIBLE for at most one section, so the venue list,
     * calendar, time slots and resources act as an accordion. The third argument drives the time
     * slot layout and the fourth the resource grid.
     */
    private fun setSectionVisibility(
        activityVisibility: Int,
        dateTimeVisibility: Int,
        timeVisibility: Int,
        resourceVisibility: Int
    ) {
        findViewById<RecyclerView>(R.id.recyclerActivities).visibility = activityVisibility
        findViewById<MaterialCalendarView>(R.id.calendarDate).visibility = dateTimeVisibility
        findViewById<RecyclerView>(R.id.recyclerResources).visibility = resourceVisibility
        findViewById<LinearLayout>(R.id.viewTimeSlot).visibility = timeVisibility
    }

    // Enables the add buttons and the self check box while the selected resource still has free places.
    private fun refreshButtonStates() {
        // No resource selected means no capacity, so the buttons and the self box keep their
        // current states.
        val maxParticipants = viewModel.selectedResource?.availableBookingCount
        if (maxParticipants != null) {
            val chkSelf = findViewById<CheckBox>(R.id.chkSelf)
            val participantCount = viewModel.bookingItems.sumOf { it.participantCount } +
                (if (chkSelf.isChecked) 1 else 0)
            // A checked self box is never disabled here, so the user can still uncheck it when the
            // resource is full.
            if (!chkSelf.isChecked) {
                chkSelf.isEnabled = participantCount < maxParticipants
            }
            val hasRoom = participantCount < maxParticipants
            // Dependants stay editable at full capacity while an item with feeStructureId -1
            // exists, and guests while an item without a dependant name and with a feeStructureId
            // other than -1 exists; members need free room.
            findViewById<MaterialButton>(R.id.btnAddDependants).isEnabled =
                hasRoom || viewModel.bookingItems.any { it.feeStructureId == -1 }
            findViewById<MaterialButton>(R.id.btnAddGuests).isEnabled =
                hasRoom || viewModel.bookingItems.any {
                    it.dependantName.isNullOrEmpty() && it.feeStructureId != -1
                }
            findViewById<MaterialButton>(R.id.btnAddMembers).isEnabled = hasRoom
        }
        // Hides the participant list when no items remain; it is shown again through feeListState.
        if (viewModel.bookingItems.size == 0) {
            findViewById<RecyclerView>(R.id.recyclerParticipantTypes).visibility = View.GONE
        }
    }

    private fun toggleCharges() {
        // Flips the payment details between shown and hidden and sets the matching arrow on the
        // charges row.
        findViewById<LinearLayout>(R.id.lytPaymentDetails).run {
            visibility = if (visibility == View.GONE) {
                // The activity qualifier is needed because, inside run, a bare findViewById would
                // search only the details layout.
                this@NonGolfActivity.findViewById<TextView>(R.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.general_expand_less,
                    0
                )
                View.VISIBLE
            } else {
                this@NonGolfActivity.findViewById<TextView>(R.id.txtCharges).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.general_expand_more,
                    0
                )
                View.GONE
            }
        }
    }

    private fun validateAndProceed() {
        viewModel.validateBooking()
    }

    /**
     * Maps known validation codes to specific sheets and prefers the server's message where one is
     * given; any other code falls back to the generic showError.
     */
    private fun showValidationError(apiError: ApiError) {
        val dialog = when (apiError.code) {
            2 -> ErrorBottomSheet(
                getString(R.string.general_error_booking_deactivated_title),
                getString(
                    R.string.general_error_booking_deactivated_desc,
                    SessionStore.getLocationName(context)
                ),
                false
            )
            216 -> ErrorBottomSheet(
                getString(R.string.non_golf_booking_full_title),
                getString(R.string.non_golf_booking_full_description),
                false,
                false
            )
            227 -> ErrorBottomSheet(
                getString(R.string.activity_multiple_self_booking_error_title),
                getString(R.string.activity_multiple_self_booking_error_desc),
                false,
                false
            )
            254 -> ErrorBottomSheet(
                getString(R.string.sequential_booking_not_allowed_title),
                getString(R.string.sequential_booking_not_allowed_desc),
                false,
                false
            )
            9 -> ErrorBottomSheet(
                getString(R.string.activity_booking_time_exceeded),
                apiError.message ?: getString(R.string.activity_booking_timings_exceeded_desc),
                false
            )
            10 -> ErrorBottomSheet(
                getString(R.string.sequential_booking_not_allowed_title),
                apiError.message ?: getString(R.string.sequential_booking_not_allowed_desc),
                false,
                false
            )
            11 -> ErrorBottomSheet(
                getString(R.string.activity_multiple_self_booking_error_title),
                apiError.message ?: getString(R.string.activity_multiple_booking_participants),
                false,
                false
            )
            232 -> ErrorBottomSheet(
                getString(R.string.non_golf_booking_count_exceeded),
                apiError.message ?: "",
                false,
                false
            )
            233 -> ErrorBottomSheet(
                getString(R.string.non_golf_slot_overlap_error_title),
                apiError.message ?: getString(R.string.non_golf_slot_overlap_error_desc),
                false,
                false
            )
            234 -> ErrorBottomSheet(
                getString(R.string.non_golf_no_participants_selected),
                getString(R.string.non_golf_no_participants_selected_desc),
                false,
                false
            )
            else -> {
                apiError.showError(supportFragmentManager, context)
                // Returns early so that the shared show call below is skipped for the generic
                // error.
                return
            }
        }
        dialog.show(supportFragmentManager, "ErrorBSDialog")
    }

    // Shared click listener; the action type selects which section or action a view triggers.
    private inner class ClickHandler(private val actionType: Int) : View.OnClickListener {
        /**
         * Each action type maps to one screen step: 0 time slots, 1 resources, 2 loading guest fee
         * structures, 3 the charges toggle, 4 validation, 5 the venue list and 6 the calendar.
         */
        override fun onClick(v: View) {
            when (actionType) {
                0 -> {
                    setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE)
                }
                1 -> {
                    setSectionVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE)
                }
                2 -> {
                    viewModel.loadFeeStructures(false)
                }
                3 -> {
                    toggleCharges()
                }
                4 -> {
                    validateAndProceed()
                }
                5 -> {
                    setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
                }
                6 -> {
                    setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                }
            }
        }
    }

    /**
     * Confirmation callback for removing a participant row; the activity and list are exposed as
     * public fields.
     */
    inner class RemoveParticipantHandler(val view: RecyclerView) :
        (FeeStructure) -> Unit {
        @JvmField val activity = this@NonGolfActivity
        @JvmField val recyclerView = view

        override fun invoke(feeStructure: FeeStructure) {
            // Stores the yes/no sheet in errorDialog before showing it; No goes to
            // HideProgressAction and Yes to DeleteItemAction with the row's fee structure, both
            // given this handler.
            errorDialog = ErrorBottomSheet(
                getString(R.string.activity_remove_participant_title),
                getString(R.string.activity_remove_participant_desc),
                false,
                hasCancel = true,
                cancelTxt = getString(R.string.confirmation_dialog_no),
                okTxt = getString(R.string.confirmation_dialog_yes),
                cancelListener = HideProgressAction(this),
                okListener = DeleteItemAction(this, feeStructure)
            )
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
        }
    }
}
