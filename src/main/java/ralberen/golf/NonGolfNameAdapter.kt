/*
 * Lists facilities by name, one row each, and passes the tapped row's facility to the callback.
 */
package ralberen.golf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ralberen.ids4.Layout
import ralberen.ids4.ViewIds
import ralberen.model.FacilityModel

class NonGolfNameAdapter(
    private val list: List<FacilityModel>,
    private var callback: (FacilityModel) -> Unit
) : RecyclerView.Adapter<NonGolfNameAdapter.NameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NonGolfNameAdapter.NameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layout.non_golf_activity_name_cell, parent, false)
        return NonGolfNameAdapter.NameViewHolder(view)
    }

    override fun onBindViewHolder(holder: NonGolfNameAdapter.NameViewHolder, position: Int) {
        val view = holder.itemView
        val item = list[position]

        view.findViewById<TextView>(ViewIds.txtName).text = item.name

        // Set on every bind so a recycled row reports the facility now at its position, not the
        // one it showed before.
        view.setOnClickListener {
            callback(item)
        }
    }

    override fun getItemCount(): Int = list.size

    class NameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
