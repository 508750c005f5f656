/*
 * Click handler bound to one row position that toggles that position in the adapter's
 * checkedPositions list and then redraws the whole adapter.
 */
package ralberen.booking6;

import android.view.View;

import java.util.Iterator;

public final class PositionToggleListener implements View.OnClickListener {
    public final DependentAdapter owner;
    public final int position;

    public PositionToggleListener(DependentAdapter dependentAdapter, int i) {
        this.owner = dependentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DependentAdapter owner = this.owner;
        int position = this.position;
        // Index of this position among the checked ones, or -1 if it is not checked
        Iterator<Integer> iterator = owner.checkedPositions.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().intValue() == position) {
                break;
            }
            index++;
        }
        if (index == -1) {
            // Adding is refused once the list already holds selectedIndex entries; for example,
            // with selectedIndex 2 and checked [0, 3], a click on 5 does nothing.
            if (owner.checkedPositions.size() == owner.selectedIndex) {
                return;
            }
            Boolean.valueOf(owner.checkedPositions.add(Integer.valueOf(position)));
        } else {
            // Removes by list index, not by value: with checked [0, 3], clicking 3 finds index 1
            // and removes that slot.
            ralberen.le.i.a(owner.checkedPositions.remove(index), "selectedPositions.removeAt(it)");
        }
        owner.notifyDataSetChanged();
    }
}
