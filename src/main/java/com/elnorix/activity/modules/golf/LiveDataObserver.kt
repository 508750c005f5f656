/*
 * Turns the booking screen's Boolean LiveData flags into view updates on GolfActivity. Each
 * instance observes one flag, and the constant passed at construction picks the branch. Most
 * branches only change visibility or enabled state. HAS_DATE and HAS_FACILITY also start loading
 * through the view model, and HAS_SELECTED_PARTICIPANTS fills the price breakdown from the view
 * model's amounts. The type parameter is only used through casts to Boolean, so attaching an
 * instance to LiveData of another type fails on its first value, and an unknown constant throws.
 */
package com.elnorix.activity.modules.golf

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Calendar
import ralberen.config.AppConfig
import ralberen.ids4.ViewIds
import ralberen.ids4.DrawableResources
import ralberen.ids4.Str
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.nongolf.ParticipantTypeAdapter

/**
 * Boolean state observer for the golf booking screen; the type picks which views are updated.
 */
internal class LiveDataObserver<T>(private val type: Int, private val activity: GolfActivity) : Observer<T> {
    /**
     * The values must stay distinct because onChanged matches on them. They are paired with
     * LiveData in GolfActivity, for example HAS_DATE with hasDateState() and HAS_DATE_STATE with
     * hasLocationState().
     */
    companion object{
        const val HAS_COURSE = 0x00
        const val HAS_LOCATION_STATE = 0x01
        const val HAS_FACILITY = 0x02
        const val HAS_DATE_STATE = 0x03
        const val HAS_DATE = 0x04
        const val HAS_SLOTS = 0x05
        const val HAS_FACILITY_STATE = 0x06
        const val HAS_SELECTED_PARTICIPANTS = 0x07
        const val HAS_FEES = 0x08
        const val HAS_PROCEED = 0x09
    }

    override fun onChanged(t: T) {
        when(type){
            HAS_COURSE -> {
                activity.findViewById<RecyclerView>(ViewIds.recyclerCourse).visibility = (if (t as Boolean) View.VISIBLE else View.GONE)
            }
            HAS_DATE_STATE -> {
                // t is cast once, and Kotlin then smart-casts it to Boolean for the next line.
                activity.findViewById<MaterialCalendarView>(ViewIds.calendarDate).visibility = (if (t as Boolean) View.VISIBLE else View.GONE)
                activity.findViewById<TextView>(ViewIds.txtSelectDateNote).visibility = (if (t) View.VISIBLE else View.GONE)
            }
            HAS_DATE -> {
                // When the flag is true but selectedDate is null, the text is set to null and the
                // field shows nothing.
                activity.findViewById<TextView>(ViewIds.txtScheduleDate).text = if (t as Boolean) activity.viewModel.selectedDate?.let { DateUtils2.formatDisplay(it) } else activity.getString(Str.start_date)
                if (t){
                    activity.viewModel.selectedDate?.let {time ->
                        DateUtils2.toDateKey(DateUtils2.startOfDay(DateUtils2.toCalendar(time)))

                        // Analytics are logged only for a picked day that is not today.
                        if(!DateUtils2.isToday(time)){
                            AppConfig.settings.logAnalytics()
                        }

                        // The tee-time field is enabled before loadTimeSlots is called, and it is
                        // disabled again whenever the flag is false.
                        activity.findViewById<TextView>(ViewIds.txtTimeSlot).isEnabled = true

                        // Load available time slots based on the selected date
                        activity.viewModel.loadTimeSlots()
                    }
                } else {
                    activity.findViewById<TextView>(ViewIds.txtTimeSlot).isEnabled = false
                }
            }
            HAS_FACILITY -> {
                // Set the booking button title
                val isOpen = t as Boolean
                // The header shows selectedMember's name even when the flag is false, and falls
                // back to the select-facility prompt when there is none.
                activity.findViewById<TextView>(ViewIds.txtFacilityName).text =
                    activity.viewModel.selectedMember?.name ?: activity.getString(Str.select_facility)

                if (isOpen) {
                    // With the getBookingDates extra, the limits come from loadBookingLimits.
                    // Otherwise the range runs from today to the session calendar date.
                    if (activity.intent.getBooleanExtra("getBookingDates", false)) {
                        activity.viewModel.loadBookingLimits()
                    } else {
                        // Provide the view with the schedule dates
                        val session = SessionStore.session(activity.context)
                        // The maximum date is the day of the session calendar and the minimum is
                        // today, so a session date before today leaves no selectable day.
                        val calendar = session.calendar()

                        AppConfig.settings.logAnalytics()

                        // Set max and min dates
                        activity.findViewById<MaterialCalendarView>(ViewIds.calendarDate).state().edit()
                            .setMinimumDate(CalendarDay.today())
                            .setMaximumDate(
                                CalendarDay(
                                    calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH)
                                )
                            )
                            .commit()

                        // Enable the select date field and load the calendar switcher
                        activity.findViewById<TextView>(ViewIds.txtScheduleDate).isEnabled = true
                        // Clicking the date field runs startLoadingBookingLimits through
                        // ViewClickListener, as a tap would.
                        activity.findViewById<TextView>(ViewIds.txtScheduleDate).performClick()
                    }
                }
            }
            HAS_LOCATION_STATE -> {
                activity.findViewById<RecyclerView>(ViewIds.recFacilities).visibility = (if (t as Boolean) View.VISIBLE else View.GONE)
            }
            HAS_SLOTS -> {
                activity.findViewById<LinearLayout>(ViewIds.lytTimeSlots).visibility = (if (t as Boolean) View.VISIBLE else View.GONE)
            }
            HAS_FACILITY_STATE -> {
                // Enable or disable booking
                activity.findViewById<RelativeLayout>(ViewIds.lytCourse).isEnabled = t as Boolean
                activity.findViewById<TextView>(ViewIds.txtCourseName).isEnabled = t

                // Show the selected tee time
                val timeSlotText: String?
                if (t) {
                    // A null slot gives a null text, and the tee-time field shows nothing.
                    timeSlotText = activity.viewModel.selectedDateTimeSlot?.formatTimeRange()

                    // Enable participant setting as well
                    (activity.findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).adapter as? ParticipantTypeAdapter)?.setGuestsEnabled(
                        !(activity.viewModel.selectedDateTimeSlot?.isGuestPriceIncluded ?: false)
                    )
                } else {
                    timeSlotText = activity.getString(Str.golf_select_tee_time)
                }
                activity.findViewById<TextView>(ViewIds.txtTimeSlot).text = timeSlotText
            }
            HAS_SELECTED_PARTICIPANTS -> {
                // Show the charges text
                val isDone = t as Boolean

                // Make charges field active if there is a remaining amount to display
                activity.findViewById<TextView>(ViewIds.txtCharges).text =
                    if (isDone) DateUtils2.formatCurrency(activity.viewModel.totalAmount) else "--"
                // The charges field and its layout are active only while the flag is true.
                activity.findViewById<TextView>(ViewIds.txtCharges).isEnabled = isDone
                activity.findViewById<RelativeLayout>(ViewIds.lytCharges).isEnabled = isDone
                activity.findViewById<TextView>(ViewIds.txtCharges).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (isDone) DrawableResources.general_expand_more else DrawableResources.general_expand_more_disabled,
                    0
                )

                // Only collapses the details; a true value leaves them as the user last left them.
                if (!isDone) activity.findViewById<LinearLayout>(ViewIds.lytPaymentDetails).visibility =
                    View.GONE


                // Update the price amounts
                if (activity.viewModel.totalAmount >= 0) {
                    // The breakdown is rewritten only when totalAmount is zero or more; a negative
                    // total keeps the previous figures.
                    activity.findViewById<TextView>(ViewIds.txtBasePrice).text =
                        DateUtils2.formatCurrency(activity.viewModel.subtotal)

                    activity.findViewById<TextView>(ViewIds.txtDiscount).text = activity.getString(Str.activity_discount_applied)
                    activity.findViewById<TextView>(ViewIds.txtTax1).text = activity.getString(Str.tax1)
                    activity.findViewById<TextView>(ViewIds.txtTax2).text = activity.getString(Str.tax2)

                    activity.findViewById<TextView>(ViewIds.txtDiscountPrice).text =
                        DateUtils2.formatCurrency(activity.viewModel.discountAmount)
                    activity.findViewById<TextView>(ViewIds.txtTax1Price).text =
                        DateUtils2.formatCurrency(activity.viewModel.vatAmount)
                    activity.findViewById<TextView>(ViewIds.txtTax2Price).text =
                        DateUtils2.formatCurrency(activity.viewModel.surchargeAmount)

                    activity.findViewById<TextView>(ViewIds.txtTotal).text =
                        DateUtils2.formatCurrency(activity.viewModel.totalAmount)

                    // Each discount or tax row appears only for an amount above zero. For example,
                    // a vatAmount of 0 hides the tax1 row even though its price text was just set.
                    activity.findViewById<RelativeLayout>(ViewIds.lytDiscount).visibility =
                        if (activity.viewModel.discountAmount > 0) View.VISIBLE else View.GONE
                    activity.findViewById<RelativeLayout>(ViewIds.lytTax1).visibility =
                        if (activity.viewModel.vatAmount > 0) View.VISIBLE else View.GONE
                    activity.findViewById<RelativeLayout>(ViewIds.lytTax2).visibility =
                        if (activity.viewModel.surchargeAmount > 0) View.VISIBLE else View.GONE
                }
            }
            HAS_FEES -> {
                // HAS_FEES and HAS_PROCEED update the same button, so whichever LiveData emits
                // last decides whether it is enabled.
                activity.findViewById<MaterialButton>(ViewIds.btnProceed).isEnabled = t as Boolean
            }
            HAS_PROCEED -> {
                activity.findViewById<MaterialButton>(ViewIds.btnProceed).isEnabled = t as Boolean
            }
            else -> {
                // Reached only when the type given at construction is none of the companion
                // constants.
                throw NullPointerException()
            }
        }
    }
}
