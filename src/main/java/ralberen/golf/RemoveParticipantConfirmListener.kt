package ralberen.golf

import androidx.recyclerview.widget.RecyclerView
import com.elnorix.activity.modules.golf.GolfActivity
import ralberen.booking9.FeeStructure
import ralberen.ids4.ViewIds
import ralberen.nongolf.ParticipantTypeAdapter

/**
 * "Yes" on the golf screen's remove-participant sheet (as the non-golf screen's DeleteItemAction):
 * the line leaves the chosen participants (the tee time's own line, id -1, takes the dependants
 * with it), the list and totals are republished, the sheet closes and the limits are rechecked.
 */
class RemoveParticipantConfirmListener(private val activity: GolfActivity, private val fee: FeeStructure) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.selectedSlots.remove(fee)
        if (fee.feeStructureId == -1) viewModel.guests?.clear()
        (activity.findViewById<RecyclerView>(ViewIds.recyclerParticipantTypes).adapter as? ParticipantTypeAdapter)?.notifyDataSetChanged()
        viewModel.selectedSlots = viewModel.selectedSlots
        activity.errorDialog?.dismiss()
        activity.refreshBookingState()
    }
}
