/*
 * Click handler that passes the fee structure it was built with to the participant-removal
 * callback held by a ParticipantAdapter.
 */
package ralberen.nongolf;

import android.view.View;

import ralberen.booking9.FeeStructure;

public final class DeleteClickListener implements View.OnClickListener {
    public final FeeStructure fee;
    public final ParticipantAdapter adapter;

    public DeleteClickListener(FeeStructure feeStructure, View view, ParticipantAdapter adapter, int position) {
        this.fee = feeStructure;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The removal callback is fetched from the adapter on each click and receives the fee
        // captured at construction.
        this.adapter.getOnRemoveParticipant().invoke(this.fee);
    }
}
