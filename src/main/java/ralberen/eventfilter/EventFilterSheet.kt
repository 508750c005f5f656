/*
 * Shows a bottom sheet with a start calendar and an end calendar for filtering events by date, and
 * hands the chosen range back through getFilterData. The fragment keeps no dates of its own. Each
 * calendar's CalendarDateListener writes the picked day into EventsViewModel. LiveData observers
 * set up in onCreateView push the view model's flags and texts back into the field text, the
 * calendar visibility, the end calendar's lower bound and the filter button's enabled state.
 * Pressing the button formats the view model's dates by fromType, calls getFilterData and closes
 * the sheet.
 */
package ralberen.eventfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ralberen.bottomsheet.BottomSheetFragment
import ralberen.calendar.CalendarDay
import ralberen.calendar.OnDateChangedListener
import ralberen.calendarformat.MonthTitleFormatter
import ralberen.eventsui.R
import ralberen.lifecycle.ViewModelProviders
import ralberen.livedata.Observer
import ralberen.utils.DateUtils2

class EventFilterSheet(private val fromType: EventCategory, val getFilterData: (Boolean, String, String) -> Unit) : BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(EventCategory.UPCOMING, { _, _, _ -> })

    lateinit var viewModel: EventsViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rest of onCreate still runs after dismiss, so the view model and style are set even
        // on a sheet that is closing.
        if (savedInstanceState != null) dismiss()
        viewModel = ViewModelProviders.of(this).get(EventsViewModel::class.java)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.date_filter_events_bottomsheet, container, false)

        // PAST caps both calendars at today. UPCOMING only sets a floor on the start calendar; the
        // end calendar's floor comes later from the hasStartDate observer. MYEVENTS leaves both
        // calendars unbounded.
        when (fromType) {
            EventCategory.PAST -> {
                val calendar = rootView.findViewById<MaterialCalendarView>(R.id.calendarStartDate)
                val ca = calendar.state().edit()
                ca.setMaximumDate(CalendarDay.today())
                ca.commit()
                val calendar1 = rootView.findViewById<MaterialCalendarView>(R.id.calendarToDate)
                val ca1 = calendar1.state().edit()
                ca1.setMaximumDate(CalendarDay.today())
                ca1.commit()
                rootView.findViewById<TextView>(R.id.txtFilterTitle).setText(getString(R.string.past_event_filter_title))
            }

            EventCategory.UPCOMING -> {
                val calendar = rootView.findViewById<MaterialCalendarView>(R.id.calendarStartDate)
                val ca = calendar.state().edit()
                ca.setMinimumDate(CalendarDay.today())
                ca.commit()
                rootView.findViewById<TextView>(R.id.txtFilterTitle).setText(getString(R.string.upcoming_event_filter_title))
            }
            EventCategory.MYEVENTS -> {
                rootView.findViewById<TextView>(R.id.txtFilterTitle).setText(getString(R.string.my_event_filter_title))
            }
            else -> {

            }
        }

        // Only true emissions act: the end calendar's minimum becomes the chosen start day, and
        // the end field is reset and enabled. False emissions change nothing.
        viewModel.hasStartDate?.observe(this, Observer { isToEnabled: Boolean ->
            if (isToEnabled) {
                // If the view model has no start date yet, the current moment is used as the
                // floor.
                val startDate = Date(viewModel?.startDate?.time ?: Calendar.getInstance().timeInMillis)
                val calendar = rootView.findViewById<MaterialCalendarView>(R.id.calendarToDate)
                val ca = calendar.state().edit()
                // "M" gives a 1-based month and CalendarDay (1.x) counts months from 0, so a start
                // on the 5th of month 3 becomes CalendarDay(year, 2, 5).
                ca.setMinimumDate(CalendarDay(SimpleDateFormat("yyyy", Locale.getDefault()).format(startDate).toInt(), SimpleDateFormat("M", Locale.getDefault()).format(startDate).toInt() - 1, SimpleDateFormat("dd", Locale.getDefault()).format(startDate).toInt()))
                ca.commit()
                // The end field gets a single space rather than empty text, the same value the
                // click handlers below put into an empty field.
                rootView.findViewById<TextInputEditText>(R.id.eTxtToDate).setText(" ")
                rootView.findViewById<TextInputEditText>(R.id.eTxtToDate).isEnabled = isToEnabled
                viewModel.showUpcomingEvents()
            }
        })

        // Both this observer and the isUpcomingEvents observer set the end calendar's visibility,
        // so whichever emits last decides it.
        viewModel.hasEndDate?.observe(this, Observer { hideToCalendar: Boolean -> rootView.findViewById<MaterialCalendarView>(R.id.calendarToDate).visibility = if (hideToCalendar) View.GONE else View.VISIBLE })

        viewModel.startDateText?.observe(this, Observer { startDate: String? -> rootView.findViewById<TextInputEditText>(R.id.eTxtFromDate).setText(startDate) })

        viewModel.endDateText?.observe(this, Observer { endDate: String? -> rootView.findViewById<TextInputEditText>(R.id.eTxtToDate).setText(endDate) })

        rootView.findViewById<TextInputEditText>(R.id.eTxtFromDate).setOnClickListener {
            viewModel.showPastEvents()
            activity?.let { DateUtils2.hideKeyboard(it) }
            // Only an empty field is changed; text that is already there is kept.
            if (rootView.findViewById<TextInputEditText>(R.id.eTxtFromDate).text?.length == 0)
                rootView.findViewById<TextInputEditText>(R.id.eTxtFromDate).setText(" ")
        }

        rootView.findViewById<TextInputEditText>(R.id.eTxtToDate).setOnClickListener {
            viewModel.showUpcomingEvents()
            activity?.let { DateUtils2.hideKeyboard(it) }
            if (rootView.findViewById<TextInputEditText>(R.id.eTxtToDate).text?.length == 0)
                rootView.findViewById<TextInputEditText>(R.id.eTxtToDate).setText(" ")
        }
        viewModel.isPastEvents?.observe(this, Observer { isPast: Boolean -> rootView.findViewById<MaterialCalendarView>(R.id.calendarStartDate).visibility = if (isPast) View.VISIBLE else View.GONE })
        viewModel.isUpcomingEvents?.observe(this, Observer { isUpcoming: Boolean -> rootView.findViewById<MaterialCalendarView>(R.id.calendarToDate).visibility = if (isUpcoming) View.VISIBLE else View.GONE })
        // The filter button stays disabled until endDateSelected emits true.
        viewModel.endDateSelected?.observe(this, Observer { isDisable: Boolean -> rootView.findViewById<MaterialButton>(R.id.btnDateFilter).isEnabled = isDisable })
        rootView.findViewById<MaterialCalendarView>(R.id.calendarStartDate).setTitleFormatter(MonthTitleFormatter(resources.getTextArray(R.array.calendar_months)))
        rootView.findViewById<MaterialCalendarView>(R.id.calendarToDate).setTitleFormatter(MonthTitleFormatter(resources.getTextArray(R.array.calendar_months)))
        // The first constructor argument picks the target: 0 stores the start date and 1 stores
        // the end date.
        rootView.findViewById<MaterialCalendarView>(R.id.calendarStartDate).setOnDateChangedListener(CalendarDateListener(0, viewModel))
        rootView.findViewById<MaterialCalendarView>(R.id.calendarToDate).setOnDateChangedListener(CalendarDateListener(1, viewModel))

        rootView.findViewById<MaterialButton>(R.id.btnDateFilter).setOnClickListener {

            viewModel?.let {
                when (fromType) {
                    EventCategory.MYEVENTS -> {
                        // MYEVENTS is the only case that passes true. It formats both dates as
                        // they are, with no fallback when either is null.
                        getFilterData(true, DateUtils2.formatDate(it.startDate), DateUtils2.formatToDate(it.endDate))
                    }
                    EventCategory.PAST -> {
                        // A missing start date becomes an empty string.
                        getFilterData(false, it.startDate?.let { date -> DateUtils2.formatFromDate(date) }
                                ?: "",
                                it.endDate?.let { date ->
                                    if (DateUtils2.formatDay(it.endDate) != DateUtils2.formatDay(Date()))
                                        DateUtils2.formatToDate(date)
                                    else
                                        DateUtils2.formatDate(Date())
                                } ?: DateUtils2.formatDate(Date()))
                    }
                    EventCategory.UPCOMING -> {
                        getFilterData(false, it.startDate?.let { date ->
                            if (DateUtils2.formatDay(it.startDate) != DateUtils2.formatDay(Date()))
                                DateUtils2.formatFromDate(date)
                            else
                                DateUtils2.formatDate(Date())
                        } ?: DateUtils2.formatDate(Date())
                                , it.endDate?.let { date -> DateUtils2.formatToDate(date) } ?: "")
                    }
                    else -> {

                    }
                }

            }
            // The sheet closes even for categories that reach the empty else branch and never call
            // getFilterData.
            dismiss()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Turns a tapped calendar day into a Date carrying the current wall-clock time. For example,
     * the 5th of month index 2 tapped at 14:07:33 gives that day at 14:07:33.000. The selected
     * flag is not read, so the date is stored whether the day was selected or deselected, and any
     * mode other than 0 or 1 throws.
     */
    class CalendarDateListener(private val mode: Int, private val viewModel: EventsViewModel) : OnDateChangedListener {
        override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
            val calendar = Calendar.getInstance()
            // Starting from Date(0) leaves the millisecond field at zero, because only year,
            // month, day, hour, minute and second are set afterwards.
            calendar.time = Date(0)
            calendar.set(Calendar.YEAR, date.year)
            // CalendarDay (1.x) counts months from 0, as Calendar.MONTH does.
            calendar.set(Calendar.MONTH, date.month)
            calendar.set(Calendar.DAY_OF_MONTH, date.day)
            calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
            calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND))

            when (mode) {
                0 -> viewModel?.setStartDate(calendar.time)
                1 -> viewModel?.setEndDate(calendar.time)
                else -> throw IllegalStateException()
            }
        }
    }
}
