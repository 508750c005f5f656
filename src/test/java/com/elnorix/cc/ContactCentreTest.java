/*
 * Drives the contact-centre screens from a signed-in dashboard: it raises a request with a
 * subject, a description and photos, finds it in the request list, and resolves it with a remark.
 * Each check reads the complaint that ContactRoutes records, taking the one at the index equal to
 * the list size read just before the submit. ContactRoutes.INSTANCE is shared by all tests, so the
 * paging test removes the requests it adds in a finally block. Other tests check that the submit
 * button stays disabled for missing input, that a second account sees none of the first one's
 * requests, and that the photo sheet closes when the screen turns.
 */
package com.elnorix.cc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbetra.recyclerextended.RecyclerViewExtended;
import com.elnorix.contactcenter.modules.addrequest.AddRequestActivity;
import com.elnorix.contactcenter.modules.list.RequestListActivity;
import com.elnorix.contactcenter.modules.list.ViewRequestActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import ralberen.complaint.ComplaintRequest;
import standin.backend.ContactRoutes;
import standin.backend.LoginRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactCentreTest extends ScreenSupport {
    /**
     * A test that signs in as another account replaces this, so later helpers such as requests()
     * open the drawer of the new session.
     */
    private Dashboard dashboard;

    @Before
    public void signIn() {
        dashboard = dashboard("9876543210");
    }

    /** The requests list as the Dashboard's drawer opens it. */
    private RequestListActivity requests() {
        return Robolectric.buildActivity(RequestListActivity.class, openDrawerItem(dashboard, R.id.nav_complaints)).setup().get();
    }

    /** The new-request screen as the list's raise-issue item opens it, with the first category chosen. */
    private AddRequestActivity openAdd() {
        RequestListActivity list = requests();
        shadowOf(list).clickMenuItem(R.id.raiseIssue);
        AddRequestActivity activity = Robolectric.buildActivity(AddRequestActivity.class, nextScreen(list)).setup().get();
        // categories arrive; with several the list opens for a choice
        waitUntil(() -> { layOut(activity); RecyclerView r = activity.findViewById(R.id.recyclerCategories); return r.getChildCount() > 0; });
        RecyclerView categories = activity.findViewById(R.id.recyclerCategories);
        // Taps the first category row; the next wait depends on that row being Cleanliness.
        categories.getChildAt(0).performClick();
        waitUntil(() -> "Cleanliness".contentEquals(((TextView) activity.findViewById(R.id.txtCategory)).getText()));
        return activity;
    }

    /** The text field showing this hint, as the user finds it. */
    private static EditText field(android.view.View view, String hint) {
        // Searches depth-first and returns the first EditText whose hint matches, in child order.
        // It returns null when none matches, and type then throws a NullPointerException.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(AddRequestActivity activity, int hint, String text) {
        // The hint is given as a string resource id and resolved to its text here, so the match
        // follows the screen's current locale.
        field(activity.getWindow().getDecorView(), activity.getString(hint)).setText(text);
    }

    /** Taps the add-image text, then this item of the photo sheet; returns what the screen starts. */
    private static Intent addImageFrom(AddRequestActivity activity, int item) {
        activity.findViewById(R.id.txtImages).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UploadPhotoBS") != null);
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UploadPhotoBS"))
                .getDialog().findViewById(item).performClick();
        return nextScreen(activity);
    }

    @Test
    public void turningThePhoneClosesThePhotoSheet() {
        AddRequestActivity activity = openAdd();
        activity.findViewById(R.id.txtImages).performClick();
        turnedClosing(activity, ralberen.addrequest.UploadPictureBottomSheet.class, 0);
    }

    @Test
    public void addRequestWithPhotoThenFindAndResolveIt() throws Exception {
        AddRequestActivity activity = openAdd();
        type(activity, R.string.cc_subject, "Slippery floor");
        type(activity, R.string.cc_description, "Water near the gate");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // a photo from the camera (request 101), which writes it where the screen asks
        Intent camera = addImageFrom(activity, R.id.camera_menu);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Stands in for the camera app by writing the bytes to the URI that the capture intent
        // carries in EXTRA_OUTPUT.
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            out.write(png);
        }
        // The result has no data intent, because a capture that writes to EXTRA_OUTPUT returns the
        // image only through that URI.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> activity.findViewById(R.id.imgReport1).getVisibility() == android.view.View.VISIBLE);
        // a photo from the gallery (request 102), storage access granted
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) { out.write(png); }
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent gallery = addImageFrom(activity, R.id.gallery_menu);
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // Returns a file: URI to the cached copy as the chooser's pick.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> activity.findViewById(R.id.imgReport2).getVisibility() == android.view.View.VISIBLE);
        waitUntil(() -> activity.findViewById(R.id.btnProceed).isEnabled());
        // The new complaint is expected at this index, so the size is read before the submit.
        int before = ContactRoutes.INSTANCE.getComplaints().size();
        activity.findViewById(R.id.btnProceed).performClick();
        waitUntil(() -> ContactRoutes.INSTANCE.getComplaints().size() > before);
        BookingSuccessActivity success = successScreen(nextScreen(activity));
        assertTrue(activity.isFinishing());
        ContactRoutes.Complaint sent = ContactRoutes.INSTANCE.getComplaints().get(before);
        // the request's number; a request has no transaction
        waitForText(success, activity.getString(R.string.complaint_raised_title));
        waitForText(success, activity.getString(R.string.booking_success_complaint_number, String.valueOf(sent.getId())));
        assertEquals(android.view.View.GONE, success.findViewById(R.id.txtTxnId).getVisibility());
        assertEquals("Slippery floor", sent.getSummary());
        assertEquals("Water near the gate", sent.getDescription());
        assertEquals(1, sent.getCategoryId());
        // Photos keep the order they were added: index 0 is the camera shot, whose bytes must
        // equal the ones written, and index 1 is the gallery pick.
        assertEquals(2, sent.getPhotos().size());
        assertEquals("ComplaintFile1", sent.getPhotos().get(1).getName());
        assertArrayEquals(png, sent.getPhotos().get(0).getBytes());

        // the list shows it
        RequestListActivity list = requests();
        RecyclerViewExtended recycler = list.findViewById(R.id.recyclerComplaints);
        waitUntil(() -> { layOut(list); return recycler.getAdapter() != null && recycler.getChildCount() > 0; });
        // Expects the new request in the first row.
        assertEquals("Slippery floor", ((TextView) recycler.getChildAt(0).findViewById(R.id.txtCCTitle)).getText().toString());

        // open it and resolve it with a reason
        recycler.getChildAt(0).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewRequestActivity.class.getName(), view.getComponent().getClassName());
        // The list passes the tapped request to the details screen as the "data" extra, with both
        // photos in its media info.
        ComplaintRequest request = view.getParcelableExtra("data");
        assertEquals(2, request.getMediaInfo().size());
        ViewRequestActivity details = Robolectric.buildActivity(ViewRequestActivity.class, view).setup().get();
        // Resolve stays disabled until the comment field has text, and becomes enabled once it
        // does.
        assertFalse(details.findViewById(R.id.btnResolve).isEnabled());
        ((EditText) details.findViewById(R.id.extComments)).setText("Floor dried and mat placed");
        assertTrue(details.findViewById(R.id.btnResolve).isEnabled());
        details.findViewById(R.id.btnResolve).performClick();
        waitUntil(details::isFinishing);
        // After the resolve, the recorded complaint has status 4 and holds the comment as its
        // remark.
        assertEquals(4, sent.getStatus());
        assertEquals("Floor dried and mat placed", sent.getRemark());
    }

    @Test
    public void anotherUserAtTheSameTempleSeesNoneOfTheRequests() {
        AddRequestActivity activity = openAdd();
        type(activity, R.string.cc_subject, "Lights off");
        type(activity, R.string.cc_description, "The hall is dark");
        waitUntil(() -> activity.findViewById(R.id.btnProceed).isEnabled());
        activity.findViewById(R.id.btnProceed).performClick();
        successScreen(nextScreen(activity));
        // Ravi signs in on this phone at Mathura Temple: his list of open requests is empty.
        logOut(dashboard);
        dashboard = dashboard("9123456780");
        RequestListActivity list = requests();
        RecyclerViewExtended recycler = list.findViewById(R.id.recyclerComplaints);
        // Succeeds only when the empty view shows, meaning the second account's list has no rows.
        waitUntil(() -> { layOut(list); return recycler.getAdapter() != null && recycler.emptyView.getVisibility() == android.view.View.VISIBLE; });
    }

    @Test
    public void emptyDescriptionKeepsSubmitDisabled() {
        AddRequestActivity activity = openAdd();
        type(activity, R.string.cc_subject, "Only a subject");
        waitUntil(() -> true);
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
        // Whitespace alone does not count as a description, so the button stays disabled.
        type(activity, R.string.cc_description, "   ");
        waitUntil(() -> true);
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
    }

    @Test
    public void listLoadsNextPageAndShowsEmptyState() {
        // 13 open requests of Asha's: page one has 10 rows, the footer asks for page two
        String asha = "user-" + LoginRoutes.INSTANCE.getAccounts().get("+91 9876543210").getId();
        for (int i = 0; i < 13; i++) {
            // Ids start at 9000 so that cleanup can remove exactly these rows by id.
            ContactRoutes.INSTANCE.getComplaints().add(new ContactRoutes.Complaint(9000 + i, asha, 1, 1, "Request " + i, "d", java.util.Collections.emptyList(), new java.util.Date(), 1, null, null));
        }
        try {
            RequestListActivity list = requests();
            RecyclerViewExtended recycler = list.findViewById(R.id.recyclerComplaints);
            // More than 10 items means a first page of 10 rows plus the footer, 11 in all.
            waitUntil(() -> { layOut(list); return recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 10; });
            RecyclerViewExtended.EndlessAdapter<?> adapter = (RecyclerViewExtended.EndlessAdapter<?>) recycler.getAdapter();
            // Scrolls to the footer, whose position equals the adapter's row count.
            recycler.scrollToPosition(adapter.itemCount);
            // the adapter looks for the end of the list half a second after a page is shown
            waitUntil(() -> { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); layOut(list);
                return adapter.itemCount >= 13 && !adapter.hasMore; });
            // the resolved tab has none: the empty state shows, the list hides
            ContactRoutes.INSTANCE.getComplaints().removeIf(c -> c.getId() >= 9000);
            com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.tabsBottom);
            tabs.getTabAt(1).select();
            waitUntil(() -> { layOut(list); return recycler.emptyView != null && recycler.emptyView.getVisibility() == android.view.View.VISIBLE; });
            // With no rows, the list view is gone and only the empty view shows.
            assertEquals(android.view.View.GONE, recycler.getVisibility());
            assertNotNull(recycler.emptyView);
        } finally {
            // Runs even when an assertion fails, so the shared complaint list never keeps these
            // rows for other tests.
            ContactRoutes.INSTANCE.getComplaints().removeIf(c -> c.getId() >= 9000);
        }
    }
}
