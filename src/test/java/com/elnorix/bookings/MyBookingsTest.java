package com.elnorix.bookings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbetra.recyclerextended.RecyclerViewExtended;
import com.elnorix.bookings.modules.details.BookingDetailsActivity;
import com.elnorix.bookings.modules.list.BookingListActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ralberen.booking.BookingFilterSheet;
import ralberen.booking.BookingFilterViewModel;
import ralberen.booking2.BookingData;
import ralberen.booking3.BookingsPreviewViewModel;
import ralberen.booking5.BookingAdapter;
import ralberen.prefs.SessionStore;
import standin.backend.BookingRoutes;
import standin.backend.EventRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bookings (tabs, filter, paging) and one booking's details and cancel, against the stand-in. */
public class MyBookingsTest extends ScreenSupport {

    private Dashboard dashboard;

    /** Ravi (user 2) on the Dashboard at Mathura Temple, with the stand-in's bookings as seeded (the booking screens' orders dropped). */
    @Before
    public void freshSession() {
        BookingRoutes.INSTANCE.reset();
        EventRoutes.INSTANCE.reset();
        dashboard = dashboard("9123456780");
    }

    /** Books the free event 902 for two adult guests as the event screens do: validate, then book (confirmed, nothing to pay). */
    private void bookFreeEvent() throws Exception {
        bookAndPay("api/vldtevntbkng", "{EventId: 902, NonMemberAdultsPurchased: 2}", "api/bkevntfrdvc", "{EventId: 902, NonMemberAdultsPurchased: 2}");
    }

    /** Books one room of Guest House East (600 a night) from 3 to 4 days ahead for a guest, and pays it on the gateway page. */
    private void bookAndPayRoom() throws Exception {
        bookAndPay("api/vldtfcltybkngfrdvc", "{FeeStructureId: 2011, StartDateTime: '" + day(3) + "', EndDateTime: '" + day(4) + "', NumberOfUnitBooked: 1}",
                "api/bkfcltyfrdvc", "{GuestList: [{FirstName: 'Ravi', LastName: 'Kumar'}]}");
    }

    /** Validates and books as the booking screens do (the book body carrying the hold's token), and pays on the gateway page. */
    private void bookAndPay(String validatePath, String validate, String bookPath, String book) throws Exception {
        OkHttpClient http = new OkHttpClient();
        JsonObject body = JsonParser.parseString(book).getAsJsonObject();
        body.addProperty("Token", post(http, validatePath, JsonParser.parseString(validate).getAsJsonObject()).getAsJsonObject("data").get("token").getAsString());
        gatewayReturn(post(http, bookPath, body).getAsJsonObject("data").get("requestUrl").getAsString());
    }

    private static String day(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    /** Posts as the app does in Ravi's session. */
    private JsonObject post(OkHttpClient http, String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(standin.backend.BackendServer.INSTANCE.getBaseUrl() + path).header("Cookie", SessionStore.getCookie(dashboard))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The titles the dashboard's bookings preview loads (upcoming, active only), through its view model. */
    private static List<String> previewTitles() {
        BookingsPreviewViewModel preview = new BookingsPreviewViewModel();
        preview.getBookingList();
        waitUntil(() -> preview.getBookingListData().getValue() != null && !preview.getBookingListData().getValue().loading);
        List<String> out = new ArrayList<>();
        for (BookingData b : preview.getBookingListData().getValue().data) out.add(b.getTitle());
        return out;
    }

    private static List<String> titles(BookingListActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recyclerBookings);
        List<String> out = new ArrayList<>();
        if (recycler.getAdapter() instanceof BookingAdapter) {
            for (BookingData b : ((BookingAdapter) recycler.getAdapter()).getBookings()) out.add(b.getTitle());
        }
        return out;
    }

    private static BookingData row(BookingListActivity activity, String title) {
        RecyclerView recycler = activity.findViewById(R.id.recyclerBookings);
        // The list drops its adapter while it reloads: no row yet.
        if (!(recycler.getAdapter() instanceof BookingAdapter)) return null;
        for (BookingData b : ((BookingAdapter) recycler.getAdapter()).getBookings()) if (b.getTitle().equals(title)) return b;
        return null;
    }

    /** Taps the row with this title and returns the screen it opens. */
    private static Intent openRow(BookingListActivity list, String title) {
        RecyclerView recycler = list.findViewById(R.id.recyclerBookings);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 5000);
        int position = titles(list).indexOf(title);
        waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextScreen(list);
    }

    /** My bookings as the Dashboard's drawer opens them, on the upcoming tab. */
    private BookingListActivity upcoming() {
        BookingListActivity activity = Robolectric.buildActivity(BookingListActivity.class, openDrawerItem(dashboard, R.id.nav_menu_bookings)).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabsBottom)).getTabAt(0).select();
        return activity;
    }

    /** Taps the details' cancel button, then Yes on its confirmation sheet. */
    private static void cancel(BookingDetailsActivity details) {
        View cancel = details.findViewById(R.id.btnCancelBooking);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null
                && details.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog").getView() != null);
        View sheet = details.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog").getView();
        View yes = sheet.findViewById(R.id.btnYes).getVisibility() == View.VISIBLE ? sheet.findViewById(R.id.btnYes) : sheet.findViewById(R.id.btnOk);
        yes.performClick();
    }

    @Test
    public void aBookingMadeEarlierShowsUpOpensAndCancels() throws Exception {
        bookFreeEvent();
        BookingListActivity list = upcoming();
        waitUntil(() -> titles(list).contains("Bhagavad Gita Path"));
        assertFalse(row(list, "Bhagavad Gita Path").isCancelled());
        assertTrue(previewTitles().contains("Bhagavad Gita Path"));

        // Its row opens the details.
        Intent next = openRow(list, "Bhagavad Gita Path");
        assertEquals(BookingDetailsActivity.class.getName(), next.getComponent().getClassName());

        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, next).setup().get();
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txtBookingTitle).equals("Bhagavad Gita Path"));
        cancel(details);
        // The details take the cancel and reload the booking, cancelled.
        waitUntil(() -> text(details, R.id.txtStatus).equals("Cancelled"));
        assertTrue(EventRoutes.INSTANCE.bookings().stream().anyMatch(b -> b.getTitle().equals("Bhagavad Gita Path") && b.getCancelled()));
        // Back to the list with isCancelled: the list reloads and shows it cancelled; the dashboard's upcoming (active only) leaves it out.
        details.onBackPressed();
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        waitUntil(() -> row(list, "Bhagavad Gita Path") != null && Boolean.TRUE.equals(row(list, "Bhagavad Gita Path").isCancelled()));
        assertFalse(previewTitles().contains("Bhagavad Gita Path"));
    }

    /** Opens the filter sheet and applies the days from [fromDaysAhead] to [toDaysAhead]. */
    private static void filter(BookingListActivity list, int fromDaysAhead, int toDaysAhead) {
        shadowOf(list).clickMenuItem(R.id.bookingFilter);
        waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("BookingFilterBottomSheetDialog") != null
                && list.getSupportFragmentManager().findFragmentByTag("BookingFilterBottomSheetDialog").getView() != null);
        BookingFilterSheet sheet = (BookingFilterSheet) list.getSupportFragmentManager().findFragmentByTag("BookingFilterBottomSheetDialog");
        BookingFilterViewModel filter = new androidx.lifecycle.ViewModelProvider(sheet).get(BookingFilterViewModel.class);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, fromDaysAhead);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_YEAR, toDaysAhead);
        filter.setFromDate(from.getTime());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        filter.setToDate(to.getTime());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet.getView().findViewById(R.id.btnDateFilter).performClick();
    }

    @Test
    public void thePastTabFindsAPastBookingThroughItsFilter() {
        BookingListActivity list = upcoming();
        assertEquals("Upcoming bookings", text(list.getWindow().getDecorView(), R.id.txtActivityTitle));
        ((TabLayout) list.findViewById(R.id.tabsBottom)).getTabAt(2).select();
        assertEquals("Past bookings", text(list.getWindow().getDecorView(), R.id.txtActivityTitle));
        waitUntil(() -> titles(list).contains("Morning Darshan pass"));
        filter(list, -7, -1);
        // The filter keeps to past bookings: the list reloads with the one in that range.
        waitUntil(() -> row(list, "Morning Darshan pass") != null);
    }

    @Test
    public void aPaidRoomIsListedAsARoomWithItsPrice() throws Exception {
        bookAndPayRoom();
        BookingListActivity list = upcoming();
        waitUntil(() -> row(list, "Guest House East") != null);
        BookingData room = row(list, "Guest House East");
        assertEquals(ralberen.config.BookingType.FACILITY, room.getBookingType());
        assertEquals("1 room", room.getSubTitle());
        assertEquals("Vrindavan Centre", room.getLocationName());
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, openRow(list, "Guest House East")).setup().get();
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txtBookingTitle).equals("Guest House East"));
        assertEquals("₹600.00", text(details.getWindow().getDecorView(), R.id.txtTotal));
    }

    /** Paid bookings offer a refund well ahead: an event's shows the event's hours and, cancelled, reads its refund in progress; a pass's (14 days ahead) shows its tax and the dependant it names. */
    @Test
    public void paidBookingsOfferARefundAndShowTheirHoursAndTax() throws Exception {
        bookAndPay("api/vldtevntbkng", "{EventId: 901, NonMemberAdultsPurchased: 1}", "api/bkevntfrdvc", "{EventId: 901, NonMemberAdultsPurchased: 1}");
        bookAndPay("api/vldtactvtybkngfrdvc", "{StartDate: '" + day(14) + "', StartTime: '09:00', UnitId: 311,"
                + " ParticipantBookingDetail: [{FeeStructureId: 3109, NumberOfPersonPurchased: 1}]}", "api/bkactvtyfrdvc", "{LocationId: 1, DependentList: [{ID: 101}]}");
        BookingListActivity list = upcoming();
        waitUntil(() -> row(list, "Janmashtami Utsav") != null);
        assertEquals("1 person", row(list, "Janmashtami Utsav").getSubTitle());
        Intent eventRow = openRow(list, "Janmashtami Utsav");
        BookingDetailsActivity event = Robolectric.buildActivity(BookingDetailsActivity.class, eventRow).setup().get();
        waitUntil(() -> text(event, R.id.txtSchedule).equals(day(9) + ", 10:00 to 13:00"));
        assertEquals("Cancel and request refund", text(event, R.id.btnCancelBooking));
        // Cancelled 9 days ahead, well before the cut-off: reopened, its details read the refund in progress.
        cancel(event);
        waitUntil(() -> EventRoutes.INSTANCE.bookings().stream().anyMatch(b -> b.getTitle().equals("Janmashtami Utsav") && b.getCancelled()));
        BookingDetailsActivity reopened = Robolectric.buildActivity(BookingDetailsActivity.class, eventRow).setup().get();
        waitUntil(() -> text(reopened, R.id.txtBookingTitle).equals("Janmashtami Utsav"));
        assertEquals("Refund in progress", text(reopened, R.id.txtStatus));

        filter(list, 14, 14);
        waitUntil(() -> titles(list).equals(List.of("E-Prayer")));
        BookingDetailsActivity pass = Robolectric.buildActivity(BookingDetailsActivity.class, openRow(list, "E-Prayer")).setup().get();
        waitUntil(() -> text(pass, R.id.txtBookingTitle).equals("E-Prayer"));
        assertEquals("₹7.00", text(pass, R.id.txtTaxPrice));
        assertEquals(pass.getString(R.string.refund_request), text(pass, R.id.btnCancelBooking));
        // Ravi's daughter, whom the order names, is among its attendees.
        assertNotNull(shownText(pass, "Meera Jain"));
    }

    /** A paid VIP pass tomorrow at 10:00, cancelled at 11:00 today, 23 hours before it (inside the 24-hour cut-off): cancelled with no refund. */
    @Test
    public void aPaidBookingInsideTheCutOffIsCancelledWithNoRefund() throws Exception {
        localTimeIs(11, 0);
        bookAndPay("api/vldtactvtybkngfrdvc", "{StartDate: '" + day(1) + "', StartTime: '10:00', UnitId: 321,"
                + " ParticipantBookingDetail: [{FeeStructureId: 3210, NumberOfPersonPurchased: 1}]}", "api/bkactvtyfrdvc", "{LocationId: 1}");
        BookingListActivity list = upcoming();
        waitUntil(() -> row(list, "VIP Darshan") != null);
        Intent passRow = openRow(list, "VIP Darshan");
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, passRow).setup().get();
        waitUntil(() -> text(details, R.id.txtStatus).equals(details.getString(R.string.expired_refund_cancel_booking)));
        cancel(details);
        waitForSheet(details, details.getString(R.string.booking_cancel_request_already_time_exceeded));
        // Reopened, its details read it cancelled (no refund).
        BookingDetailsActivity reopened = Robolectric.buildActivity(BookingDetailsActivity.class, passRow).setup().get();
        waitUntil(() -> text(reopened, R.id.txtBookingTitle).equals("VIP Darshan"));
        assertEquals("Cancelled", text(reopened, R.id.txtStatus));
        assertTrue(EventRoutes.INSTANCE.bookings().stream().anyMatch(b -> b.getTitle().equals("VIP Darshan") && b.getDaysAhead() == 1 && b.getCancelled()));
    }

    @Test
    public void aFilterRangeWithNothingInItShowsTheEmptyState() {
        BookingListActivity list = upcoming();
        waitUntil(() -> titles(list).contains("VIP Darshan"));
        // Asha's booking is hers alone.
        assertFalse(titles(list).contains("Bhakta Niwas"));

        // Days 40 to 50 ahead: nothing is booked then.
        filter(list, 40, 50);

        RecyclerViewExtended recycler = list.findViewById(R.id.recyclerBookings);
        waitUntil(() -> recycler.getAdapter() != null && titles(list).isEmpty() && recycler.getAdapter().getItemCount() == 0
                && !recycler.isShowingLoading());
        if (recycler.emptyView != null) assertEquals(View.VISIBLE, recycler.emptyView.getVisibility());
    }
}
