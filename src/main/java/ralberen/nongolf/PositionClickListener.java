/*
 * Click handler for one row of a TimeSlotAdapter: it marks the slot at its fixed position as
 * selected, reports that slot to the adapter's selection callback, and redraws the whole list.
 */
package ralberen.nongolf;

import android.view.View;

import java.util.List;

import ralberen.booking9.TimeSlot;

public final class PositionClickListener implements View.OnClickListener {
    public final TimeSlotAdapter adapter;
    public final int position;

    public PositionClickListener(TimeSlotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TimeSlotAdapter timeSlotAdapter = this.adapter;
        List list = timeSlotAdapter.getTimeSlots();
        // A null slot list makes the click a no-op; the stored position indexes the list as it
        // stands at click time, and a position past its end makes list.get throw.
        if (list != null) {
            timeSlotAdapter.setSelectedTimeSlot((TimeSlot) list.get(this.position));
            this.adapter.getOnSelected().invoke((TimeSlot) list.get(this.position));
            // Rebinding every row lets all rows reflect the new selection, not only the tapped
            // one.
            this.adapter.notifyDataSetChanged();
        }
    }
}
