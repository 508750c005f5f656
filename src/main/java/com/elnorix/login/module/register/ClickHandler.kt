/*
 * Handles clicks on the register screen, with an integer mode fixed at construction choosing what
 * the click does, so one listener class serves several views of RegisterActivity. Each branch
 * works directly on the activity's views and its view model. The member and non-member modes
 * switch the form between two states and restyle the two role tabs. Both then call back into
 * adjustLayoutHeight so the placeholder is resized after fields appear or disappear.
 */
package com.elnorix.login.module.register

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnorix.login.module.termsAndConditions.TermsAndConditionsActivity
import ralberen.binding2.ColorIds
import ralberen.binding2.DrawableIds
import ralberen.binding2.ViewIds

/**
 * A mode outside 0 to 4 matches no branch, so the click does nothing.
 */
class ClickHandler(private val mode: Int, private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 takes the else branch. It opens the terms screen with request code 101, the code
        // RegisterActivity.onActivityResult checks before ticking the checkbox.
        if (mode != 0) {
            when (mode) {
                1 -> {
                    activity.findViewById<RecyclerView>(ViewIds.recLocationList).apply {
                        // The new visibility is computed once and applied to both views, so the
                        // separator always matches the list. For example, a visible list becomes
                        // GONE together with its separator.
                        val newVisibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        activity.findViewById<View>(ViewIds.viewLocSeparator).visibility = newVisibility
                        visibility = newVisibility
                    }
                }
                2 -> {
                    // Member mode sets consentGiven to true and mode 3 sets it to false, so the
                    // flag follows whichever role tab was last tapped.
                    activity.viewModel.promoCode = ""
                    activity.viewModel.consentGiven = true
                    activity.findViewById<TextInputLayout>(ViewIds.tilMembership).visibility = View.VISIBLE
                    val libraryLocations = activity.viewModel.locationsResult.value?.data
                    // An unloaded or empty list triggers a fetch, and the locations observer in
                    // RegisterActivity handles the answer when it arrives.
                    if (libraryLocations.isNullOrEmpty())
                        activity.viewModel.getLocationList()
                    // A null list counts as size 0. The selection is therefore cleared and the
                    // picker shown unless exactly one location is known; in that case the observer
                    // has already selected it and hidden the picker.
                    if ((libraryLocations?.size ?: 0) != 1) {
                        activity.viewModel.selectedLocation = null
                        activity.findViewById<TextView>(ViewIds.txtLocationName).text = null
                        activity.findViewById<RelativeLayout>(ViewIds.lytLocation).visibility = View.VISIBLE
                    }

                    // The chosen tab gets the filled background and white text, and the other gets
                    // the plain background and normal text colour. Mode 3 applies the mirror
                    // image.
                    activity.findViewById<TextView>(ViewIds.txtRoleMember).background = ContextCompat.getDrawable(activity.context, DrawableIds.rounded_rectangle_with_bg)
                    activity.findViewById<TextView>(ViewIds.txtRoleMember).setTextColor(ContextCompat.getColor(activity.context, ColorIds.white))
                    activity.findViewById<TextView>(ViewIds.txtRoleNonMember).background = ContextCompat.getDrawable(activity.context, DrawableIds.rounded_rectangle_without_bg)
                    activity.findViewById<TextView>(ViewIds.txtRoleNonMember).setTextColor(ContextCompat.getColor(activity.context, ColorIds.text_color))
                    activity.adjustLayoutHeight()
                }
                3 -> {
                    // The membership id is emptied before its field is hidden, so text typed in
                    // member mode is not kept behind a hidden field.
                    activity.viewModel.consentGiven = false
                    activity.findViewById<TextInputEditText>(ViewIds.eTxtMembershipId).setText("")
                    activity.findViewById<TextInputLayout>(ViewIds.tilMembership).visibility = View.GONE
                    activity.findViewById<RelativeLayout>(ViewIds.lytLocation).visibility = View.GONE
                    activity.findViewById<TextView>(ViewIds.txtRoleNonMember).background = ContextCompat.getDrawable(activity.context, DrawableIds.rounded_rectangle_with_bg)
                    activity.findViewById<TextView>(ViewIds.txtRoleNonMember).setTextColor(ContextCompat.getColor(activity.context, ColorIds.white))
                    activity.findViewById<TextView>(ViewIds.txtRoleMember).background = ContextCompat.getDrawable(activity.context, DrawableIds.rounded_rectangle_without_bg)
                    activity.findViewById<TextView>(ViewIds.txtRoleMember).setTextColor(ContextCompat.getColor(activity.context, ColorIds.text_color))
                    activity.adjustLayoutHeight()
                }
                4 -> activity.finish()
            }
        } else activity.startActivityForResult(TermsAndConditionsActivity.createAcceptedResultIntent(activity.context), 101)
    }
}
