/*
 * Binds golf add-ons into rows with name, price and checkbox. Checkbox changes edit the caller's
 * selectedAddOns list in place and then pass that same list to the callback, so the caller always
 * sees the whole current selection. Read-only mode hides the checkbox and price, leaving only the
 * name.
 */
package ralberen.golf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ralberen.booking9.GolfAddOnObject
import ralberen.ids4.Layout
import ralberen.ids4.ViewIds
import ralberen.util.formatAmount

class AddOnsAdapter(
    private val addOnsList: List<GolfAddOnObject>,
    private val selectedAddOns: ArrayList<GolfAddOnObject>,
    private val callback: (ArrayList<GolfAddOnObject>) -> Unit,
    private val readOnly : Boolean
) : RecyclerView.Adapter<AddOnsAdapter.AddOnViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layout.golf_add_on_cell, parent, false)
        return AddOnViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddOnViewHolder, position: Int) {
        val view = holder.itemView
        val addOn = addOnsList[position]

        val txtCharges = view.findViewById<TextView>(ViewIds.txtCharges)
        val visibility = if(readOnly) View.GONE else View.VISIBLE
        view.findViewById<CheckBox>(ViewIds.chkAdd).visibility = visibility
        txtCharges.visibility = visibility
        view.findViewById<TextView>(ViewIds.txtAddonName).text = addOn.name
        view.findViewById<TextView>(ViewIds.txtCharges).text = addOn.price?.formatAmount()

        // The listener is removed before setting isChecked because a recycled row still holds the
        // listener for its previous add-on, which would otherwise fire and change the selection.
        view.findViewById<CheckBox>(ViewIds.chkAdd).setOnCheckedChangeListener(null)
        view.findViewById<CheckBox>(ViewIds.chkAdd).isChecked = selectedAddOns.contains(addOn)
        view.findViewById<CheckBox>(ViewIds.chkAdd).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // contains prevents duplicate entries if the same add-on is reported checked
                // twice; remove below drops only its first match.
                if (!selectedAddOns.contains(addOn)) {
                    selectedAddOns.add(addOn)
                }
            } else {
                selectedAddOns.remove(addOn)
            }
            callback(selectedAddOns)
        }

        // Only the last row hides its separator; with three add-ons, position 2 is hidden and
        // positions 0 and 1 show it.
        view.findViewById<View>(ViewIds.viewSeparator).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = addOnsList.size

    class AddOnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
