package com.elnorix.events;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnorix.events.modules.bookingSummary.SummaryActivity;
import com.elnorix.events.modules.eventBooking.BookingActivity;
import com.elnorix.payment.module.PaymentActivity;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import ralberen.eventdetails.EventDetailsFragment;
import standin.backend.BookingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J25: the event summary after validate: attendee details, book and pay through the gateway page; an expired hold. */
public class EventSummaryTest extends EventsTestSupport {

    /** One adult chosen on the details of event 901 and validated: the summary screen as the details open it. */
    private SummaryActivity summaryForOneAdult() {
        Context context = signedIn();
        BookingActivity details = Robolectric.buildActivity(BookingActivity.class,
                BookingActivity.Companion.createIntent(context, 901, false)).setup().get();
        waitUntil(() -> {
            Fragment f = details.getSupportFragmentManager().findFragmentById(R.id.fragEvents);
            return f instanceof EventDetailsFragment && f.getView() != null;
        });
        View v = details.getSupportFragmentManager().findFragmentById(R.id.fragEvents).getView();
        click(v, R.id.btnAdultsAdd);
        click(v, R.id.btnProceed);
        Intent next = nextScreen(details);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, next).setup().get();
        layOut(summary);
        return summary;
    }

    private static View shownWithId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The adult's details typed into the add-attendee sheet the section's "add" opens. */
    private static void addAdult(SummaryActivity summary) {
        View add = shownWithId(summary.findViewById(R.id.recEventAttendees), R.id.txtAddAttendees);
        assertNotNull(add);
        add.performClick();
        waitUntil(() -> summary.getSupportFragmentManager().findFragmentByTag("UserBottomSheetDialog") != null
                && summary.getSupportFragmentManager().findFragmentByTag("UserBottomSheetDialog").getView() != null);
        View sheet = summary.getSupportFragmentManager().findFragmentByTag("UserBottomSheetDialog").getView();
        type(sheet, R.id.eTxtFirstName, "Ravi");
        type(sheet, R.id.eTxtLastName, "Sharma");
        type(sheet, R.id.eTxtMobileNumber, "9811122233");
        click(sheet, R.id.btnAddUser);
        waitUntil(() -> summary.findViewById(R.id.btnProceed).isEnabled());
    }

    @Test
    public void bookAndPayOpensTheGateway() {
        SummaryActivity summary = summaryForOneAdult();
        assertTrue(!summary.findViewById(R.id.btnProceed).isEnabled());
        addAdult(summary);
        click(summary.getWindow().getDecorView(), R.id.btnProceed);
        Intent pay = nextScreen(summary);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("paymentUrl").contains("pay/gateway?orderNumber=EVT-"));
        assertTrue(pay.getStringExtra("paymentUrl").contains("amount=107.0"));
        assertEquals(1, BookingRoutes.INSTANCE.getOrders().size());
    }

    @Test
    public void anExpiredHoldIsRefused() {
        SummaryActivity summary = summaryForOneAdult();
        addAdult(summary);
        // The hold ran out while the details were typed.
        for (BookingRoutes.Hold hold : BookingRoutes.INSTANCE.getHolds().values()) hold.setExpiresAt(0L);
        click(summary.getWindow().getDecorView(), R.id.btnProceed);
        waitUntil(() -> summary.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        assertTrue(BookingRoutes.INSTANCE.getOrders().isEmpty());
    }
}
