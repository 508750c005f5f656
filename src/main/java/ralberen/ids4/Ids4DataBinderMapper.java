/*
 * Picks the generated binding for an inflated layout. getDataBinder first maps the layout id to a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP, which the static block fills once. It then
 * checks the root view's tag against the tag that layout expects before building the binding. An
 * unknown layout gives null, and a missing or unexpected tag throws.
 */
package ralberen.ids4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ralberen.bindings.BookingActivityBinding;
import ralberen.databinding.DataBinderMapper;
import ralberen.databinding.BookingSummaryBinding;
import ralberen.databinding.DataBindingComponent;

/**
 * Mapper of the module whose resources ralberen.ids4 holds: the non-golf booking screen
 * (non_golf_booking_activity) is bound by BookingActivityBinding, the activity booking summary
 * (booking_summary_activity) by BookingSummaryBinding.
 */
public class Ids4DataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_NONGOLFBOOKINGACTIVITY = 1;
    private static final int LAYOUT_BOOKINGSUMMARYACTIVITY = 2;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jainteerthmathura.myprayer.R.layout.non_golf_booking_activity, LAYOUT_NONGOLFBOOKINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jainteerthmathura.myprayer.R.layout.booking_summary_activity, LAYOUT_BOOKINGSUMMARYACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an absent key, so the local constants start at 1.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId == 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localizedLayoutId == LAYOUT_BOOKINGSUMMARYACTIVITY) {
            // Only the _0 tag is accepted; any other tag throws instead of binding the views.
            if ("layout/booking_summary_activity_0".equals(tag)) {
                return new BookingSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_summary_activity is invalid. Received: " + tag);
        }
        if ("layout/non_golf_booking_activity_0".equals(tag)) {
            // BookingActivityBinding takes a ralberen.bindingcomponent.BindingComponent; a
            // component of any other type is passed as null.
            return new BookingActivityBinding(component instanceof ralberen.bindingcomponent.BindingComponent
                    ? (ralberen.bindingcomponent.BindingComponent) component : null, view);
        }
        throw new IllegalArgumentException("The tag for non_golf_booking_activity is invalid. Received: " + tag);
    }
}
