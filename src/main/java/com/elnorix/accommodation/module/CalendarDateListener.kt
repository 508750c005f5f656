/*
 * Turns a date picked on either calendar into a Date and stores it as the check-in date (type 0)
 * or the check-out date (any other type) on the view model, whose LiveData then drives
 * ViewStateObserver.
 */
package com.elnorix.accommodation.module

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import java.util.Calendar

/**
 * The selected flag is ignored, so the date is stored on every callback.
 */
class CalendarDateListener(private val dateType: Int, private val activity: AccommodationActivity) : OnDateSelectedListener {
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        val instance = Calendar.getInstance()
        // Starting from the epoch, not the current time, fixes the time-of-day fields. Two picks
        // of the same day therefore give equal Dates.
        instance.timeInMillis = 0
        instance.set(Calendar.YEAR, date.year)
        // CalendarDay months count from 0, as Calendar.MONTH does.
        instance.set(Calendar.MONTH, date.month)
        instance.set(Calendar.DAY_OF_MONTH, date.day)
        if (dateType == 0)
            activity.viewModel.checkInDate = instance.time
        else
            activity.viewModel.checkOutDate = instance.time
    }

}
