/*
 * Click listener bound to one FacilityName that forwards it to the host's item click handler on
 * every click; the constructor's view and position arguments are not kept.
 */
package ralberen.accommodation;

import android.view.View;

import ralberen.booking7.FacilityName;

public final class DonationItemClickListener implements View.OnClickListener {
   public final FacilityName item;
   public final DonationItemHost host;

   public DonationItemClickListener(FacilityName item, View view, DonationItemHost host, int position) {
      this.item = item;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      this.host.itemClickHandler.onItemClick(this.item);
   }
}
