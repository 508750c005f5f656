/*
 * Opens a booking details screen when the view is clicked. It reads the fragment's context through
 * the stored view holder and, only when that context is non-null, builds an intent from the
 * booking's id, type and type id and starts it.
 */
package ralberen.booking3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnorix.bookings.modules.details.BookingDetailsActivity;

import ralberen.booking2.BookingData;

public final class BookingDetailsClickListener implements View.OnClickListener {

    public final BookingData bookingArgs;

    public final BookingPreviewFragment.ViewHolder viewHolder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.viewHolder.fragment.getContext();
        // A fragment not attached to a context returns null from getContext, so such a click does
        // nothing.
        if (context != null) {
            Intent intent = BookingDetailsActivity.Companion.createIntent(BookingPreviewFragment.getContextOf(this.viewHolder.fragment), this.bookingArgs.getBookingId(), this.bookingArgs.getBookingType(), this.bookingArgs.getTypeId());
            context.startActivity(intent);
        }
    }

    public BookingDetailsClickListener(BookingData bookingData, BookingPreviewFragment.ViewHolder viewHolder) {
        this.bookingArgs = bookingData;
        this.viewHolder  = viewHolder;
    }
}
