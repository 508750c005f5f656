/*
 * Adapts a one-argument function into a room selection: invoke casts its argument to FacilityName,
 * stores it on the view model of the callbacks' activity, and returns Unit.
 */
package ralberen.accommodation;

import com.elnorix.accommodation.module.AccommodationActivity;
import com.elnorix.accommodation.module.AccommodationActivity.AccommodationCallbacks;

import ralberen.booking7.FacilityName;
import ralberen.functions.Function1;
import ralberen.kotlin.Lambda;
import kotlin.Unit;

public final class AccommodationResultHandler extends Lambda implements Function1 {
   public final AccommodationCallbacks host;

   public AccommodationResultHandler(AccommodationCallbacks callbacks) {
      // Arity 1 matches the single argument that invoke accepts.
      super(1);
      this.host = callbacks;
   }

   @Override
   public Object invoke(Object value) {
      AccommodationActivity.getViewModel(this.host.activity).setSelectedRoom((FacilityName)value);
      return Unit.INSTANCE;
   }
}
