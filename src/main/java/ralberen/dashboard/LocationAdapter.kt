/*
 * Shows a list of LocationData as location_cell rows and tracks at most one selected row. The
 * selected row is activated and shows its progress bar. A click passes the item to the callback
 * and then redraws the old and new selected rows. setSelectedPosition lets the owner move or clear
 * the selection in the same way.
 */
package ralberen.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import ralberen.model.LocationData

class LocationAdapter(private val onItemClick: (LocationData) -> Unit) :
    RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    /**
     * Assigning items sends no notify call, and a null list gives zero rows.
     */
    var items: List<LocationData>? = null
    private var selectedPosition: Int? = null

    class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.location_cell, parent, false)
        return LocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // When the list is null, the row is left unbound.
        val goal = items?.get(position) ?: return

        val cell = holder.itemView
        cell.findViewById<TextView>(R.id.txtName).text = goal.name
        cell.findViewById<ProgressBar>(R.id.progressLoading).visibility =
            selectedPosition?.let { if (position == it) View.VISIBLE else View.GONE } ?: View.GONE
        cell.isActivated = selectedPosition == position

        val handler = View.OnClickListener {
            onItemClick(goal)
            holder.itemView.isActivated = true
            // The old row is notified before selectedPosition changes, so its rebind clears it.
            // For example, clicking row 4 while row 2 is selected redraws row 2 and then row 4.
            selectedPosition?.let { notifyItemChanged(it) }
            selectedPosition = position
            notifyItemChanged(position)
        }
        cell.setOnClickListener(handler)
    }


    override fun getItemCount() = items?.size ?: 0

    /**
     * Passing null clears the selection. Passing the current position redraws that row twice.
     */
    fun setSelectedPosition(position: Int?) {
        if (selectedPosition != null)
            notifyItemChanged(selectedPosition!!)

        selectedPosition = position

        if (position != null)
            notifyItemChanged(position)
    }
}
