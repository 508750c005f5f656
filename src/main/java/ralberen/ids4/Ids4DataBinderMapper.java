package ralberen.ids4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ralberen.bindings.BookingActivityBinding;
import ralberen.databinding.DataBinderMapper;
import ralberen.databinding.DataBindingComponent;

/**
 * Mapper of the module whose resources ralberen.ids4 holds: the non-golf booking screen
 * (non_golf_booking_activity) is bound by BookingActivityBinding.
 */
public class Ids4DataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_NONGOLFBOOKINGACTIVITY = 1;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jainteerthmathura.myprayer.R.layout.non_golf_booking_activity, LAYOUT_NONGOLFBOOKINGACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) != LAYOUT_NONGOLFBOOKINGACTIVITY) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if ("layout/non_golf_booking_activity_0".equals(tag)) {
            return new BookingActivityBinding(component instanceof ralberen.bindingcomponent.BindingComponent
                    ? (ralberen.bindingcomponent.BindingComponent) component : null, view);
        }
        throw new IllegalArgumentException("The tag for non_golf_booking_activity is invalid. Received: " + tag);
    }
}
