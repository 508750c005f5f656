/*
 * Lists ServerObjectModel names in a RecyclerView and passes the tapped item to selectedCallback;
 * ServerModelPickerDialog uses it for its picker rows.
 */
package ralberen.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.model.ServerObjectModel
import ralberen.viewids.Layouts
import ralberen.viewids.ViewIds

/**
 * list is public and mutable; after replacing it, the caller must notify the adapter before the
 * rows change.
 */
class GeneralAdapter(
    var list: ArrayList<ServerObjectModel>,
    private val selectedCallback: (ServerObjectModel) -> Unit
) : RecyclerView.Adapter<GeneralAdapter.GeneralViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layouts.general_name_cell, parent, false)
        return GeneralViewHolder(view)
    }

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(ViewIds.txtName).text = item.name
        // The click handler captures the item bound at this position, so a recycled row reports
        // its newest item.
        holder.itemView.setOnClickListener {
            selectedCallback(item) // Callback when an item is selected
        }
    }

    override fun getItemCount() = list.size

    class GeneralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
