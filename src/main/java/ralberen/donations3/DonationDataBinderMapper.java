/*
 * Maps layout ids to data-binding objects for the donation details screen, with one entry in its
 * table. getDataBinder looks the layout id up in layoutIds and returns null for ids it does not
 * know. For a known id, the view's tag must be present and must equal the expected layout tag, or
 * an exception is thrown; a match builds a DonationDetailBinding. collectDependencies supplies two
 * further mappers.
 */
package ralberen.donations3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ralberen.bindingadapters.FeatureDataBinderMapper;
import ralberen.databinding.DataBinderMapper;
import ralberen.databinding.DataBindingComponent;
import ralberen.donation2.DonationDetailBinding;
import ralberen.util.Strings;
import ralberen.viewids.CoreDataBinderMapper;

public class DonationDataBinderMapper extends DataBinderMapper {
   /**
    * Maps global layout ids to local ids. SparseIntArray.get returns 0 for a missing key, which is
    * why localId > 0 is the test for a known layout.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(1);

   static {
      layoutIds.put(Layouts.donation_details_activity, 1);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
      dependencies.add(new FeatureDataBinderMapper());
      dependencies.add(new CoreDataBinderMapper());
      return dependencies;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int localId = layoutIds.get(layoutId);
      if (localId > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            StringBuilder message = new StringBuilder();
            message.append("view must have a tag");
            throw new RuntimeException(message.toString());
         }

         if (localId != 1) {
            return null;
         }

         // The literal's equals is used, so a tag that is not a String also fails this check.
         if (!"layout/donation_details_activity_0".equals(tag)) {
            throw new IllegalArgumentException(Strings.concat("The tag for donation_details_activity is invalid. Received: ", tag));
         }

         return new DonationDetailBinding(component, view);
      } else {
         return null;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null with no lookup. For a known id, only the first view's
      // tag is checked, and the result is null either way.
      if (views != null && views.length != 0) {
         int localId = layoutIds.get(layoutId);
         if (localId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
               StringBuilder message = new StringBuilder();
               message.append("view must have a tag");
               throw new RuntimeException(message.toString());
            }
         }

         return null;
      } else {
         return null;
      }
   }
}
