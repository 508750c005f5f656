/*
 * Binds Event items to preview rows that show title and location, and reports join taps through
 * the callback given to the constructor.
 */
package ralberen.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.event.Event
import ralberen.resources3.LayoutRes
import ralberen.resources3.ViewIds

class EventsAdapter(private val callback:(Int, Boolean) -> Unit): RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {

    /**
     * Replaced wholesale by the fragment, which calls notifyDataSetChanged itself; setting it does
     * not notify.
     */
    var events: List<Event> = emptyList()

    override fun getItemCount(): Int {
        return events.size
    }

    class EventViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event: Event = events[position]
        holder.itemView.findViewById<TextView>(ViewIds.eventTitle).text = event.title
        holder.itemView.findViewById<TextView>(ViewIds.txtEventLocation).text = event.location
        /**
         * Set again on each bind, so a recycled row reports the event it now shows, with the id
         * converted by toInt.
         */
        holder.itemView.findViewById<TextView>(ViewIds.btnJoinEvent).setOnClickListener {
            callback.invoke(event.id.toInt(), event.isGalleryAvailable())
        }
        /**
         * Hides the divider under the last row only: with two events, position 0 shows it and
         * position 1 hides it.
         */
        holder.itemView.findViewById<View>(ViewIds.viewSeparator).visibility = if(itemCount-1 == position) { View.GONE } else { View.VISIBLE }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.event_preview_cell, parent, false)

        return EventViewHolder(view)
    }

}
