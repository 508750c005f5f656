/*
 * Adapter with two modes, switched by pickingDependants. Until bindDependants runs, it lists
 * guests, each row with a remove button. After it runs, it lists items read from the stored
 * session user, each with a checkbox, and selectedPositions holds the indexes of the ticked rows.
 * onAttachedToRecyclerView keeps the RecyclerView so that bindDependants has a Context; before
 * attachment bindDependants does nothing. No code switches the adapter back to guests mode.
 */
package ralberen.accommodation2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.R
import ralberen.model.Guest
import ralberen.prefs.SessionStore

/**
 * People of an accommodation booking. On the summary it lists [guests] with a remove button
 * (handed to [onRemove]); in the add-guest sheet, after [bindDependants], it lists the signed-in
 * user's dependants ([items]) to tick, at most as many as there are places left.
 */
class GuestAdapter(private val onRemove: (Guest) -> Unit) : RecyclerView.Adapter<GuestAdapter.ViewHolder>() {

    /**
     * Read on every count and bind in guests mode; null counts as no rows.
     */
    var guests: List<Guest>? = null

    var items: List<Guest> = emptyList()
        private set
    /**
     * Holds row positions, not guests, so it only matches the current items list; bindDependants
     * clears and refills it.
     */
    val selectedPositions = LinkedHashSet<Int>()
    private var pickingDependants = false
    private var maxSelectable = 0
    private var recyclerView: RecyclerView? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /** Lists the user's dependants, ticking those in [selected]; [placesLeft] more may be ticked. */
    fun bindDependants(placesLeft: Int, selected: List<Guest>) {
        val context = recyclerView?.context ?: return
        pickingDependants = true
        items = SessionStore.getUser(context).dependentList ?: emptyList()
        selectedPositions.clear()
        // Matching is by id, so a selected guest held as a different object with the same id still
        // ticks its row.
        items.forEachIndexed { i, g -> if (selected.any { it.id == g.id }) selectedPositions.add(i) }
        // The cap is the free places plus the rows already ticked; 2 places left with 1 dependant
        // already chosen allows 3 ticks in all.
        maxSelectable = placesLeft + selectedPositions.size
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.accommodation_guest_cell, parent, false))

    override fun getItemCount() = if (pickingDependants) items.size else guests?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        // guests is treated as non-null here because getItemCount reports no rows while it is
        // null.
        val guest = if (pickingDependants) items[position] else guests!![position]
        view.findViewById<TextView>(R.id.txtGuestName).text = guest.fullName
        view.findViewById<TextView>(R.id.txtGuestMobile).text = guest.mobileNumber
        val remove = view.findViewById<ImageButton>(R.id.btnRemoveGuest)
        val tick = view.findViewById<CheckBox>(R.id.chkGuest)
        if (pickingDependants) {
            remove.visibility = View.GONE
            tick.visibility = View.VISIBLE
            // The old listener is cleared before isChecked is set, so restoring a recycled row's
            // tick cannot run a listener bound to the row's former position.
            tick.setOnCheckedChangeListener(null)
            tick.isChecked = position in selectedPositions
            // A tick past maxSelectable is undone by unchecking the box. That uncheck calls this
            // listener again with false and removes a position that was never added, so the set
            // stays unchanged.
            tick.setOnCheckedChangeListener { box, checked ->
                if (!checked) selectedPositions.remove(position)
                else if (selectedPositions.size < maxSelectable) selectedPositions.add(position)
                else box.isChecked = false
            }
        } else {
            tick.visibility = View.GONE
            remove.visibility = View.VISIBLE
            remove.setOnClickListener { onRemove(guest) }
        }
    }
}
