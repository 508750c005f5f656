package com.elnorix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.activity.modules.bookingSummary.BookingSummaryActivity;
import com.elnorix.activity.modules.golf.GolfActivity;
import com.elnorix.info.ScreenSupport;
import com.google.gson.Gson;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import ralberen.activitymember.AddGuestSheet;
import ralberen.activitymember.AddMemberBottomSheet;
import ralberen.contact.LaunchConfig;
import ralberen.model.FacilityModel;
import standin.backend.BookingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Golf booking: the golf facility, a day, a tee time, a course, self, a guest and a member; validate
 * holds the places; the summary books; the gateway page pays; the success screen.
 */
public class GolfBookingTest extends ScreenSupport {

    @Before
    public void resetBookings() {
        BookingRoutes.INSTANCE.reset();
        LaunchConfig.accountName = null;
    }

    /** The golf screen with tomorrow's first tee time and course chosen, once its participants show. */
    private static GolfActivity teeTimeChosen(Context context) throws Exception {
        // nothing in the tree starts the screen: its own intent with the extras it reads
        ArrayList<FacilityModel> facilities = new ArrayList<>();
        facilities.add(new Gson().fromJson("{\"id\":21,\"name\":\"Golf\",\"moduleType\":2}", FacilityModel.class));
        facilities.add(new Gson().fromJson("{\"id\":31,\"name\":\"E-Prayer\",\"moduleType\":1}", FacilityModel.class));
        Intent intent = new Intent(context, GolfActivity.class)
                .putParcelableArrayListExtra("activityList", facilities).putExtra("getBookingDates", true);
        GolfActivity golf = Robolectric.buildActivity(GolfActivity.class, intent).setup().get();

        // the one golf facility is taken; the booking window opens the calendar: tomorrow
        MaterialCalendarView calendar = golf.findViewById(R.id.calendarDate);
        waitUntil(() -> calendar.getVisibility() == View.VISIBLE);
        assertEquals("Golf", ((TextView) golf.findViewById(R.id.txtFacilityName)).getText().toString());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Method clicked = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        clicked.setAccessible(true);
        calendar.setSelectedDate(CalendarDay.from(tomorrow));
        clicked.invoke(calendar, CalendarDay.from(tomorrow), true);

        // tee times of the day, then the courses free at the first (09:00)
        tapFirst(golf, R.id.recyclerTimeSlots);
        tapFirst(golf, R.id.recyclerCourse);
        assertEquals("09:00 - 10:00", ((TextView) golf.findViewById(R.id.txtTimeSlot)).getText().toString());
        assertEquals("18 holes, par 72, slope 113.0, length 6200", ((TextView) golf.findViewById(R.id.txtCourseNote)).getText().toString());
        waitUntil(() -> golf.findViewById(R.id.lytParticipantType).getVisibility() == View.VISIBLE);
        return golf;
    }

    @Test
    public void turningThePhoneClosesEachSheet() throws Exception {
        int[] buttons = {R.id.btnAddGuests, R.id.btnAddMembers, R.id.btnAddDependants, R.id.txtAddAddOns};
        Class<?>[] sheets = {AddGuestSheet.class, AddMemberBottomSheet.class, ralberen.activitymember.AddDependantsSheet.class, ralberen.golf.AddOnsBottomSheet.class};
        Context ravi = dashboard("9123456780");
        for (int i = 0; i < buttons.length; i++) {
            GolfActivity golf = teeTimeChosen(ravi);
            View button = golf.findViewById(buttons[i]);
            waitUntil(() -> button.getVisibility() == View.VISIBLE);
            button.performClick();
            // the guest sheet is shown again from the fee structures the screen holds
            turnedClosing(golf, sheets[i].asSubclass(Fragment.class), i == 0 ? 1 : 0);
        }
    }

    @Test
    public void teeTimeBookedForSelfAndGuestAndPaid() throws Exception {
        // a member, whose user data lets them add members
        GolfActivity golf = teeTimeChosen(dashboard("9123456780"));

        // self, one adult guest from the guest sheet, member M2002 from the member sheet
        golf.findViewById(R.id.chkSelf).performClick();
        golf.findViewById(R.id.btnAddGuests).performClick();
        View guests = sheet(golf, AddGuestSheet.class);
        RecyclerView guestTypes = guests.findViewById(R.id.recyclerUsers);
        waitUntil(() -> { layOut(golf); return guestTypes.getChildCount() > 0; });
        guestTypes.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        guests.findViewById(R.id.btnAddUser).performClick();
        golf.findViewById(R.id.btnAddMembers).performClick();
        View members = sheet(golf, AddMemberBottomSheet.class);
        ((EditText) members.findViewById(R.id.eTxtMembershipNo)).setText("M2002");
        members.findViewById(R.id.btnAdd).performClick();
        // tee time 100 + 5 % + 2 % for self, guest 50 + 5 %, member 80 + 5 %
        waitUntil(() -> "\u20b9243.50".equals(((TextView) golf.findViewById(R.id.txtTotal)).getText().toString()));

        // proceed: validate holds three places at 09:00 under a token
        waitUntil(() -> golf.findViewById(R.id.btnProceed).isEnabled());
        golf.findViewById(R.id.btnProceed).performClick();
        Intent summaryIntent = nextScreen(golf);
        assertEquals(BookingSummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());
        BookingRoutes.Hold hold = BookingRoutes.INSTANCE.getHolds().values().iterator().next();
        assertEquals(3, hold.getCount());
        assertEquals(LaunchConfig.accountName, hold.getToken());

        // the summary books; the payment screen posts to the gateway page and follows its answer
        BookingSummaryActivity summary = Robolectric.buildActivity(BookingSummaryActivity.class, summaryIntent).setup().get();
        waitUntil(() -> summary.findViewById(R.id.btnConfirmBooking).isEnabled());
        waitForText(summary, "M. No. M2002");
        // the member is no guest: one guest's name is asked for
        summary.findViewById(R.id.txtAddGuest).performClick();
        assertEquals("Guest 1 of 1", text(sheet(summary, ralberen.bookingsummary.AddGuestSheet.class), R.id.txtAddGuestTitle));
        summary.findViewById(R.id.btnConfirmBooking).performClick();
        Intent paymentIntent = nextScreen(summary);
        assertTrue(payOnGateway(summary, paymentIntent).getBooleanExtra("isSuccess", false));

        // back on the summary: the success screen, with the paid order
        BookingRoutes.Order order = paidBookingShown(summary);
        assertEquals(Integer.valueOf(3), BookingRoutes.INSTANCE.getBooked().get(order.getKey()));
        assertEquals(1, order.getBody().get("NonMemberAdultsPurchased").getAsInt());
    }

    /** Waits for the screen's sheet of this kind and returns its view. */
    private static View sheet(FragmentActivity activity, Class<? extends Fragment> kind) {
        View[] found = new View[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (kind.isInstance(f) && f.getView() != null) found[0] = f.getView();
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a list's rows and taps the first, as a finger would. */
    private static void tapFirst(Activity activity, int list) {
        RecyclerView rows = activity.findViewById(list);
        waitUntil(() -> { layOut(activity); return rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0; });
        rows.getChildAt(0).performClick();
    }
}
