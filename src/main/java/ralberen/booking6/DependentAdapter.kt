/*
 * Shows each Guest of a list as a row with its name, inflated from the dependent_cell layout. A
 * row carries the check drawable only when its position is in checkedPositions. Each bind gives a
 * PositionToggleListener this adapter and the row's position, so any change to the checked set
 * needs the rows rebound before the marks update.
 */
package ralberen.booking6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.model.Guest
import ralberen.resources3.R

class DependentAdapter(dependentList : List<Guest>) : RecyclerView.Adapter<DependentAdapter.ViewHolder>() {

    val dependents : List<Guest> = dependentList
    @JvmField var selectedIndex = 0

    // Positions that are shown with a check mark
    @JvmField val checkedPositions = ArrayList<Int>()

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        var nameView : TextView = view.findViewById(R.id.txtUserName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dependent_cell, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dependents.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.text = dependents[position].name

        // Both branches set the drawable because row views are reused. Without the else branch, a
        // recycled row could keep another row's check mark.
        if (checkedPositions.contains(position)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.general_check,0,0,0)
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }

        holder.itemView.setOnClickListener(PositionToggleListener(this, position))
    }
}
