/*
 * Handles a remove-icon tap by passing the bound guest to the adapter's deleteUser callback.
 */
package ralberen.bookingsummary

import android.view.View
import ralberen.model.Guest

class RemoveClickListener(
    val obj: Guest,
    itemView: View,
    val adapter: BookingUserAdapter,
    position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.deleteUser(obj)
    }
}
