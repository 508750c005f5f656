/*
 * Forwards picker scrolls to the owner: mode 0, set on the hour picker, rebuilds minutes; mode 1,
 * set on the period picker, rebuilds hours; both only when a bound is set.
 */
package com.calbetra.timepicker

import android.widget.NumberPicker

class PickerValueListener(private val mode: Int, private val owner: TimePickerExtended) :
    NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (mode) {
            0 -> {
                if (owner.minTime != null || owner.maxTime != null) {
                    owner.updateMinuteValues()
                }
            }

            1 -> {
                // amMode becomes true only when the value changed to index 0.
                owner.amMode = if (oldVal == newVal || newVal != 0) false else true
                if (owner.minTime != null || owner.maxTime != null) {
                    owner.updateHourValues()
                }
            }
        }
    }
}
