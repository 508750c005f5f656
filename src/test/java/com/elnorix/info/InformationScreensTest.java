/*
 * Drives the temple information screens through Robolectric against the TempleRoutes backend and
 * checks what each screen shows or which screen it starts next. session() signs in and picks a
 * location before every test, and each test builds its screen from the application context of that
 * session. ScreenSupport's helpers poll the main looper until text, sheets or started intents
 * appear, so asynchronous loading needs no explicit waits. TempleRoutes.INSTANCE is a singleton,
 * so the state a test changes there is reset in session().
 */
package com.elnorix.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.ralberen.modules.general.aboutUs.AboutUsActivity;
import com.elnorix.ralberen.modules.general.announcements.AnnouncementActivity;
import com.elnorix.ralberen.modules.general.contactUs.ContactUsActivity;
import com.elnorix.ralberen.modules.general.dailyQuote.DailyQuotesActivity;
import com.elnorix.ralberen.modules.general.feedback.FeedbackActivity;
import com.elnorix.ralberen.modules.general.notifications.NotificationsActivity;
import com.elnorix.ralberen.modules.general.policies.PoliciesActivity;
import com.elnorix.ralberen.modules.general.privacyPolicy.PrivacyPolicyActivity;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import standin.backend.TempleRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The temple information screens against the backend stand-in. */
public class InformationScreensTest extends ScreenSupport {
    /**
     * Application context of the signed-in Dashboard, from which every test builds its screen's
     * start intent.
     */
    private Context context;
    /**
     * Kept so the notifications test can log this user out from the drawer.
     */
    private Dashboard dashboard;

    /**
     * Runs before each test: a full launcher, OTP login and location pick at Mathura Temple,
     * returning only once the dashboard grid is visible.
     */
    @Before
    public void session() {
        dashboard = dashboard("9876543210");
        context = dashboard.getApplicationContext();
        // Cleared so the feedback test's count of exactly one submission counts only its own.
        TempleRoutes.INSTANCE.getFeedback().clear();
        // One test switches the no-quote flag on; resetting it keeps the other quote test
        // independent of test order.
        TempleRoutes.INSTANCE.setNoQuote(false);
    }

    @Test
    public void announcementsListTheLocationsNoticesAndOpenTheirPdf() {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class,
                AnnouncementActivity.Companion.createIntent(context)).setup().get();
        // The list arrives after setup, so this waits until the title is laid out and visible.
        waitForText(activity, "Janmashtami timings");
        assertNotNull(shownText(activity, "Parking"));
        // The toolbar title is a separate text view from the list rows.
        assertEquals("Announcements", ((TextView) activity.findViewById(R.id.txtActivityName)).getText().toString());

        // The first notice has a PDF: its button opens the PDF viewer on that file.
        TextView button = shownText(activity, activity.getString(R.string.view_pdf));
        // The click only records the start request; nextScreen then hands back that recorded
        // intent without launching the viewer.
        button.performClick();
        Intent next = nextScreen(activity);
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        // Only the path is checked, so the assertion does not depend on the backend's host.
        assertTrue(next.getStringExtra("url").endsWith("/media/notice.pdf"));
    }

    @Test
    public void policiesListTheLocationsPolicies() {
        PoliciesActivity activity = Robolectric.buildActivity(PoliciesActivity.class,
                PoliciesActivity.IntentFactory.createIntent(context)).setup().get();
        waitForText(activity, "Dress code");
        assertNotNull(shownText(activity, "Photography is not allowed in the sanctum."));
    }

    @Test
    public void notificationsShowTheUsersOwnFirstPage() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.IntentFactory.createIntent(context)).setup().get();
        // A notice from the first page of this user's notifications.
        waitForText(activity, "Notice 1");
        assertNotNull(shownText(activity, "Message number 1 from the temple."));
        // Ravi, signed in next on this phone, sees his own and none of Asha's.
        logOut(dashboard);
        // A second number signed in on the same device, picking the same location.
        Dashboard ravi = dashboard("9123456780");
        // Opening through the drawer uses the intent Dashboard builds for this user, not the
        // factory intent.
        shadowOf(ravi).clickMenuItem(R.id.Notifications);
        NotificationsActivity his = Robolectric.buildActivity(NotificationsActivity.class, nextScreen(ravi)).setup().get();
        waitForText(his, "Membership renewed");
        // shownText returns null when no visible text view holds exactly this text, so none of the
        // first user's notices show.
        assertNull(shownText(his, "Notice 1"));
    }

    @Test
    public void dailyQuoteShowsTodaysQuote() {
        DailyQuotesActivity activity = Robolectric.buildActivity(DailyQuotesActivity.class,
                DailyQuotesActivity.Companion.createIntent(context)).setup().get();
        // The expected quote is the one at index day-of-year modulo the list size; for example,
        // day 45 with 7 quotes gives index 3.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String quote = TempleRoutes.INSTANCE.getQuotes().get(day % TempleRoutes.INSTANCE.getQuotes().size());
        // Waits for the quote layout to become visible, not for the text, because the shown text
        // is padded.
        waitUntil(() -> activity.findViewById(R.id.lytQuotes).getVisibility() == View.VISIBLE);
        // The screen shows the quote with one space on each side.
        assertEquals(" " + quote + " ", ((TextView) activity.findViewById(R.id.txtQuotes)).getText().toString());
    }

    @Test
    public void dailyQuoteSaysSoWhenThereIsNone() {
        // Set before the activity is built so its first fetch already finds no quote.
        TempleRoutes.INSTANCE.setNoQuote(true);
        DailyQuotesActivity activity = Robolectric.buildActivity(DailyQuotesActivity.class,
                DailyQuotesActivity.Companion.createIntent(context)).setup().get();
        waitForText(activity, activity.getString(R.string.no_quote));
    }

    @Test
    public void feedbackIsSentWithSubjectMessageAndRatingAndTheSuccessSheetsOkClosesTheScreen() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.Companion.createIntent(context)).setup().get();
        ((TextView) activity.findViewById(R.id.eTxtTitle)).setText("Prasad counter");
        ((TextView) activity.findViewById(R.id.eTxtDesc)).setText("  Please open it earlier.  ");
        ((RatingBar) activity.findViewById(R.id.feedbackRating)).setRating(4f);
        // Submit becomes enabled only after the title, message and rating are taken in.
        waitUntil(() -> activity.findViewById(R.id.btnSubmit).isEnabled());
        activity.findViewById(R.id.btnSubmit).performClick();

        // The success sheet is found by the tag "ErrorBSDialog".
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        assertEquals(1, TempleRoutes.INSTANCE.getFeedback().size());
        TempleRoutes.Feedback sent = TempleRoutes.INSTANCE.getFeedback().get(0);
        assertEquals("Prasad counter", sent.getTitle());
        // Surrounding spaces are trimmed from the message before it is sent.
        assertEquals("Please open it earlier.", sent.getDescription());
        assertEquals(4.0, sent.getRating(), 0.0);
        // Location 1 is the Mathura Temple picked in session().
        assertEquals(1, sent.getLocationId());

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog");
        // The dialog exists only after the fragment has run, so this waits for both the dialog and
        // a shown OK button.
        waitUntil(() -> sheet.getDialog() != null && sheet.getDialog().findViewById(R.id.btnOk).isShown());
        sheet.getDialog().findViewById(R.id.btnOk).performClick();
        // OK on the success sheet finishes the feedback screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithAnEmptyMessageCannotBeSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.Companion.createIntent(context)).setup().get();
        ((TextView) activity.findViewById(R.id.eTxtTitle)).setText("Prasad counter");
        ((TextView) activity.findViewById(R.id.eTxtDesc)).setText("   ");
        ((RatingBar) activity.findViewById(R.id.feedbackRating)).setRating(4f);
        // Runs pending main-thread work so the form's enabling logic has seen the typed values
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A message of spaces counts as empty, so the form cannot be sent.
        assertFalse(activity.findViewById(R.id.btnSubmit).isEnabled());
        assertTrue(TempleRoutes.INSTANCE.getFeedback().isEmpty());
    }

    @Test
    public void contactUsShowsTheLocationAndDials() throws Exception {
        // The phone's dialer answers tel: links.
        ComponentName dialer = new ComponentName("phone.dialer", "phone.dialer.Dial");
        // Registers an activity that accepts ACTION_DIAL with tel: data, so the screen's dial
        // intent resolves.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dialing = new IntentFilter(Intent.ACTION_DIAL);
        dialing.addCategory(Intent.CATEGORY_DEFAULT);
        dialing.addDataScheme("tel");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(dialer, dialing);
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class,
                ContactUsActivity.Companion.createIntent(context)).setup().get();
        assertNotNull(shownText(activity, "Temple Trust Mathura"));
        assertNotNull(shownText(activity, "Mathura Temple"));
        // Tapping the number starts the dialer rather than calling.
        shownText(activity, "+91 565 000 0001").performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into the tel: URI with its spaces kept.
        assertEquals("tel:+91 565 000 0001", dial.getData().toString());
    }

    @Test
    public void aboutUsShowsTheText() {
        // The institution's name, which the user data of the chosen location brings, is DashboardTest's.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class,
                AboutUsActivity.Companion.createIntent(context)).setup().get();
        // The about text is the app's about_us string resource.
        assertNotNull(shownText(activity, activity.getString(R.string.about_us)));
    }

    @Test
    public void privacyAndRefundPagesLoadTheirOwnUrls() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                PrivacyPolicyActivity.Companion.createIntent(context, true)).setup().get();
        // The shadow WebView records the last URL passed to loadUrl, because nothing is fetched.
        assertEquals("https://temple.example/app/PrivacyPolicy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webViewPayment)).getLastLoadedUrl());
        assertNotNull(shownText(privacy, privacy.getString(R.string.activity_title_privacy_policy)));

        PrivacyPolicyActivity refund = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                PrivacyPolicyActivity.Companion.createIntent(context, false)).setup().get();
        assertEquals("https://temple.example/app/RefundPolicy.html",
                shadowOf((WebView) refund.findViewById(R.id.webViewPayment)).getLastLoadedUrl());

        // The page does not load (no network): the error text shows.
        WebView page = refund.findViewById(R.id.webViewPayment);
        // A dynamic proxy serves as the request: getUrl returns the refund URL and every other
        // method returns whether its name is isForMainFrame, so the failure counts as the main
        // page's.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://temple.example/app/RefundPolicy.html") : method.getName().equals("isForMainFrame"));
        // Calls the screen's own WebViewClient directly with a host-lookup error, simulating a
        // load that fails with no network.
        shadowOf(page).getWebViewClient().onReceivedError(page, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The failed load shows the general fetching-error text.
        assertNotNull(shownText(refund, refund.getString(R.string.general_fetching_error)));
    }
}
