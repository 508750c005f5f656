/*
 * Handles a click on an increment control by raising the fee structure's participant count and the
 * adapter's current count by one each, then redrawing the row.
 */
package ralberen.activitymember;

import android.view.View;

import ralberen.booking9.FeeStructure;

/**
 * Click listener for increment functionality
 */

public final class IncrementClickListener implements View.OnClickListener {
	public final FeeStructure counter;
	public final ParticipantCountAdapter holder;
	public final int position;

	@Override
	public final void onClick(View view) {
		// The limit is checked on the adapter's count, not on the fee structure. With a max of 3,
		// clicks stop raising either count once the current count reaches 3.
		if (this.holder.getCurrentCount() < this.holder.getMaxCount()) {
			FeeStructure counter = this.counter;
			counter.setParticipantCount(counter.getParticipantCount() + 1);
			ParticipantCountAdapter holder = this.holder;
			holder.setCurrentCount(holder.getCurrentCount() + 1);
			holder.notifyItemChanged(position);
		}
	}

	public IncrementClickListener(FeeStructure counter, View view, ParticipantCountAdapter holder, int position) {
		this.counter = counter;
		this.holder = holder;
		this.position = position;
	}
}
