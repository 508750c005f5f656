/*
 * Toggles whether a dependant is in the adapter's shared selection, refreshes its row and then
 * runs the adapter's callback.
 */
package ralberen.activitymember;

import android.view.View;

import ralberen.model.Guest;

/**
 * Click listener for selecting a dependent member
 */

public final class MemberToggleClickListener implements View.OnClickListener {
	public final Guest member;
	public final DependantAdapter adapter;
	public final int position;

	@Override
	public final void onClick(View view) {
		// A selected member is always removed. An unselected one is added only while the selection
		// is below the limit; at the limit the click changes nothing but still redraws and calls
		// back.
		if (adapter.getSelectedDependants().contains(member)) {
			adapter.getSelectedDependants().remove(member);
		} else if (adapter.getSelectedDependants().size() < adapter.getSelectionLimit()) {
			adapter.getSelectedDependants().add(member);
		}

		adapter.notifyItemChanged(position);
		adapter.getCallback().invoke();
	}

	public MemberToggleClickListener(Guest member, DependantAdapter.DependantViewHolder holder, DependantAdapter adapter, int position) {
		this.member = member;
		this.adapter = adapter;
		this.position = position;

	}
}
