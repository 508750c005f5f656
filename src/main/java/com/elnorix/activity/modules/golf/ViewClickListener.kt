package com.elnorix.activity.modules.golf

import android.view.View
import ralberen.contact.FeatureGate

/**
 * Click handler for the golf booking screen; the callback type picks the action.
 */
internal class ViewClickListener(private val activity: GolfActivity) :
    View.OnClickListener {
    companion object {
        const val SCHEDULE_DATE_CALLBACK = 0x00
        const val FACILITY_LIST_CALLBACK = 0x01
        const val SLOT_LIST_CALLBACK = 0x02
        const val MEMBERSHIP_TYPE_CALLBACK = 0x03
        const val PROCEED_CALLBACK = 0x04
        const val COURSE_LIST_CALLBACK = 0x05
    }

    /**
     * The secondary constructor body runs after the callbackType initializer, so type replaces the
     * default 0 (SCHEDULE_DATE_CALLBACK).
     */
    constructor(type: Int, activity: GolfActivity) : this(activity){
        callbackType = type
    }

    private var callbackType = 0

    override fun onClick(v: View?) {
        when (callbackType) {
            SCHEDULE_DATE_CALLBACK -> {
                activity.viewModel.startLoadingBookingLimits()
            }
            FACILITY_LIST_CALLBACK -> {
                // If there's only one facility, don't bother the user to select another
                if (activity.facilities.size > 1) {
                    activity.viewModel.startLoadingBooking()
                }
            }
            SLOT_LIST_CALLBACK -> {
                activity.viewModel.startLoadingCourseList()
            }
            MEMBERSHIP_TYPE_CALLBACK -> {
                // Reach out to the service to get the available membership types
                activity.viewModel.loadFeeStructures(false)
            }
            COURSE_LIST_CALLBACK -> {
                activity.viewModel.startLoadingFeeStructures()
            }
            PROCEED_CALLBACK -> {
                FeatureGate.isEnabled()
                activity.viewModel.reloadSelection()
            }
            else -> {
                // Any other type fails at once with NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
