/*
 * Turns a layout id and its inflated root view into that layout's generated binding, using a
 * static table that maps layout ids to small local case numbers. A layout that is not in the table
 * yields null. collectDependencies returns further mappers, feature first, then core.
 */
package ralberen.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ralberen.ads.AdCellBinding;
import ralberen.binder.BindingComponent;
import ralberen.binder.DataBinderMapper;
import ralberen.feature.FeatureDataBinderMapper;
import ralberen.text.Strings;
import ralberen.viewids.CoreDataBinderMapper;

public class BindingMapper extends DataBinderMapper {
  private static final int LAYOUT_ADCELL = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ad_cell, LAYOUT_ADCELL);
  }
  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so 0 means the layout is not handled here;
    // LayoutIds.ad_cell gives 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADCELL: {
          // The root's tag must match the layout marker exactly; any other tag throws instead of
          // binding.
          if ("layout/ad_cell_0".equals(tag)) {
            return new AdCellBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for ad_cell is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new FeatureDataBinderMapper());
    result.add(new CoreDataBinderMapper());
    return result;
  }
}
