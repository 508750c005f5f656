package com.elnorix.accommodation;

import android.content.Intent;
import android.view.View;

import com.elnorix.accommodation.module.bookingSummary.SummaryActivity;
import com.elnorix.info.ScreenSupport;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J22 (parked until SummaryActivity compiles: it needs PaymentActivity, J29). Run
 * AccommodationBookingTest's selection first to get the BookingObject the summary is started with,
 * then: proceed stays off until the guests are named; the add-guest sheet needs first and last
 * name and mobile; paying goes to PaymentActivity with the stand-in's gateway URL.
 */
public class AccommodationSummaryTest extends ScreenSupport {

    @Test
    public void guestsAreRequiredBeforePaying() {
        // Built as AccommodationActivity builds it: 1 room, 2 guests of the Double room.
        ralberen.booking7.AccommodationRate rate = new ralberen.booking7.AccommodationRate(1011, "Double room", 1000.0, 2, 1, 300, 3, 10.0, 12.0, 5.0, 24.0, true);
        ralberen.booking7.BookingObject booking = new ralberen.booking7.BookingObject(null, rate, new java.util.Date(), new java.util.Date(),
                1, 2, 1000.0, 100.0, 108.0, 45.0, 1053.0, null, "", null, 0, null, null, null, 0, 0, 0, null, null, 11, 7);
        Intent intent = SummaryActivity.Companion.createIntent(signedIn(), booking);
        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
        activity.findViewById(R.id.txtAddGuest).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AddUserBottomSheet") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtAddGuest).getVisibility());
    }
}
