/*
 * Click listener for one AccommodationRate that routes each click by the rate's availability,
 * either to the host's rate click handler or to its pay handler.
 */
package ralberen.accommodation;

import android.view.View;

import ralberen.booking7.AccommodationRate;

public final class DonationPayClickListener implements View.OnClickListener {
   public final AccommodationRate donation;
   public final OccupancyTypeAdapter host;

   public DonationPayClickListener(AccommodationRate donation, View view, OccupancyTypeAdapter host, int position) {
      this.donation = donation;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      Integer count = this.donation.getAvailableCount();
      int available;
      // A null count is treated as zero, so a rate with an unknown count takes the onPay path,
      // just as a count of 0 does.
      if (count != null) {
         available = count;
      } else {
         available = 0;
      }

      // Only a rate with availability is handed on; otherwise the pay handler is notified.
      if (available > 0) {
         this.host.rateClickHandler.onRateClick(this.donation);
      } else {
         this.host.payHandler.onPay();
      }

   }
}
