/*
 * Maps layout ids to data-binding classes: a SparseIntArray turns the framework layout id into a
 * local constant, the view's tag is checked against the expected layout tag, and a match builds a
 * BookingFormBindingImpl; other layouts are left to the mappers listed by collectDependencies.
 */
package ralberen.ids3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jainteerthmathura.myprayer.R;

import java.util.ArrayList;
import java.util.List;

import ralberen.binding2.LayoutBindingMapper;
import ralberen.booking8.BookingFormBindingImpl;
import ralberen.databinding.DataBinderMapper;
import ralberen.databinding.DataBindingComponent;
import ralberen.donations3.DonationDataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONSULTATIONBOOKINGACTIVITY = 1;
  /**
   * Sized for one entry; a missing key reads back as 0, which is why both lookups test for a value
   * above zero.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consultation_booking_activity, LAYOUT_CONSULTATIONBOOKINGACTIVITY);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONSULTATIONBOOKINGACTIVITY: {
          // The tag must match exactly; any other non-null tag for this layout throws instead of
          // returning null.
          if ("layout/consultation_booking_activity_0".equals(tag)) {
            return new BookingFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for consultation_booking_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read. For a known layout a tagged first
    // view still yields null, since no case here builds a binding from several views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new ralberen.j1.a());
    result.add(new ralberen.ids4.Ids4DataBinderMapper());
    result.add(new ralberen.binding.BindingMapper());
    result.add(new DonationDataBinderMapper());
    result.add(new LayoutBindingMapper());
    result.add(new ralberen.viewids.CoreDataBinderMapper());
    return result;
  }
}
