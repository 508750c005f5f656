/*
 * Handles a click by calling invoke on whatever the adapter's getSelectedCause() returns, passing
 * the CauseObject stored when the handler was built.
 */
package ralberen.donation4;

import android.view.View;

import ralberen.donation3.CauseObject;

public final class ClickHandler implements View.OnClickListener {
   public final CauseObject action;
   public final CauseAdapter dispatcher;

   @Override
   public final void onClick(View view) {
      this.dispatcher.getSelectedCause().invoke(this.action);
   }

   public ClickHandler(CauseObject action, View view, CauseAdapter dispatcher, int position) {
      this.action = action;
      this.dispatcher = dispatcher;
   }
}
