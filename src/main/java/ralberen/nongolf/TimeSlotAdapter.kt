/*
 * Shows time slots as selectable cards and disables slots with no bookings left. Assigning
 * timeSlots, directly or through submitList, clears selectedTimeSlot and redraws every row, so a
 * selection never outlives its list. The selected slot is drawn filled with white text, and every
 * row gets a PositionClickListener holding the adapter and the position.
 */
package ralberen.nongolf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.TimeSlot
import ralberen.ids4.ColorResources
import ralberen.ids4.DrawableResources
import ralberen.ids4.Layout
import ralberen.ids4.ViewIds
import ralberen.compat.StorageUtils

class TimeSlotAdapter(val onSelected: (TimeSlot) -> Unit) :
    RecyclerView.Adapter<TimeSlotAdapter.ViewHolder>() {

    var timeSlots: List<TimeSlot>? = null
        set(value) {
            field = value
            selectedTimeSlot = null
            notifyDataSetChanged()
        }

    /**
     * During binding this is compared with ==, so it matches by TimeSlot equality. Setting it
     * alone does not redraw any rows.
     */
    var selectedTimeSlot: TimeSlot? = null

    /** The golf screen's name for setting [timeSlots]. */
    fun submitList(list: List<TimeSlot>) { timeSlots = list }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        view.findViewById<TextView>(ViewIds.txtResourcesName).text = timeSlots?.get(position)?.formatTimeRange()
        // Slots without any bookings left are shown disabled
        if(timeSlots?.get(position)?.availableBookingCount == 0){
            // Only a count of exactly 0 disables the row. A null result from the lookup falls
            // through to the enabled branch.
            view.findViewById<RelativeLayout>(ViewIds.viewBackground).background = StorageUtils.getDrawable(view.context, DrawableResources.rounded_rectangle_wo_bg_disabled)
            view.findViewById<TextView>(ViewIds.txtResourcesName).setTextColor(StorageUtils.getColor(view.context,ColorResources.disabled))
            view.findViewById<TextView>(ViewIds.txtResourcesName).isEnabled = false
            view.isEnabled = false
        }else{
            val timeSlot = timeSlots?.get(position)
            if(timeSlot != null && timeSlot == selectedTimeSlot){
                view.findViewById<RelativeLayout>(ViewIds.viewBackground).background = StorageUtils.getDrawable(view.context, DrawableResources.rounded_rectangle_with_bg)
                view.findViewById<TextView>(ViewIds.txtResourcesName).setTextColor(StorageUtils.getColor(view.context,ColorResources.white))
            }else{
                view.findViewById<RelativeLayout>(ViewIds.viewBackground).background =
                    StorageUtils.getDrawable(view.context, DrawableResources.rounded_rectangle_without_bg)
                view.findViewById<TextView>(ViewIds.txtResourcesName)
                    .setTextColor(StorageUtils.getColor(view.context,ColorResources.text_color))
            }
            // The row is re-enabled explicitly because a recycled row may have been disabled for
            // an earlier, fully booked slot.
            view.findViewById<TextView>(ViewIds.txtResourcesName).isEnabled = true
            view.isEnabled = true
        }
        // The listener is attached to every row, including disabled ones, and carries only this
        // adapter and the bound position.
        view.setOnClickListener(PositionClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout.activity_resources_cell, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return timeSlots?.size ?: 0
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
