/*
 * Shows dependants by name in a RecyclerView and puts a check mark on those found in
 * selectedDependants. Each row's tap is handled by a MemberToggleClickListener built with the
 * item, its holder, this adapter and the position. The adapter holds selectionLimit and callback
 * as properties but does not read them itself.
 */
package ralberen.activitymember

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.R
import ralberen.model.Guest

class DependantAdapter(
    val dependantList: ArrayList<Guest>,
    val selectionLimit: Int,
    val selectedDependants: ArrayList<Guest>,
    val callback: () -> Unit
) : RecyclerView.Adapter<DependantAdapter.DependantViewHolder>() {
    override fun onBindViewHolder(holder: DependantViewHolder, position: Int) {
        val item = dependantList[position]
        holder.userNameView.text = item.name
        holder.userNameView.setCompoundDrawablesWithIntrinsicBounds(
            if (selectedDependants.contains(item)) R.drawable.general_check else 0, 0, 0, 0
        )
        // A new listener is made on every bind, so it always carries the row's current item and
        // position.
        holder.itemView.setOnClickListener(
            MemberToggleClickListener(
                item,
                holder,
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DependantViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dependent_cell, parent, false)
        return DependantViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dependantList.size
    }

    class DependantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userNameView: TextView = itemView.findViewById(R.id.txtUserName)
    }
}
