/*
 * Shows a bottom sheet where the user narrows bookings by a date range and a facility type, then
 * passes the chosen values to the getFilterData callback. The creation method gets a
 * BookingFilterViewModel. The view method inflates the layout, fills the type list, sets the title
 * and calendar limits for the tab the sheet was opened from, and wires listeners and observers.
 * Taps and calendar picks are stored in the view model, and its observable flags decide which
 * fields, calendars and lists are shown and whether the filter button is enabled. The filter
 * button turns the stored dates into strings for the current tab, calls the callback and closes
 * the sheet.
 */
package ralberen.booking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Calendar
import java.util.Date
import ralberen.booking5.BookingTab
import ralberen.booking5.FacilityTypeAdapter
import ralberen.config.AppConfig
import ralberen.config.BookingType
import ralberen.livedata.y
import ralberen.resources2.ArrayResources
import ralberen.resources2.BookingLayouts
import ralberen.resources2.BookingStrings
import ralberen.resources2.BookingStyles
import ralberen.resources2.IdResources
import ralberen.utils.DateUtils2

/**
 * fromSection picks the title, the calendar limits and how the dates are formatted. getFilterData
 * receives the start string, the end string, the selected type or null, and a Boolean flag.
 */
class BookingFilterSheet(
    val fromSection: BookingTab,
    val getFilterData: ( (String, String, BookingType?, Boolean) -> Unit)
) : ralberen.y7.b() {

    /**
     * Null until b runs; each later use goes through ?., so calls made while it is null do
     * nothing.
     */
    private var viewModel: BookingFilterViewModel? = null

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)
        // It is created here, before the view method runs, so the observers registered there find
        // it already set.
        viewModel = ralberen.t.a.a(this).a(BookingFilterViewModel::class.java)
        // normal dialog style with the custom bottom sheet theme
        b(0, BookingStyles.CustomBottomSheetDialogTheme)
    }

    override fun a(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(BookingLayouts.booking_filter_bottomsheet,container,false)
        // Types are listed vertically; tapping a row passes its BookingType to selectType on the
        // view model.
        view.findViewById<RecyclerView>(IdResources.recyclerType).let { list ->
            list.layoutManager = LinearLayoutManager(i())
            list.adapter = FacilityTypeAdapter(list.context) { type ->
                viewModel?.selectType(type)
            }

            // vertical divider between the type rows
            list.addItemDecoration(ralberen.v1.h(i(), 1))
        }


        // Looks the list up again to fill the adapter just attached; the as? cast makes this a
        // no-op if some other adapter is there.
        view.findViewById<RecyclerView>(IdResources.recyclerType)
            .adapter?.let { adapter ->
                (adapter as? FacilityTypeAdapter)?.let { typeAdapter ->
                    val types = AppConfig.settings.bookingTypes()
                    // With no configured types, the txtType label keeps its layout text; the empty
                    // list is still assigned below.
                    if (types.isNotEmpty()) {

                        view.findViewById<TextView>(IdResources.txtType).performClick()
                        view.findViewById<TextView>(IdResources.txtType).text = a(BookingStrings.booking_select_type)
                    }
                    typeAdapter.types = types
                    // Redraws the rows after the types property has been replaced.
                    typeAdapter.notifyDataSetChanged()
                }
        }

        // The when picks the tab name for the title and also sets up the date state for that tab
        // as a side effect, so it must run before the filter button is used.
        view.findViewById<TextView>(IdResources.txtFilterTitle).text = a(
            BookingStrings.booking_filter_bottom_sheet_title,
                a(when(fromSection){
                    // Today's bookings need no range: both dates become now and both date fields
                    // are hidden.
                    BookingTab.TODAYS -> {
                        viewModel?.setFromDate(Date())
                        viewModel?.setToDate(Date())

                        view.findViewById<TextInputLayout>(IdResources.tilFromDate).visibility = View.GONE
                        view.findViewById<TextInputLayout>(IdResources.tilToDate).visibility = View.GONE

                        BookingStrings.my_bookings_today
                    }
                    // An upcoming start can't be picked before today; the end calendar is limited
                    // later, once a start is chosen.
                    BookingTab.UPCOMING -> {
                        // earliest selectable start date is today
                        val calendarState: MaterialCalendarView.StateBuilder = view.findViewById<MaterialCalendarView>(IdResources.calendarFromDate).state().edit()
                        val today: CalendarDay? = CalendarDay.today()
                        calendarState.setMinimumDate(today)
                        calendarState.commit()


                        BookingStrings.my_bookings_upcoming
                    }
                    // A past start can't be after today.
                    BookingTab.PAST -> {
                        // latest selectable start date is today
                        val calendarState: MaterialCalendarView.StateBuilder = view.findViewById<MaterialCalendarView>(IdResources.calendarFromDate).state().edit()
                        val today: CalendarDay? = CalendarDay.today()
                        calendarState.setMaximumDate(today)
                        calendarState.commit()

                        BookingStrings.my_bookings_past
                    }
                })
            )

        // The toDateSelected observer also reaches this listener through performClick, so choosing
        // an end date opens the type selector.
        view.findViewById<TextView>(IdResources.txtType).setOnClickListener {
            viewModel?.openTypeSelector()
        }

        // The separator and the type list are shown and hidden together.
        viewModel?.typeListVisible()?.observe(K(), object: y<Boolean> {
            override fun a(value: Boolean) {
                O.findViewById<View>(IdResources.viewSeparator).visibility = if(value) View.VISIBLE else View.GONE
                view.findViewById<RecyclerView>(IdResources.recyclerType).visibility = if(value) View.VISIBLE else View.GONE
            }
        })

        // When true, the end date's text replaces the prompt, its calendar closes, and txtType is
        // enabled and clicked, which moves the user on to the type step. When false, the prompt
        // text returns and the end calendar is shown.
        viewModel?.toDateSelected()?.observe(K(), object: y<Boolean> {
            override fun a(value: Boolean) {
                view.findViewById<EditText>(IdResources.eTxtToDate).setText(if(value) viewModel?.toDate()?.let { DateUtils2.formatDate(it) } else this@BookingFilterSheet.a(BookingStrings.booking_to_date))
                view.findViewById<MaterialCalendarView>(IdResources.calendarToDate).visibility = if(value) View.GONE else View.VISIBLE
                if(value) {
                    view.findViewById<TextView>(IdResources.txtType).isEnabled = true
                    view.findViewById<TextView>(IdResources.txtType).performClick()
                }
            }
        })

        // A new start date resets the end: its field is blanked to a space and enabled, and the
        // stored end date is cleared. An end chosen against an older start therefore never
        // survives a new start.
        viewModel?.fromDateSelected()?.observe(K(), object: y<Boolean> {
            override fun a(value: Boolean) {
                view.findViewById<EditText>(IdResources.eTxtFromDate).setText(if(value) viewModel?.fromDate()?.let { DateUtils2.formatDate(it) } else this@BookingFilterSheet.a(BookingStrings.booking_from_date))

                if(value) {
                    O.findViewById<TextInputEditText>(IdResources.eTxtToDate).setText(" ")
                    view.findViewById<EditText>(IdResources.eTxtToDate).isEnabled = value

                    viewModel?.clearToDate()
                }


            }
        })

        // Tapping the start field clears the stored start and hides the keyboard, so the date
        // comes from the calendar rather than from typing.
        view.findViewById<TextInputEditText>(IdResources.eTxtFromDate).setOnClickListener {
            viewModel?.clearFromDate()
            i()?.let {
                DateUtils2.hideKeyboard(it)
            }

            // An empty field is given one space, so its text is no longer empty.
            if(view.findViewById<TextInputEditText>(IdResources.eTxtFromDate).text?.length == 0) {
                view.findViewById<TextInputEditText>(IdResources.eTxtFromDate).setText(" ")
            }
        }

        // Same steps as the start field, applied to the end date.
        view.findViewById<TextInputEditText>(IdResources.eTxtToDate).setOnClickListener {
            viewModel?.clearToDate()
            i()?.let {
                DateUtils2.hideKeyboard(it)
            }

            if(view.findViewById<TextInputEditText>(IdResources.eTxtToDate).text?.length == 0) {
                view.findViewById<TextInputEditText>(IdResources.eTxtToDate).setText(" ")
            }

        }

        viewModel?.fromCalendarVisible()?.observe(K(), object: y<Boolean> {
            override fun a(value: Boolean) {
                view.findViewById<MaterialCalendarView>(IdResources.calendarFromDate).visibility = if(value) View.VISIBLE else View.GONE
            }
        })

        viewModel?.toCalendarVisible()?.observe(K(), object: y<Boolean> {
            override fun a(value: Boolean) {
                view.findViewById<MaterialCalendarView>(IdResources.calendarToDate).visibility = if(value) View.VISIBLE else View.GONE
            }
        })

        // For TODAYS the dates are fixed, so the button depends only on a type having been chosen
        // and the emitted value is ignored; other tabs follow the value.
        viewModel?.filterEnabled()?.observe(K(), object: y<Boolean> {
            override fun a(value: Boolean) {
                view.findViewById<MaterialButton>(IdResources.btnDateFilter).isEnabled = if(fromSection == BookingTab.TODAYS) (viewModel?.selectedType() != null) else value
            }
        })

        // The emitted flag isn't read. Each emission shows the selected type's name, or the ALL
        // name when none is selected, and collapses the list.
        viewModel?.typeReset()?.observe(K(),object: y<Boolean> {
            override fun a(reset: Boolean) {
                O.findViewById<TextView>(IdResources.txtType).text = BookingType.getDisplayName(viewModel?.selectedType() ?: BookingType.ALL, (p() ?: i()) as Context)
                O.findViewById<RecyclerView>(IdResources.recyclerType).visibility = View.GONE
                O.findViewById<View>(IdResources.viewSeparator).visibility = View.GONE
            }
        })

        // Both calendars get the same month names from calendar_months.
        view.findViewById<MaterialCalendarView>(IdResources.calendarFromDate).setTitleFormatter(
            ralberen.md.f(
                C().getTextArray(ArrayResources.calendar_months)))

        view.findViewById<MaterialCalendarView>(IdResources.calendarToDate).setTitleFormatter(
            ralberen.md.f(
                C().getTextArray(ArrayResources.calendar_months)))

        // Builds the start Date from the picked day plus the current hour, minute and second. For
        // example, picking day 5 of month index 2 at 14:30:12 gives the 5th of March at 14:30:12
        // local time.
        view.findViewById<MaterialCalendarView>(IdResources.calendarFromDate).setOnDateChangedListener { widget, date, selected->
            val calendar = Calendar.getInstance()
            with(calendar){
                // Starting from zero millis means fields not set below keep their epoch values
                // instead of the current instant's, so milliseconds are not carried over.
                this.timeInMillis = 0
                this.set(Calendar.YEAR,date.year)
                // CalendarDay (1.x) counts months from 0, as Calendar.MONTH does.
                this.set(Calendar.MONTH, date.month)
                this.set(Calendar.DAY_OF_MONTH, date.day)
                this.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                this.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
                this.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND))
            }
            viewModel?.setFromDate(calendar.time)

            // the end date can't be before the chosen start date
            val calendarState: MaterialCalendarView.StateBuilder = O.findViewById<MaterialCalendarView>(IdResources.calendarToDate).state().edit()
            // The end calendar can't go before the picked start; on PAST it also stops at today,
            // matching the start calendar's limit.
            if(fromSection == BookingTab.PAST){
                calendarState.setMinimumDate(date)
                calendarState.setMaximumDate(CalendarDay.today())
            }else {
                calendarState.setMinimumDate(date)
            }
            calendarState.commit()
        }
        // Same conversion as the start calendar, but the result is only stored in the view model;
        // this calendar sets no limits on the other one.
        view.findViewById<MaterialCalendarView>(IdResources.calendarToDate).setOnDateChangedListener { widget: MaterialCalendarView, date: CalendarDay, selected: Boolean ->
            val calendar = Calendar.getInstance()
            with(calendar){
                this.timeInMillis = 0
                this.set(Calendar.YEAR,date.year)
                this.set(Calendar.MONTH, date.month)
                this.set(Calendar.DAY_OF_MONTH, date.day)
                this.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                this.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
                this.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND))
            }
            viewModel?.setToDate(calendar.time)
        }

        // The button is found through the root view rather than through view.
        view.rootView.let { rootView->
            rootView.findViewById<MaterialButton>(IdResources.btnDateFilter).setOnClickListener {
                // With no view model nothing is sent, but the sheet is still closed below.
                viewModel?.let { vm ->
                    var fromDate = ""
                    var toDate = ""
                    when (fromSection) {
                        // A start on today's date uses formatToday with the current instant, and
                        // any other start uses formatFromDate; with no start it also falls back to
                        // formatToday. A missing end gives "". For example, an unset start and a
                        // set end send today's string and the formatted end.
                        BookingTab.UPCOMING -> {
                            fromDate = vm.fromDate()?.let {
                                ((if(vm.fromDate()?.let { DateUtils2.truncateToDay(it) } != DateUtils2.truncateToDay(Date())) DateUtils2.formatFromDate(
                                    it
                                ) else DateUtils2.formatToday(Date())))
                            } ?: DateUtils2.formatToday(Date())
                            toDate = vm.toDate()?.let { DateUtils2.formatToDate(it) } ?: ""
                        }
                        // Mirrors UPCOMING at the other end of the range: a missing start gives
                        // "", and an end that falls on today or is missing uses formatToday.
                        BookingTab.PAST -> {
                            fromDate = vm.fromDate()?.let { DateUtils2.formatFromDate(it) } ?: ""
                            toDate = vm.toDate()?.let { ((if(vm.toDate()?.let { DateUtils2.truncateToDay(it) } != DateUtils2.truncateToDay(Date())) DateUtils2.formatToDate(it) else DateUtils2.formatToday(Date()))) } ?: DateUtils2.formatToday(Date())
                        }
                        // Ignores the stored dates and sends today for both bounds, each through
                        // its own formatter.
                        BookingTab.TODAYS -> {
                            fromDate = DateUtils2.formatToday(Date())
                            toDate = DateUtils2.formatToDate(Date())
                        }
                    }
                    // selectedType may be null when no row was tapped; the last argument is true
                    // for TODAYS and UPCOMING and false for PAST.
                    getFilterData(fromDate,toDate, vm.selectedType(), (fromSection == BookingTab.TODAYS) || (fromSection == BookingTab.UPCOMING) )
                }
                // dismiss the sheet
                a(false, false)
            }
        }

        return view
    }
}
