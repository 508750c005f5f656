/*
 * Handles a click on a decrement control by lowering the fee structure's participant count and the
 * adapter's current count by one each, then redrawing that row.
 */
package ralberen.activitymember;

import android.view.View;

import ralberen.booking9.FeeStructure;

/**
 * Click listener for decrement functionality
 */
public final class DecrementClickListener implements View.OnClickListener {
	public final FeeStructure counter;
	public final ParticipantCountAdapter holder;
	public final int position;

	@Override
	public final void onClick(View view) {
		// Only the fee structure's count is checked against zero, so the adapter's count is
		// lowered in step with it and not checked separately.
		if (this.counter.getParticipantCount() > 0) {
			FeeStructure counter = this.counter;
			counter.setParticipantCount(counter.getParticipantCount() - 1);
			ParticipantCountAdapter holder = this.holder;
			holder.setCurrentCount(holder.getCurrentCount() - 1);
			holder.notifyItemChanged(position);
		}
	}

	public DecrementClickListener(FeeStructure counter, View view, ParticipantCountAdapter holder, int position) {
		this.counter = counter;
		this.holder = holder;
		this.position = position;
	}
}
