package ralberen.golf

import com.elnorix.activity.modules.golf.GolfActivity
import ralberen.api3.ApiResult
import ralberen.booking9.FeeStructure

/**
 * The guest sheet's answer on the golf screen (as the non-golf screen's UpdateListAction): the
 * chosen lines become the booking's participants (published, totals recalculated), then the
 * limits are rechecked. [result] is the fee structure load the sheet was opened from.
 */
class FeeStructureSelectionListener(
    private val activity: GolfActivity,
    private val result: Pair<ApiResult<List<FeeStructure>?>, Boolean>
) : (ArrayList<FeeStructure>) -> Unit {
    override fun invoke(list: ArrayList<FeeStructure>) {
        activity.viewModel.selectedSlots = list
        activity.refreshBookingState()
    }
}
