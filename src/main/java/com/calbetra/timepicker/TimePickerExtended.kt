/*
 * Builds a time picker from three NumberPickers (hour, minute, AM/PM) whose choices are limited by
 * optional minTime and maxTime bounds. Setting minTime, maxTime, pickerStep or is24Hrs calls
 * updateRange, which derives the bound hours and minutes, decides whether any step-sized slot
 * remains, and hides the pickers if none. Otherwise it rebuilds the period and hour lists, and
 * updateHourValues in turn rebuilds the minute list. Scroll changes come back through
 * PickerValueListener. The pickers show string arrays, so selectedHour and selectedMinute map a
 * picker index back through hourValues and minuteValues.
 */
package com.calbetra.timepicker

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.view.ContextThemeWrapper
import com.elnorix.ralberen.modules.facilityConsultation.ConsultationBookingActivity
import ralberen.timepicker.PickerListener
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class TimePickerExtended : LinearLayout {
    /**
     * Labels shown by hourPicker; a picker index is read back through this array, so it must match
     * the picker's displayed values.
     */
    private var hourValues: Array<String> = arrayOf("")
    private var minuteValues: Array<String> = arrayOf("")

    var hourPicker: NumberPicker? = null
        /**
         * Wrapping is turned off so scrolling stops at the ends of the bounded list.
         */
        private set(value) {
            field = value
            field?.wrapSelectorWheel = false
        }
    var minutePicker: NumberPicker? = null
        private set(value) {
            field = value
            field?.wrapSelectorWheel = false
        }
    var periodPicker: NumberPicker? = null

    /**
     * Bounds in 24-hour form, set by updateRange; without limits they default to 0..23 and 0..59.
     */
    private var minHour = 0
    private var maxHour = 0
    private var minMinute = 0
    private var maxMinute = 0

    /**
     * Set by updateRange and the period listener, read by updateHourValues and selectedHour.
     */
    var amMode = true
    var is24Hrs = false
        set(value) {
            field = value
            updateRange()
        }

    val selectedHour: Int
        get() {
            val hour = hourValues[hourPicker?.value ?: 0].toInt()
            // 24-hour values are already hours of the day; 12-hour values need AM/PM conversion
            return if (is24Hrs) hour else (if (hour == 12) 0 else hour) + if (amMode) 0 else 12
        }

    val selectedMinute: Int
        get() = minuteValues[minutePicker?.value ?: 0].toInt()

    val selectedTime: Date?
        get() {
            // No time exists while no slot fits between the bounds.
            if (timeRangeInvalid) return null

            val cal = Calendar.getInstance()
            // Starting from millis 0 leaves only hour and minute meaningful; the date part is that
            // of the epoch in the default time zone.
            cal.setTimeInMillis(0)
            cal.set(Calendar.HOUR_OF_DAY, selectedHour)
            cal.set(Calendar.MINUTE, selectedMinute)

            return cal.time
        }

    var minTime: Calendar? = null
        set(value) {
            // The updateRange call below reassigns timeRangeInvalid, so this flag lasts only until
            // then.
            if (value != null && maxTime != null && maxTime!!.timeInMillis >= value.timeInMillis) {
                listener?.let {
                    // the listener takes no action for an invalid range
                    it as ConsultationBookingActivity.PickerSetup.TimeRangeListener
                }
                timeRangeInvalid = true
            }
            field = value; updateRange()
        }

    var maxTime: Calendar? = null
        set(value) {
            // As in minTime, the updateRange call below reassigns this flag.
            if (value != null && minTime != null && minTime!!.timeInMillis >= value.timeInMillis) {
                listener?.let {
                    // the listener takes no action for an invalid range
                    it as ConsultationBookingActivity.PickerSetup.TimeRangeListener
                }
                timeRangeInvalid = true
            }
            field = value; updateRange()
        }

    var listener: PickerListener? = null
    private var timeRangeInvalid = false

    fun updateRange() {
        minHour = minTime?.get(Calendar.HOUR_OF_DAY) ?: 0
        maxHour = maxTime?.get(Calendar.HOUR_OF_DAY) ?: 23
        minMinute = minTime?.get(Calendar.MINUTE) ?: 0
        maxMinute = maxTime?.get(Calendar.MINUTE) ?: 59

        // With step 15 and minTime 10:50, 50 > 45 leaves no slot in hour 10, so the range starts
        // at 11:00.
        if (minTime != null && minTime!!.get(Calendar.MINUTE) > 60 - pickerStep) {
            minHour++
            minMinute = 0
        }
        // With step 15 and maxTime 14:10, 10 < 15, so the range ends at 13:59.
        if (maxTime != null && maxTime!!.get(Calendar.MINUTE) < pickerStep) {
            maxHour--
            maxMinute = 59
        }

        if (maxHour - minHour >= 0) {
            timeRangeInvalid = false
        }

        // Invalid when the hours cross, or when they match and the minutes are less than one step
        // plus one apart: 10:00 to 10:01 with step 1 gives 1 - 0 - 1 = 0, invalid.
        timeRangeInvalid = (maxHour - minHour < 0) || ((maxHour - minHour == 0) && (maxMinute - minMinute - pickerStep <= 0))

        hourPicker?.setVisibility(if (timeRangeInvalid) View.GONE else View.VISIBLE)
        minutePicker?.setVisibility(if (timeRangeInvalid) View.GONE else View.VISIBLE)
        // The period picker is also hidden in 24-hour mode.
        periodPicker?.setVisibility(if (timeRangeInvalid || is24Hrs) View.GONE else View.VISIBLE)

        if (!timeRangeInvalid) {
            if (!is24Hrs) {
                amMode = true
                var period: Array<String> = arrayOf()
                // AM, PM or both are listed depending on which halves of the day the hour bounds
                // touch; a range wholly in the afternoon starts in PM mode.
                if (minHour < 12 && maxHour >= 12) {
                    period = arrayOf("AM", "PM")
                }
                else if (minHour < 12 && maxHour < 12) {
                    period = arrayOf("AM")
                }
                else {
                    amMode = false
                    period = arrayOf("PM")
                }
                // Clearing the labels first keeps the old array from being indexed past its end
                // while min and max change.
                periodPicker?.setDisplayedValues(null)
                periodPicker?.setMinValue(0)
                periodPicker?.setMaxValue(period.size - 1)
                periodPicker?.setDisplayedValues(period)
            }
            updateHourValues()
            // Looks up the view with id pickerTime in the listener's activity, moves all its
            // pickers to index 0 and rebuilds its minutes for the first hour.
            listener?.run {
                var parent = (this as ConsultationBookingActivity.PickerSetup.TimeRangeListener).parent.activity
                parent.findViewById<TimePickerExtended>(R.id.pickerTime).run {
                    resetPickers()
                    updateMinuteValues()
                }
            }
        }
        else {
            listener?.let {
                // the listener takes no action for an invalid range
                it as ConsultationBookingActivity.PickerSetup.TimeRangeListener
            }
        }
    }

    var pickerStep = 1
        set(value) {
            field = value
            updateRange()
        }

    /**
     * Reads step, 24-hour flag and theme from XML, then creates the pickers in the order hour,
     * minute, period; without attributes no pickers are created and the picker properties stay
     * null.
     */
    private fun setup(attr: AttributeSet?) {
        gravity = Gravity.CENTER
        if (attr != null) {
            context.obtainStyledAttributes(attr, R.styleable.TimePickerExtended, 0, 0).run {
                // These setters run updateRange before the pickers exist; the null-safe calls skip
                // them until the updateRange after recycle.
                pickerStep = getInt(R.styleable.TimePickerExtended_picker_step, 1)
                is24Hrs = getBoolean(R.styleable.TimePickerExtended_picker_is24hrs, false)
                var ctx = ContextThemeWrapper(
                    context,
                    getResourceId(
                        R.styleable.TimePickerExtended_picker_theme,
                        R.style.PickerTheme
                    )
                )
                hourPicker = NumberPicker(ctx)
                addView(hourPicker)

                minutePicker = NumberPicker(ctx)
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).run {
                    // Side margins space the minute picker away from its neighbours.
                    setMargins(50, 0, 50, 0)
                    minutePicker!!.setLayoutParams(this)
                }

                addView(minutePicker)

                periodPicker = NumberPicker(ctx)
                addView(periodPicker)

                recycle()
            }
            updateRange()
        } else {
            updateRange()
        }

        // Only hour and period scrolls trigger rebuilds; the numbers match the branches in
        // PickerValueListener.
        hourPicker?.setOnValueChangedListener(PickerValueListener(0, this))
        periodPicker?.setOnValueChangedListener(PickerValueListener(1, this))
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setup(attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setup(attrs)
    }

    /**
     * Moves each picker to its first item.
     */
    fun resetPickers() {
        hourPicker?.value = 0;
        minutePicker?.value = 0;
        periodPicker?.value = 0;
    }

    /**
     * In 12-hour mode only the current half is listed: AM shows min(minHour,11)..min(maxHour,11)
     * with 0 as 12, PM shows hour minus 12 with 12 kept; bounds 9..14 in PM give 12, 01, 02.
     */
    fun updateHourValues() {
        hourValues = with(ArrayList<String>()) {
            if (is24Hrs) {
                for (hour in minHour..maxHour) {
                    this += String.format("%02d", hour)
                }
            }
            else {
                if (amMode) {
                    for (hour in min(minHour, 11)..min(maxHour, 11)) {
                        this += String.format("%02d", if (hour == 0) 12 else hour)
                    }
                }
                else {
                    for (hour in max(minHour, 12)..min(maxHour, 23)) {
                        this += String.format("%02d", if (hour == 12) 12 else hour - 12)
                    }
                }
            }
            toTypedArray()
        }

        hourPicker?.setDisplayedValues(null)
        hourPicker?.setMinValue(0)
        hourPicker?.setMaxValue(hourValues.size - 1)
        hourPicker?.setDisplayedValues(hourValues)

        // The minute list depends on the hour now selected, so it is rebuilt after the hour list.
        updateMinuteValues()
    }

    fun updateMinuteValues() {
        // On the first hour, minutes start at minMinute and, when it is also the last hour, stop
        // at maxMinute; on the last hour only the upper cut applies; other hours get every step.
        // Step 15 and minMinute 20 give 30, 45.
        var currenthour = selectedHour
        minuteValues = if (minHour == currenthour)
            (0..(60 / pickerStep) - 1).map { pickerStep * it }.dropWhile { it < minMinute }
                .filter { maxHour != currenthour || it <= maxMinute }
                .map { String.format("%02d", it) }.toTypedArray()
        else if (maxHour == currenthour)
            // With step 15 and maxMinute 44, 44 / 15 + 1 = 3 gives 00, 15, 30.
            Array(maxMinute / pickerStep + 1) { index -> String.format("%02d", pickerStep * index) }
        else Array(60 / pickerStep) { index -> String.format("%02d", pickerStep * index) }

        // Same clear-then-resize order as the other pickers.
        minutePicker?.setDisplayedValues(null)
        minutePicker?.setMinValue(0)
        minutePicker?.setMaxValue(minuteValues.size - 1)
        minutePicker?.setDisplayedValues(minuteValues)
    }

}
