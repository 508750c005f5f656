/*
 * Turns clicks into view model actions, with the index given at construction choosing the action.
 * The indices match the order in which AccommodationActivity attaches listeners: 0 to 3 change
 * room and guest counts, 4 to 7 toggle the occupancy list, hotel list, start calendar and end
 * calendar, 8 validates the booking, and 9 and 10 open the gallery and the contact sheet for the
 * selected hotel.
 */
package com.elnorix.accommodation.module

import android.view.View
import android.widget.TextView
import com.elnorix.gallery.modules.media.MediaListActivity
import ralberen.contact.ContactDialogFragment
import ralberen.contact.FeatureGate
import com.jainteerthmathura.myprayer.R as R2
import ralberen.facility.FacilityType

class ButtonClickListener(private val clickType: Int, private val activity: AccommodationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (clickType == 0)
            activity.viewModel.increaseRooms()
        else if (clickType == 1)
            activity.viewModel.decreaseRooms()
        else if (clickType == 2)
            activity.viewModel.increaseGuests()
        else if (clickType == 3)
            activity.viewModel.decreaseGuests()
        else if (clickType == 4) {
            // Opening the occupancy list also hides the end date title, so the end calendar header
            // does not stay above it.
            activity.findViewById<TextView>(R2.id.txtSelectEndDateTitle).visibility = View.GONE
            activity.viewModel.toggleFacilities()
        } else if (clickType == 5)
            activity.viewModel.toggleDetails()
        else if (clickType == 6)
            activity.viewModel.toggleFees()
        else if (clickType == 7)
            activity.viewModel.togglePolicies()
        else if (clickType == 8) {
            FeatureGate.isEnabled()
            activity.viewModel.validateBookingDetails()
        } else if (clickType == 9) activity.startActivity(MediaListActivity.createIntent(activity.context, activity.viewModel.selectedRoom?.id?:0, FacilityType.ACCOMMODATION))
        else if (clickType == 10) {
            // Every contact field is passed as nullable. With no hotel selected, all three are
            // null; otherwise they are taken straight from the selected hotel.
            ContactDialogFragment(activity.viewModel.selectedRoom?.contactPersonEmail,
                    activity.viewModel.selectedRoom?.contactPersonMobile, activity.viewModel.selectedRoom?.contactPerson)
                    .show(activity.supportFragmentManager, "ContactsDetailsBSDialog")
        }
    }

}
