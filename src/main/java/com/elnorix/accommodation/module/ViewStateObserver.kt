/*
 * Applies one boolean LiveData value from the view model to the activity's views, with the index
 * given at construction choosing the branch. Several branches enable the next booking control and
 * fire its click, and that click goes to ButtonClickListener to open the matching picker. Choosing
 * a hotel (5) opens the start calendar, and a check-in date (6) opens the end calendar and moves
 * its earliest date. A check-out date (0) enables the occupancy row. Branches 1 to 4 only show or
 * hide a list or calendar.
 */
package com.elnorix.accommodation.module

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.jainteerthmathura.myprayer.R as R2
import ralberen.utils.addDays
import ralberen.utils.formatDate

// Binds one boolean state of the view model, chosen by index, to the activity's views
class ViewStateObserver<T>(private val from: Int, private val context: AccommodationActivity): Observer<T> {

    /**
     * Each branch casts the value to Boolean, so every LiveData observed with this class must emit
     * Boolean.
     */
    override fun onChanged(item:  T) {
        when(from) {
            0->{
                val show = item as Boolean
                // The end date label shows the stored check-out date when it is set, and the
                // prompt text when it is cleared.
                context.findViewById<TextView>(R2.id.txtEndDate).text =
                        if (show) context.viewModel.checkOutDate?.formatDate() else context.getString(R2.string.select_end_date)
                context.findViewById<RelativeLayout>(R2.id.lytOccupancyType).isEnabled = show
                context.findViewById<TextView>(R2.id.txtSelectedOccupancy).isEnabled = show
                context.findViewById<TextView>(R2.id.txtToSeparator).visibility = if (show) View.VISIBLE else View.GONE
            }
            1->{
                val show = item as Boolean
                context.findViewById<RecyclerView>(R2.id.recyclerHotelNames).visibility = if (show) View.VISIBLE else View.GONE
                // While the hotel list is open, the gallery and contact buttons are hidden. Once
                // it closes, they appear only if a hotel is selected and at least one of them is
                // enabled. Gallery needs isGalleryAvailable to be true, and contact needs an email
                // or a mobile number.
                val showButtons = if (!show) {
                    context.viewModel.selectedRoom?.let { product ->
                        context.findViewById<Button>(R2.id.btnGallery).isEnabled = product.isGalleryAvailable?:false
                        context.findViewById<Button>(R2.id.btnContact).isEnabled = !(product.contactPersonEmail.isNullOrEmpty() && product.contactPersonMobile.isNullOrEmpty())
                        context.findViewById<Button>(R2.id.btnGallery).isEnabled || context.findViewById<Button>(R2.id.btnContact).isEnabled
                    }?:false
                } else false
                context.findViewById<LinearLayout>(R2.id.lytViewBtns).visibility = if (showButtons) View.VISIBLE else View.GONE
            }
            2->{
                val show = item as Boolean
                context.findViewById<View>(R2.id.viewSeparator).visibility = if (show) View.VISIBLE else View.GONE
                context.findViewById<RecyclerView>(R2.id.recyclerOccupancyTypes).visibility = if (show) View.VISIBLE else View.GONE
            }
            3->{
                val show = item as Boolean
                context.findViewById<TextView>(R2.id.txtSelectStartDateTitle).visibility = if (show) View.VISIBLE else View.GONE
                context.findViewById<MaterialCalendarView>(R2.id.calendarStartDate).visibility = if (show) View.VISIBLE else View.GONE
            }
            4->{
                val show = item as Boolean
                context.findViewById<TextView>(R2.id.txtSelectEndDateTitle).visibility = if (show) View.VISIBLE else View.GONE
                context.findViewById<MaterialCalendarView>(R2.id.calendarEndDate).visibility = if (show) View.VISIBLE else View.GONE
            }
            5->{
                val show = item as Boolean
                context.findViewById<RelativeLayout>(R2.id.lytSelectDate).isEnabled = show
                context.findViewById<TextView>(R2.id.txtStartDate).isEnabled = show
                // A chosen hotel opens the start calendar through ButtonClickListener 6. The label
                // falls back to the "please wait" text while no hotel is selected.
                if (show) context.findViewById<TextView>(R2.id.txtStartDate).performClick()
                context.findViewById<TextView>(R2.id.txtSelectedHotel).text = context.viewModel.selectedRoom?.name
                        ?: context.getString(R2.string.accomodation_please_wait)
            }
            6 -> {
                val show = item as Boolean
                // The start label shows the stored check-in date. Clicking the end date label then
                // opens the end calendar through ButtonClickListener 7.
                context.findViewById<TextView>(R2.id.txtStartDate).text = if (show) context.viewModel.checkInDate?.formatDate()
                        else context.getString(R2.string.select_start_date)
                context.findViewById<TextView>(R2.id.txtEndDate).isEnabled = show
                if (show) {
                    context.findViewById<TextView>(R2.id.txtEndDate).performClick()
                    // With no check-in date stored, the current time is used as the base instead.
                    val startDate = context.viewModel.checkInDate?:Calendar.getInstance().time
                    // A new Date is built from the millis, so addDays is called on a copy and
                    // never on checkInDate itself.
                    val calendar = Date(startDate.time)
                    calendar.addDays(1)
                    // Any earlier end date selection is cleared before the minimum is moved past
                    // the check-in date. For example, a date in March formats "M" as "3", which
                    // becomes month 2 for CalendarDay.
                    context.findViewById<MaterialCalendarView>(R2.id.calendarEndDate).selectedDate = null
                    // The "M" pattern gives a 1-based month; CalendarDay months count from 0.
                    context.findViewById<MaterialCalendarView>(R2.id.calendarEndDate).state().edit()
                            .setMinimumDate(CalendarDay(SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar).toInt(),
                                    SimpleDateFormat("M", Locale.getDefault()).format(calendar).toInt() - 1,
                                    SimpleDateFormat("dd", Locale.getDefault()).format(calendar).toInt()))
                            .commit()
                }
            }
        }
    }

}
