/*
 * Books a consultation by letting the user pick a date on a calendar limited to today through two
 * years ahead, then a time. Both values go into ConsultationBookingViewModel, which the data-bound
 * layout also receives. Picking a date sets the start date and re-arms the time picker, limiting
 * it to the current time or later only when today is chosen. The Set Time button passes the picked
 * time as the end date. The bookingResult observer swaps the proceed button for a progress bar
 * while loading, and on a finished response with no error it opens BookingSuccessActivity with the
 * consultation messages.
 */
package com.elnorix.ralberen.modules.facilityConsultation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jainteerthmathura.myprayer.R
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.consultation_booking_activity.*
import ralberen.booking8.BookingFormBinding
import ralberen.consultation.ConsultationBookingViewModel
import ralberen.extensions.showError
import ralberen.extensions.toDay
import ralberen.timepicker.PickerListener
import ralberen.timepicker.TimePickerListener

class ConsultationBookingActivity : AppCompatActivity() {
    lateinit var context: Context
    var viewModel: ConsultationBookingViewModel? = null
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this)[ConsultationBookingViewModel::class.java]
        // The binding is typed nullable, so the assignments below are skipped if it is null.
        val binding: BookingFormBinding? = DataBindingUtil.setContentView(this, R.layout.consultation_booking_activity)
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        context =this
        // Set up the action bar.
        setSupportActionBar(toolbar)
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)
        val calendar = Calendar.getInstance()
        // minDate is the same Calendar object as calendar, not a copy, so both hold the current
        // moment.
        val minDate = calendar

        val maxDate = Calendar.getInstance()
        // Year, month and day Y, M, D give a maximum of Y+2, M, D. Calendar.add moves a 29
        // February to 28 February when the target year has no such day.
        maxDate.add(Calendar.YEAR, 2)

        // CalendarDay (material-calendarview 1.x) and Calendar both count months from 0. The range
        // runs from today to two years ahead.
        calendarDate.state().edit()
            .setMinimumDate(CalendarDay(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH)))
            .setMaximumDate(CalendarDay(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH)))
            .commit()
        // Month titles come from the calendar_months string array rather than the platform locale.
        calendarDate.setTitleFormatter(MonthArrayTitleFormatter(resources.getTextArray(R.array.calendar_months)))

        calendarDate.setOnDateChangedListener { _, date, _ ->

            val selectedDate = Calendar.getInstance()
            // The calendar is reset to the epoch so that hour, minute, second and millisecond come
            // from the epoch instead of the current clock. Only year, month and day are then set.
            selectedDate.timeInMillis = 0
            selectedDate.set(Calendar.YEAR, date.year)
            selectedDate.set(Calendar.MONTH, date.month)
            selectedDate.set(Calendar.DAY_OF_MONTH, date.day)
            viewModel?.setStartDate(selectedDate.time)

            // A new listener is attached on each date change, carrying a PickerSetup that refers
            // back to this activity.
            pickerTime.listener = object : TimePickerListener { override val parent = PickerSetup(this@ConsultationBookingActivity) }
            // When the chosen day equals today according to toDay, the earliest time becomes the
            // current moment; for any other day the limit is cleared to null.
            pickerTime.minTime =
                if(selectedDate.time.toDay()==Date().toDay())
                    Calendar.getInstance()
                else null

        }

        btnSetTime.setOnClickListener {
            // The picked time is sent as the end date whether or not a date has been chosen.
            viewModel?.setEndDate(pickerTime.selectedTime)
        }

        // viewModel was assigned at the start of onCreate, so the safe calls still register this
        // observer.
        viewModel?.bookingResult?.observe(this, Observer { response ->
            if (response.loading) {
                btnProceed.visibility = View.GONE
                progressBooking.visibility = View.VISIBLE
            } else {
                progressBooking.visibility = View.GONE
                btnProceed.visibility = View.VISIBLE
                val error = response.error
                if (error != null) {
                    error.showError(supportFragmentManager,context)
                } else {
                    // This runs for any finished response without an error; response data is not
                    // checked. Setting flags to 0 clears any flags the factory may have set.
                    startActivity(BookingSuccessActivity.createIntent(
                        context,
                        null,
                        getString(R.string.consultation_request_sent_title),
                        getString(R.string.consultation_request_sent_desc),
                        null,
                        null).apply { flags = 0 })
                }
            }
        })
    }
    

    /** The date step's hold on this screen, which the time picker's listener carries. */
    class PickerSetup(val activity: ConsultationBookingActivity) {
        interface TimeRangeListener : PickerListener {
            val parent: PickerSetup
        }
    }

    companion object Launcher {
        /**
         * Returns a plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ConsultationBookingActivity::class.java)
        }
    }
}
