/*
 * Runs the golf booking screen, where the user picks a facility, a date, a tee time, a course and
 * participants, then proceeds to a booking summary. onCreate connects each RecyclerView, click
 * listener and LiveData observer to GolfBookingViewModel. Observers then update views and call
 * back into the view model, and several steps advance by calling performClick on the next field,
 * which runs that field's ViewClickListener action. The view model's selectedSlots, guests and
 * cart-mode flag hold the shared participant state, and refreshBookingState is called after each
 * change to them to keep the self box and add buttons within the course's participant limit.
 */
package com.elnorix.activity.modules.golf

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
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
import java.util.Calendar
import java.util.Date
import ralberen.activitymember.AddDependantsSheet
import ralberen.activitymember.AddGuestSheet
import ralberen.activitymember.AddMemberBottomSheet
import ralberen.activitymember.AddMemberRequest
import ralberen.activitymember.MembershipType
import ralberen.booking9.Booking
import ralberen.booking9.ScheduleObject
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.golf.CourseListAdapter
import ralberen.golf.DismissErrorListener
import ralberen.golf.FeeStructureSelectionListener
import ralberen.golf.GolfBookingViewModel
import ralberen.golf.NonGolfNameAdapter
import ralberen.golf.RemoveParticipantConfirmListener
import ralberen.ids.ArrayResources
import ralberen.ids4.DrawableResources
import ralberen.ids4.Layout
import ralberen.ids4.Str
import ralberen.ids4.ViewIds
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.nongolf.ParticipantTypeAdapter
import ralberen.nongolf.TimeSlotAdapter
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.util.showApiError

/**
 * Exposes viewModel, context and facilities publicly because the observer and listener classes
 * that receive this activity read them through that reference.
 */
class GolfActivity : AppCompatActivity() {
    lateinit var viewModel: GolfBookingViewModel
    lateinit var context: Context

    /**
     * Holds only the most recent remove-participant confirmation sheet; each remove request from
     * the participant adapter replaces it.
     */
    var errorDialog: ErrorBottomSheet? = null
    /**
     * Starts empty and is replaced in onCreate by the intent's facility list, filtered to golf.
     * ViewClickListener reads its size to decide whether tapping the facility field reloads the
     * list.
     */
    var facilities: List<FacilityModel> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(Layout.golf_booking_activity)

        // ViewModelProviders scopes the view model to this activity, so its state survives
        // configuration changes while the observers below are registered again in each onCreate.
        viewModel = ViewModelProviders.of(this)[GolfBookingViewModel::class.java]
        context = this

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(DrawableResources.general_back_arrow)
        }

        // Configure calendar
        findViewById<MaterialCalendarView>(ViewIds.calendarDate).setTitleFormatter(MonthArrayTitleFormatter(resources.getTextArray(ArrayResources.calendar_months)))

        // Keep only golf facilities (module type 2) from the facility list
        if (intent.hasExtra("activityList")) {
            // A missing extra leaves facilities empty, and a null extra also gives an empty list,
            // never null.
            val list = intent.getParcelableArrayListExtra<FacilityModel>("activityList")
            facilities = list ?: arrayListOf()
        }

        facilities = facilities.filter { it.moduleType == 2 }

        // Set up the packages list (if there is more than one package)
        findViewById<RecyclerView>(ViewIds.recFacilities).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recFacilities).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // There are three cases. With no golf facility, the facility field is disabled with a
        // no-facilities text and its list is hidden. With exactly one, it is selected at once and
        // no chooser is shown. With two or more, a list is shown whose selection goes through the
        // same setPackageOption call.
        if (facilities.isEmpty()) {
            findViewById<TextView>(ViewIds.txtFacilityName).text = getString(Str.non_golf_no_facilities)
            findViewById<TextView>(ViewIds.txtFacilityName).isEnabled = false
            findViewById<RecyclerView>(ViewIds.recFacilities).visibility = View.GONE
        } else if (facilities.size == 1) {
            viewModel.setPackageOption(facilities.first())
        } else {
            // Provide the adapter the packages to display and the callback
            // for when a package is selected
            findViewById<RecyclerView>(ViewIds.recFacilities).adapter = NonGolfNameAdapter(facilities) {
                viewModel.setPackageOption(it)
            }
        }

        // Initialize RecyclerView for time slots
        findViewById<RecyclerView>(ViewIds.recyclerTimeSlots).layoutManager =
            GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // The grid starts empty and is filled by the slotsResult observer below; a tapped slot is
        // passed to viewModel.setSelectedSlots.
        findViewById<RecyclerView>(ViewIds.recyclerTimeSlots).adapter = TimeSlotAdapter {
            viewModel.setSelectedSlots(it)
        }

        // Initialize RecyclerView for course items
        findViewById<RecyclerView>(ViewIds.recyclerCourse).layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // The course adapter starts with no courses; the coursesResult observer sets its list and
        // clears its selection.
        findViewById<RecyclerView>(ViewIds.recyclerCourse).adapter = CourseListAdapter {
            viewModel.setSelectedCourse(it)
        }

        // Add "Add Member" button visibility
        findViewById<MaterialButton>(ViewIds.btnAddMembers).visibility = if(SessionStore.session(context).canAddMembers) View.VISIBLE else View.GONE

        // Add "Add Dependant" button visibility
        val guest: Guest = SessionStore.session(context)
        // Both add buttons are hidden, not just disabled, when the session does not permit the
        // action. refreshBookingState later changes only their enabled state, not their
        // visibility.
        findViewById<MaterialButton>(ViewIds.btnAddDependants).visibility = if(guest.canAddDependants(context)) View.VISIBLE else View.GONE

        // Populate the user's participant type (self, dependants, guests booking for)
        findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The callback receives the participant to be removed. Nothing is removed here: a yes/no
        // sheet is shown, and its yes listener is built with that participant.
        findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).adapter = ParticipantTypeAdapter {d ->
            errorDialog = ErrorBottomSheet(
                getString(Str.activity_remove_participant_title),
                getString(Str.activity_remove_participant_desc),
                notFoundReverse = false,
                hasActions = true,
                actionLe = getString(Str.confirmation_dialog_no),
                actionRi = getString(Str.confirmation_dialog_yes),
                actionLeListener = DismissErrorListener(this),
                actionRiListener = RemoveParticipantConfirmListener(this, d)
            )
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
            }
        findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Initialize RecyclerView for Add Ons
        findViewById<RecyclerView>(ViewIds.recAddOnsList).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Restrict the calendar to the bookable date range once it is loaded
        viewModel.timeSlotResult.observe(this, Observer { t ->
            findViewById<ProgressBar>(ViewIds.progressTimeSlot).visibility =
                if (t.loading) View.VISIBLE else View.GONE

            // An error skips all range handling, so the calendar keeps whatever limits it had
            // before.
            if (t.error != null) {
                t.error?.showApiError(supportFragmentManager, context)
            } else {
                // Check current date to make sure it is in bound
                val dates = t.data
                if (dates != null) {
                    val startDate = dates.startDateTime
                    val endDate = dates.endDateTime

                    // Shows the outside-booking-time sheet when either bound is missing, or the
                    // current time is before the start or after the end. Example: with a window
                    // that starts tomorrow, Date().compareTo(startDate) is negative, so the
                    // calendar range is not set and the date field is not opened.
                    if (startDate == null || endDate == null || Date().compareTo(startDate) < 0 || Date().compareTo(endDate) > 0) {
                        ErrorBottomSheet(
                            getString(Str.activity_booking_time_exceeded),
                            getString(Str.activity_booking_timings_exceeded_desc),
                            notFoundReverse = true,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    } else {
                        // Set max and min dates
                        val minDate = Calendar.getInstance()
                        // The two Calendar objects only split each bound into year, month and day
                        // of month for CalendarDay.
                        val maxDate = Calendar.getInstance()
                        minDate.time = startDate
                        maxDate.time = endDate

                        // CalendarDay (material-calendarview 1.x) counts months from 0, as
                        // Calendar does.
                        findViewById<MaterialCalendarView>(ViewIds.calendarDate).state().edit()
                            .setMinimumDate(
                                CalendarDay(
                                    minDate.get(Calendar.YEAR),
                                    minDate.get(Calendar.MONTH),
                                    minDate.get(Calendar.DAY_OF_MONTH)
                                )
                            )
                            .setMaximumDate(
                                CalendarDay(
                                    maxDate.get(Calendar.YEAR),
                                    maxDate.get(Calendar.MONTH),
                                    maxDate.get(Calendar.DAY_OF_MONTH)
                                )
                            ).commit()

                        // Enabling and then clicking the date field runs its ViewClickListener
                        // action (startLoadingBookingLimits), as a tap would.
                        findViewById<TextView>(ViewIds.txtScheduleDate).isEnabled = true
                        findViewById<TextView>(ViewIds.txtScheduleDate).performClick()
                    }
                }
            }
        })

        // Create callback to populate the course list upon successful pull
        viewModel.coursesResult.observe(this, Observer { t ->
            findViewById<ProgressBar>(ViewIds.progressCourse).visibility =
                if (t.loading) View.VISIBLE else View.GONE

            // On success, the course header goes back to the select prompt before the list is
            // checked, so an empty list can overwrite it with the no-courses text.
            if (t.error == null) {
                t.data?.let {
                    findViewById<TextView>(ViewIds.txtCourseName).text = getString(Str.select_golf_course)
                    // selectedCourse is cleared together with the list, so an earlier highlight is
                    // not applied to the new list.
                    var adapter = findViewById<RecyclerView>(ViewIds.recyclerCourse).adapter as? CourseListAdapter
                    adapter?.courses = it
                    adapter?.selectedCourse = null
                    adapter?.notifyDataSetChanged()

                    // Check the returned list
                    if (it.isEmpty()) {
                        // Display an empty list apology message
                        findViewById<TextView>(ViewIds.txtCourseName).text = getString(Str.golf_no_courses)
                        // Sets the header and shows a sheet, and opens nothing further, so the
                        // flow stops at the course step.
                        ErrorBottomSheet(
                            getString(Str.golf_no_courses),
                            getString(Str.golf_no_courses_desc),
                            notFoundReverse = false,
                            notAuthorizedReverse = true
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    } else {
                        // A non-empty list opens the course field by clicking it, which runs
                        // startLoadingFeeStructures through ViewClickListener.
                        findViewById<TextView>(ViewIds.txtCourseName).performClick()
                    }
                }
            } else {
                // Handle error
                t.error?.showApiError(supportFragmentManager, context)
            }
        })

        // Tapping the course field calls startLoadingFeeStructures on the view model.
        findViewById<TextView>(ViewIds.txtCourseName).setOnClickListener(ViewClickListener(ViewClickListener.COURSE_LIST_CALLBACK, this))

        // hasCourse() only shows or hides the course grid (the HAS_COURSE branch).
        viewModel.hasCourse().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_COURSE, this))

        // Respond to course selection
        viewModel.hasLocation().observe(this, CourseSelectionObserver(this))

        // Tapping the date field calls startLoadingBookingLimits on the view model.
        findViewById<TextView>(ViewIds.txtScheduleDate).setOnClickListener(ViewClickListener(ViewClickListener.SCHEDULE_DATE_CALLBACK, this))

        // The listener's widget and selected arguments are unused; only the picked CalendarDay is
        // read.
        findViewById<MaterialCalendarView>(ViewIds.calendarDate).setOnDateChangedListener { widget, date, selected ->
            // Assign the calendar with the given date (months from 0 in both)
            val calendar = Calendar.getInstance()
            // Starting from epoch 0 rather than now fixes the hour, minute, second and millisecond
            // fields at their epoch values in the local zone. Because only year, month and day are
            // then overwritten, two picks of the same day give equal Date values.
            calendar.timeInMillis = 0

            calendar.set(Calendar.YEAR, date.year)
            calendar.set(Calendar.MONTH, date.month)
            calendar.set(Calendar.DATE, date.day)
            // Only stores the date; this listener does not load slots or change any view itself.
            viewModel.selectedDate = calendar.time
        }

        // Tapping the facility field reloads the facility list only when there is more than one
        // facility, as decided in ViewClickListener.
        findViewById<TextView>(ViewIds.txtFacilityName).setOnClickListener(ViewClickListener(ViewClickListener.FACILITY_LIST_CALLBACK, this))

        // Show or hide the facilities list
        viewModel.hasDate().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_LOCATION_STATE, this))

        // Respond to the presence of a package
        viewModel.hasPackage().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_FACILITY, this))

        // Registered with HAS_DATE_STATE, so hasLocationState() shows or hides the calendar and
        // its note.
        viewModel.hasLocationState().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_DATE_STATE, this))

        // hasDateState() drives the HAS_DATE branch. That branch sets the date text and, when
        // true, enables the tee-time field and calls loadTimeSlots.
        viewModel.hasDateState().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_DATE, this))

        // Shares progressTimeSlot with the timeSlotResult observer, so whichever result arrives
        // last sets the spinner's visibility.
        viewModel.slotsResult().observe(this, Observer { t ->
            findViewById<ProgressBar>(ViewIds.progressTimeSlot).visibility =
                if (t.loading) View.VISIBLE else View.GONE

            if (t.error != null) {
                t.error?.showApiError(supportFragmentManager, context)
            } else {
                t.data?.let {
                    // Set the adapter data
                    (findViewById<RecyclerView>(ViewIds.recyclerTimeSlots).adapter as? TimeSlotAdapter)?.submitList(it)

                    // A non-empty list moves on by clicking the tee-time field, which calls
                    // startLoadingCourseList. An empty list disables that field, reopens the date
                    // field so another day can be picked, and shows why.
                    if (it.isNotEmpty()) {
                        findViewById<TextView>(ViewIds.txtTimeSlot).performClick()
                    } else {
                        findViewById<TextView>(ViewIds.txtTimeSlot).isEnabled = false
                        findViewById<TextView>(ViewIds.txtScheduleDate).performClick()

                        ErrorBottomSheet(
                            getString(Str.golf_time_not_available_title),
                            getString(Str.golf_time_not_available_desc),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                }
            }
        })

        findViewById<TextView>(ViewIds.txtTimeSlot).setOnClickListener(ViewClickListener(ViewClickListener.SLOT_LIST_CALLBACK, this))

        // hasTimeSlotsDone() shows or hides the tee-time layout (the HAS_SLOTS branch).
        viewModel.hasTimeSlotsDone().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_SLOTS, this))

        // hasPackageState() enables the course field and sets the tee-time text (the
        // HAS_FACILITY_STATE branch).
        viewModel.hasPackageState().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_FACILITY_STATE, this))

        viewModel.validationResult.observe(this, Observer { t ->
            // Disable proceed button
            if (t.loading){
                // While validating, the spinner replaces the proceed button, which is GONE, so it
                // cannot be tapped again until a result arrives.
                findViewById<ProgressBar>(ViewIds.progressValidate).visibility = View.VISIBLE
                findViewById<MaterialButton>(ViewIds.btnProceed).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(ViewIds.progressValidate).visibility = View.GONE
                findViewById<MaterialButton>(ViewIds.btnProceed).visibility = View.VISIBLE
            }

            if (t.error != null) {
                // Known codes each get their own sheet, and any other code goes to the generic
                // showApiError. In the branches that use the server message, that message is shown
                // first and the local string is used only when it is null.
                when (t.error?.code) {
                    // Invalid token
                    226 -> {
                        ErrorBottomSheet(
                            getString(Str.general_error_title),
                            getString(Str.activity_booking_error_invalid_token),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // Booking time exceeded
                    9 -> {
                        ErrorBottomSheet(
                            getString(Str.activity_booking_time_exceeded),
                            t.error?.message ?: getString(Str.activity_booking_timings_exceeded_desc),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // Sequential booking not allowed
                    10 -> {
                        ErrorBottomSheet(
                            getString(Str.sequential_booking_not_allowed_title),
                            t.error?.message ?: getString(Str.sequential_booking_not_allowed_desc),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // Multiple booking of the same participants
                    11 -> {
                        ErrorBottomSheet(
                            getString(Str.activity_multiple_self_booking_error_title),
                            t.error?.message ?: getString(Str.activity_multiple_booking_participants),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // Multiple self booking
                    227 -> {
                        ErrorBottomSheet(
                            getString(Str.activity_multiple_self_booking_error_title),
                            getString(Str.activity_multiple_self_booking_error_desc),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                    // Merchant not set
                    238 -> {
                        ErrorBottomSheet(
                            getString(Str.general_error_title),
                            getString(Str.merchant_not_set),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                    // Booking deactivated
                    2 -> {
                        ErrorBottomSheet(
                            getString(Str.general_error_booking_deactivated_title),
                            getString(
                                Str.general_error_booking_deactivated_desc,
                                SessionStore.getLocationName(context)
                            ),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")

                    }
                    // Sequential booking not allowed
                    254 -> {
                        ErrorBottomSheet(
                            getString(Str.sequential_booking_not_allowed_title),
                            getString(Str.sequential_booking_not_allowed_desc),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                    // Golf booking is full
                    216 -> {
                        ErrorBottomSheet(
                            getString(Str.golf_booking_validate_error_title),
                            getString(Str.golf_booking_validate_error_full),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                    // Booking count exceeded
                    232 -> {
                        // Unlike the other message branches, this one has no local fallback, so a
                        // null message gives an empty description.
                        ErrorBottomSheet(
                            getString(Str.non_golf_booking_count_exceeded),
                            t.error?.message.orEmpty(),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                    // Slot overlap
                    233 -> {
                        ErrorBottomSheet(
                            getString(Str.non_golf_slot_overlap_error_title),
                            t.error?.message ?: getString(Str.non_golf_slot_overlap_error_desc),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                    // No participants selected
                    234 -> {
                        ErrorBottomSheet(
                            getString(Str.non_golf_no_participants_selected),
                            getString(Str.non_golf_no_participants_selected_desc),
                            notFoundReverse = false,
                            notAuthorizedReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                    else -> {
                        t.error?.showApiError(
                            supportFragmentManager,
                            context
                        )
                    }
                }
            } else {
                // On success, the returned token and its expiry are passed to LaunchConfig, with 5
                // minutes when no expiry is given. Only then is the summary screen opened.
                t.data?.let {
                    LaunchConfig.setAccountName(it.token)
                    LaunchConfig.setTimeout(it.tokenExpiryMinutes ?: 5L)
                    // The Booking is a snapshot of the current selection, with missing ids set to
                    // 0. totalAmount is rounded half-up to two places, so 12.3456 becomes 12.35.
                    // totalGuestCount sums participantCount only over slots that have no course
                    // name, no membership number and a feeStructureId other than -1.
                    this.startActivity(
                        BookingSummaryActivity.createIntent(
                            context,
                            Booking(
                                locationId = SessionStore.locationId(context) ?: 0,
                                golfCourseId = viewModel.packageOption?.golfCourseDetail?.id,
                                unitId = null,
                                typeId = viewModel.selectedMember?.id ?: 0,
                                feeStructureId = viewModel.selectedDateTimeSlot?.feeStructureId
                                    ?: 0,
                                token = it.token,
                                unitsCount = 1,
                                addOnsPurchased = viewModel.selectedAddOns?.size ?: 0,
                                isSelf = viewModel.cartMode,
                                activityName = getString(Str.activity_golf),
                                resourceName = viewModel.packageOption?.golfCourseDetail?.name.orEmpty(),
                                discountAmount = viewModel.discountAmount,
                                tax1Amount = viewModel.vatAmount,
                                tax2Amount = viewModel.surchargeAmount,
                                schedule = ScheduleObject(
                                    startDate = viewModel.selectedDate,
                                    endDate = viewModel.selectedDate,
                                    startTime = viewModel.selectedDateTimeSlot?.startTime,
                                    endTime = viewModel.selectedDateTimeSlot?.endTime
                                ),
                                totalAmount = BigDecimal(viewModel.totalAmount).setScale(2, RoundingMode.HALF_UP).toDouble(),
                                baseAmountPaid = viewModel.subtotal,
                                validateBookingModel = viewModel.validateBookingModel,
                                totalGuestCount = viewModel.selectedSlots.filter { slot -> slot.golfCourseName.isNullOrEmpty() && slot.membershipNo.isNullOrEmpty() && slot.feeStructureId != -1 }.sumOf { it.participantCount },
                                feeStructures = viewModel.selectedSlots,
                                selectedDependants = viewModel.guests
                            )
                        )
                    )
                }
            }
        })

        // hasSelectedParticipantsState() drives the charges text and price breakdown (the
        // HAS_SELECTED_PARTICIPANTS branch).
        viewModel.hasSelectedParticipantsState().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_SELECTED_PARTICIPANTS, this))

        // hasFeesState() and btnProceedState() both set the proceed button's enabled state
        // (HAS_FEES and HAS_PROCEED), so whichever emits last decides it.
        viewModel.hasFeesState().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_FEES, this))

        // Observe the fee structure list to consume the player data
        viewModel.participantsResult().observe(this, Observer { t ->
            val m = t.first

            // The add-guests button is hidden while fee structures load, so it cannot start a
            // second request.
            findViewById<ProgressBar>(ViewIds.progressParticipants).visibility = if(m.loading) View.VISIBLE else View.GONE
            findViewById<Button>(ViewIds.btnAddGuests).visibility = if(m.loading) View.GONE else View.VISIBLE

            // t.first is the load result; t.second selects member or non-member guests in the
            // sheet.
            if (t.first.error != null){
                m.error?.showApiError(supportFragmentManager, context)
            } else {
                val feeStructures = m.data
                if (feeStructures != null){

                    // The sheet's limit is the course maximum minus one seat when cart mode is on.
                    // For example, maxPersonAllowed 4 with cartMode true allows 3. The flag after
                    // the fee structures is true unless the selected tee time has
                    // isGuestPriceIncluded.
                    if (feeStructures.isNotEmpty()) {
                        // Bring up the dialog
                        AddGuestSheet(
                            if (t.second) MembershipType.Member else MembershipType.NonMember,
                            (viewModel.packageOption?.golfCourseDetail?.maxPersonAllowed?.toInt()
                                ?: 0) - (if(viewModel.cartMode) 1 else 0),
                            viewModel.selectedSlots,
                            feeStructures,
                            (viewModel.selectedDateTimeSlot?.isGuestPriceIncluded ?: false).not(),
                            FeeStructureSelectionListener(this, t)
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }else {
                        // An empty but successful list opens no sheet for choosing guests, only
                        // the no-fee-structures message.
                        ErrorBottomSheet(
                            getString(Str.activity_no_fee_structures_error_title),
                            getString(Str.activity_no_fee_structures_error_desc),
                            notFoundReverse = false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }

                }

            }
        })

        // A null or empty list hides the participant list and gives the adapter an empty list, so
        // no old rows remain.
        viewModel.participantsListResult.observe(this, Observer {
            findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).visibility = if (it != null && it.isNotEmpty()) View.VISIBLE else View.GONE

            (findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).adapter as? ParticipantTypeAdapter)?.submitList(it ?: emptyList())
        })

        // Set up button click listeners
        findViewById<MaterialButton>(ViewIds.btnAddMembers).setOnClickListener {
            // Check if the user can add another player
            val maxPlayers = viewModel.packageOption?.golfCourseDetail?.maxPersonAllowed?.toInt() ?: 0

            // The total of participantCount over all slots, plus one for a ticked self box, must
            // be below the maximum. For example, with a maximum of 4, slots of 2 and 1 and self
            // ticked give 4, so the limit sheet is shown instead of the member sheet.
            var partTotal = 0
            for (member in viewModel.selectedSlots){
                partTotal += member.participantCount
            }

            if ((partTotal + (if(findViewById<CheckBox>(ViewIds.chkSelf).isChecked) 1 else 0)) < maxPlayers) {
                // The callback stores the chosen players through setPlayers and then refreshes the
                // button states. The request uses 0 for missing ids and the current date and time
                // wherever no date or slot is selected yet.
                AddMemberBottomSheet(viewModel.selectedSlots, { m ->
                    viewModel.setPlayers(m)
                    refreshBookingState()
                }, AddMemberRequest(
                    SessionStore.locationId(context) ?: 0,
                    viewModel.selectedMember?.id ?: 0,
                    DateUtils2.formatDate(viewModel.selectedDate ?: Date()),
                    DateUtils2.formatDate(viewModel.selectedDate ?: Date()),
                    DateUtils2.formatTime(viewModel.selectedDateTimeSlot?.startTime ?: Date()),
                    DateUtils2.formatTime(viewModel.selectedDateTimeSlot?.endTime ?: Date())
                ), true).show(supportFragmentManager, "")
            } else {
                ErrorBottomSheet(
                    getString(Str.activity_participant_limit_title, maxPlayers),
                    getString(Str.activity_participant_limit_desc, maxPlayers),
                    notFoundReverse = false
                ).show(
                    supportFragmentManager,
                    "ErrorBSDialog"
                )
            }
        }

        findViewById<MaterialButton>(ViewIds.btnAddDependants).setOnClickListener {
            // Work out how many dependants may be added
            val maxPlayers = viewModel.packageOption?.golfCourseDetail?.maxPersonAllowed?.toInt() ?: 0
            // With cartMode on, allowed is the maximum minus 1. With it off, subtracting (0 - n)
            // adds the number n of slots whose feeStructureId is not -1. For example, a maximum of
            // 4 with two such slots gives 6 when cart mode is off and 3 when it is on.
            val allowed = maxPlayers - (if (viewModel.cartMode) 1 else (0 - viewModel.selectedSlots.count { slot -> slot.feeStructureId != -1 }))

            val preselected = arrayListOf<Guest>()
            // Copies the current guests into a new list so the sheet starts with them preselected.
            viewModel.guests?.let { preselected.addAll(it) }

            AddDependantsSheet(allowed, preselected) {
                viewModel.setDependants(it)

                // The dependants entry is the slot whose feeStructureId equals that of
                // selectedParticipant, or equals 0 when no participant is selected.
                val member = viewModel.selectedSlots.firstOrNull { d ->
                    d.feeStructureId == (viewModel.selectedParticipant?.feeStructureId ?: 0)
                }

                if (it.size > 0) {
                    // Update the dependants entry or add it to the list
                    if (member != null){
                        member.participantCount = it.size
                    } else {
                        // When there is no entry yet, the selectedParticipant object itself is
                        // updated and added, so selectedSlots then holds that same instance.
                        // Nothing is added if selectedParticipant is null.
                        viewModel.selectedParticipant?.let {
                            p -> viewModel.selectedSlots.apply {
                                p.participantCount = it.size
                                p.memberTypeName = getString(Str.activity_participant_type_dependants)
                                add(p)
                            }
                        }
                    }
                } else {
                    // Remove the option if present in the list
                    if (member != null){
                        viewModel.selectedSlots.remove(member)
                    }
                }
                // Republishing selectedSlots redraws the participant list through its observer.
                // Totals and button states are then recomputed from the changed slots.
                viewModel.participantsListResult.value = viewModel.selectedSlots
                viewModel.recalculateTotals()
                refreshBookingState()
            }.show(supportFragmentManager, "")
        }

        findViewById<MaterialButton>(ViewIds. btnAddGuests).setOnClickListener(ViewClickListener(ViewClickListener.MEMBERSHIP_TYPE_CALLBACK, this))

        // Captured by the click lambda. While it is true, the next tap shows the payment details
        // and sets it false; the tap after that hides them and sets it true again.
        var expanded = true
        findViewById<TextView>(ViewIds.txtCharges).setOnClickListener {
            if (expanded){
                // Display payment details
                expanded = false
                findViewById<LinearLayout>(ViewIds.lytPaymentDetails).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtCharges).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.general_expand_less, 0)
            } else {
                // Collapse the details
                expanded = true
                findViewById<LinearLayout>(ViewIds.lytPaymentDetails).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtCharges).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.general_expand_more, 0)
            }
        }

        // Ticking or unticking self sets cart mode, which changes the seat counts used by
        // refreshBookingState and by the guest and dependant limits.
        findViewById<CheckBox>(ViewIds.chkSelf).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCartMode(isChecked)
            refreshBookingState()
        }

        viewModel.btnProceedState().observe(this, LiveDataObserver<Boolean>(LiveDataObserver.HAS_PROCEED, this))

        // Tapping proceed runs viewModel.reloadSelection through ViewClickListener.
        findViewById<MaterialButton>(ViewIds.btnProceed).setOnClickListener(ViewClickListener(ViewClickListener.PROCEED_CALLBACK, this))
    }

    /**
     * Compares the participant count with the course maximum to decide whether the self box and
     * the three add buttons are enabled, then hides the participant list when no slots remain. The
     * limit part is skipped when there is no package or no maxPersonAllowed, because the let block
     * returns early.
     */
    fun refreshBookingState(){
            viewModel.packageOption?.let { it ->
                val maxParticipants = it.golfCourseDetail?.maxPersonAllowed?.toInt() ?: return@let

                var all = 0
                for (member in viewModel.selectedSlots){
                    all += member.participantCount
                }
                // Counts every slot's participantCount plus one for a ticked self box. For
                // example, a maximum of 4 with counts 1 and 2 and self ticked gives 4 >= 4, so the
                // limit is reached.
                val maxReached = all + (if(findViewById<CheckBox>(ViewIds.chkSelf).isChecked) 1 else 0) >= maxParticipants

                // A ticked box keeps its current enabled state; only an unticked box is disabled
                // at the limit.
                if (!findViewById<CheckBox>(ViewIds.chkSelf).isChecked) {
                    findViewById<CheckBox>(ViewIds.chkSelf).isEnabled = !maxReached
                }

                findViewById<MaterialButton>(ViewIds.btnAddMembers).isEnabled = !maxReached

                // At the limit, dependants stay enabled when a slot with feeStructureId -1 exists,
                // and guests stay enabled when any slot has no course name.
                findViewById<MaterialButton>(ViewIds.btnAddDependants).isEnabled = !maxReached || viewModel.selectedSlots.any { s -> s.feeStructureId == -1 }
                findViewById<MaterialButton>(ViewIds.btnAddGuests).isEnabled = !maxReached || viewModel.selectedSlots.any { s -> s.golfCourseName.isNullOrEmpty() }
            }

            // Only hides the list; it is shown again only by the participantsListResult observer.
            if(viewModel.selectedSlots.isEmpty()) {
                findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).visibility = View.GONE
            }
        }

    /**
     * The toolbar's home arrow acts like the back button, and the superclass result is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
