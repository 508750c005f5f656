/*
 * Reacts to the view model's hasLocation() flag by refreshing the course header and resetting
 * participant selection. When the flag is true, the course note, the maximum-participants text and
 * the participant-type layout are shown and filled from the current packageOption. When it is
 * false, they are hidden. In both cases the self checkbox is cleared, selectedSlots and guests are
 * emptied, and the participant list is redrawn. GolfActivity.refreshBookingState then recomputes
 * which buttons are enabled, so each course change starts participant selection from nothing.
 */
package com.elnorix.activity.modules.golf

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ralberen.golf.AddOnClickListener
import ralberen.ids4.ViewIds
import ralberen.ids4.Str
import ralberen.nongolf.ParticipantTypeAdapter

class CourseSelectionObserver(val activity: GolfActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val isSelected = t as Boolean
        // Falls back to the select-course prompt when there is no package option or no course
        // detail.
        activity.findViewById<TextView>(ViewIds.txtCourseName).text = activity.viewModel.packageOption?.golfCourseDetail?.name ?: activity.getString(Str.select_golf_course)
        activity.findViewById<TextView>(ViewIds.txtCourseNote).visibility = if (isSelected) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(ViewIds.txtMaxParticipants).visibility = if (isSelected) View.VISIBLE else View.GONE
        activity.findViewById<LinearLayout>(ViewIds.lytParticipantType).visibility = if (isSelected) View.VISIBLE else View.GONE

        // Reset the participants
        activity.findViewById<CheckBox>(ViewIds.chkSelf).isChecked = false
        activity.findViewById<CheckBox>(ViewIds.chkSelf).isEnabled = true
        activity.viewModel.selectedSlots.clear()
        activity.viewModel.guests?.clear()
        (activity.findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).adapter as? ParticipantTypeAdapter)?.notifyDataSetChanged()
        // Runs after the slots and guests are cleared, so refreshBookingState counts zero
        // participants and an unticked self box.
        activity.refreshBookingState()

        activity.findViewById<TextView>(ViewIds.txtAddParticipants).isEnabled = isSelected


        // Runs whether the flag is true or false, but the texts filled here are visible only when
        // it is true. The add-ons click listener is rebound to the current package on every
        // change.
        activity.viewModel.packageOption?.let {
            // Install course description and add onto the booking field
            activity.findViewById<TextView>(ViewIds.txtCourseNote).text = activity.getString(
                Str.activity_golf_course_description_full,
                it.golfCourseDetail.holes.toString(),
                it.golfCourseDetail.par.toString(),
                it.golfCourseDetail.slope.toString(),
                it.golfCourseDetail.length.toString(),
            )

            // Show the maximum number of participants that a user can select
            activity.findViewById<TextView>(ViewIds.txtMaxParticipants).text = activity.getString(
                Str.max_general,
                it.golfCourseDetail.maxPersonAllowed
            )

            // Open available add-ons
            activity.findViewById<TextView>(ViewIds.txtAddAddOns).setOnClickListener(
                AddOnClickListener(it, this))
        }
    }
}
