/*
 * No-argument action that removes one fee from the NonGolfActivity view model's selected fees and
 * then brings the screen up to date. Running b() edits the view model, clears the guests for the
 * special fee id, redraws the participant-types list when that adapter is attached, refreshes the
 * view model, closes any open error sheet and recomputes button states. All state is reached
 * through the handler's activity and recycler view.
 */
package ralberen.nongolf;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.activity.modules.nonGolf.NonGolfActivity;
import com.elnorix.activity.modules.nonGolf.NonGolfActivity.RemoveParticipantHandler;

import java.util.ArrayList;

import ralberen.booking9.FeeStructure;
import ralberen.model.Guest;
import ralberen.contact.ErrorBottomSheet;
import ralberen.zd.r;

public final class DeleteItemAction extends ralberen.le.j implements ralberen.ke.a<kotlin.Unit> {
    public final RemoveParticipantHandler handler;
    public final FeeStructure fee;

    public DeleteItemAction(RemoveParticipantHandler removeParticipantHandler, FeeStructure feeStructure) {
        // Arity 0 is passed to the superclass, matching the no-argument interface this class
        // implements.
        super(0);
        this.handler = removeParticipantHandler;
        this.fee = feeStructure;
    }

    @Override
    public kotlin.Unit b() {
        // The fee leaves the selected list first, so the redraw, refresh and button update that
        // follow all see the list without it.
        NonGolfActivity.getViewModelOf(this.handler.activity).getSelectedFees().remove(this.fee);
        Integer feeStructureId = this.fee.getFeeStructureId();
        // An id of -1 also drops the guest list
        if (feeStructureId != null && feeStructureId.intValue() == -1) {
            ArrayList<Guest> guests = NonGolfActivity.getViewModelOf(this.handler.activity).getGuests();
            if (guests != null) {
                guests.clear();
            }
        }
        RecyclerView.Adapter adapter = this.handler.recyclerView.getAdapter();
        // The instanceof guard yields null for any other adapter type or for no adapter, so the
        // redraw is skipped instead of failing the cast.
        RecyclerView.Adapter feeAdapter = (ParticipantTypesAdapter) (!(adapter instanceof ParticipantTypesAdapter) ? null : adapter);
        if (feeAdapter != null) {
            feeAdapter.notifyDataSetChanged();
        }
        NonGolfActivity.getViewModelOf(this.handler.activity).refresh();
        // A null error sheet skips the dismiss call.
        ErrorBottomSheet dialog = this.handler.activity.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        NonGolfActivity.refreshButtonStates(this.handler.activity);
        return r.a;
    }
}
