package com.elnorix.ralberen.modules.dashboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elnorix.advertisements.module.AdActivity;
import com.elnorix.events.modules.bookingSummary.SummaryActivity;
import com.elnorix.events.modules.eventBooking.BookingActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.login.module.login.LoginActivity;
import com.elnorix.login.module.register.RegisterActivity;
import com.elnorix.login.module.termsAndConditions.TermsAndConditionsActivity;
import com.elnorix.ralberen.modules.general.aboutUs.AboutUsActivity;
import com.elnorix.ralberen.modules.helpScreens.HelpScreensActivity;
import com.elnorix.ralberen.modules.launcher.LauncherActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ralberen.click.EventPreviewFragment;
import ralberen.config.Language;
import ralberen.prefs.SessionStore;
import standin.backend.BackendServer;
import standin.backend.DashboardRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen against the stand-in: help screens, location, the grid, the drawer, logout, language. */
public class DashboardTest extends ScreenSupport {

    /**
     * Builds the activity from the given intent, usually the one the previous screen started, and
     * runs it through create, start and resume with setup, so its views exist before the test
     * touches them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dashboard of Ravi (user 2), who chose Mathura Temple (location 1), once its grid is shown. */
    private Dashboard dashboardAtLocation1() {
        return dashboardAt("9123456780", "Mathura Temple");
    }

    /**
     * The intents passed here must be explicit, since an intent without a component gives null
     * from getComponent and this call would then throw.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsHelpScreensThenTheDashboard() {
        // The first login's dashboard starts the help screens as its first screen and finishes
        // itself rather than staying below them.
        Dashboard dashboard = firstLogin("9123456780");
        Intent help = nextScreen(dashboard);
        assertEquals(HelpScreensActivity.class.getName(), className(help));
        assertTrue(dashboard.isFinishing());

        // The help screens are opened from the very intent the dashboard started, and their first
        // title is waited for before Skip is tapped.
        HelpScreensActivity screens = open(HelpScreensActivity.class, help);
        waitForText(screens, screens.getString(R.string.help_screen_title1));
        screens.findViewById(R.id.txtSkip).performClick();
        assertEquals(Dashboard.class.getName(), className(nextScreen(screens)));
        // The flag is read with a default of true, so the assertion passes only if "ihpsn" was
        // written as false, not merely if it is missing.
        assertFalse(dashboard.getSharedPreferences("gpf", Context.MODE_PRIVATE).getBoolean("ihpsn", true));
    }

    @Test
    public void eachChosenLocationShowsItsOwnTimingsServicesAdsEventsShopAndInstitution() {
        // Ravi (user 2) picks Mathura Temple (location 1) after login, later Vrindavan Centre (location 2) in the drawer.
        Dashboard mathura = dashboardAtLocation1();
        // Two stored locations are what give the drawer's change-location button a second place to
        // switch to.
        assertEquals(2, SessionStore.getLocationCount(mathura));
        String shop = mathura.getString(R.string.dashboard_facilities_eshop);
        String[] atMathura = {"Mangala Darshan", shop, mathura.getString(R.string.dashboard_facility_vippass), "Annadaan seva", "Janmashtami Utsav"};
        String[] atVrindavan = {"Morning Darshan", "Vrindavan parikrama", "Jhulan Utsav"};
        // The same two arrays are later passed in swapped order, so each location must show all of
        // its own texts and none of the other's.
        shows(mathura, atMathura, atVrindavan, "Temple Trust Mathura", true);

        ((NavigationView) mathura.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imgBtnChangeLocation).performClick();
        // pickLocation takes the intent the header button started and returns the dashboard for
        // the chosen location, which is then checked with the roles reversed.
        shows(pickLocation(nextScreen(mathura), "Vrindavan Centre"), atVrindavan, atMathura, "Temple Trust Vrindavan", false);
    }

    /**
     * The dashboard shows each of its own texts (in a cell, a row or an ad), none of the other's, and about us its
     * institution; its drawer offers Donate (both locations take donations) and My orders only where there is a shop.
     */
    private static void shows(Dashboard dashboard, String[] own, String[] other, String institution, boolean shop) {
        // Own texts are waited for because they arrive asynchronously; the other location's texts
        // are checked once, after that, so the absence check cannot pass merely because nothing
        // has loaded yet.
        for (String text : own) waitUntil(() -> shown(dashboard, text));
        for (String text : other) assertFalse(text, shown(dashboard, text));
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        // Donate is waited for because the drawer items change after the location data arrives; My
        // orders must then match the shop flag, hidden where the location has no shop.
        waitUntil(() -> drawer.findItem(R.id.nav_donations).isVisible());
        assertEquals(shop, drawer.findItem(R.id.nav_menu_orders).isVisible());
        // openDrawerItem returns the intent the About us item started, which is opened to read the
        // institution name for this location.
        AboutUsActivity about = open(AboutUsActivity.class, openDrawerItem(dashboard, R.id.nav_menu_about_us));
        assertEquals(institution, ((TextView) about.findViewById(R.id.txtInstitutionName)).getText().toString());
    }

    private static boolean shown(Activity activity, String text) {
        // Laying out first gives views real sizes, so isShown reflects the current screen and a
        // match in a hidden view does not count.
        layOut(activity);
        ArrayList<View> found = new ArrayList<>();
        // Both visible text and content description are searched, since ad cards carry their title
        // only as the image's description; findViewsWithText matches a case-insensitive substring.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.stream().anyMatch(View::isShown);
    }

    @Test
    public void gridShowsTheStandInsTimingsServicesAndPassesAndACellOpensItsModule() {
        Dashboard dashboard = dashboardAtLocation1();
        waitForText(dashboard, dashboard.getString(R.string.section_timings));
        waitForText(dashboard, dashboard.getString(R.string.dashboard_multimedia_media));
        waitForText(dashboard, dashboard.getString(R.string.dashboard_facility_vippass));
        TextView consultation = waitForText(dashboard, dashboard.getString(R.string.dashboard_facilities_consultation));
        // The tap goes to the row that holds the label; the started activities are compared by
        // class name as a string.
        rowOf(consultation).performClick();
        assertEquals("com.elnorix.ralberen.modules.facilityConsultation.ConsultationBookingActivity", className(nextScreen(dashboard)));

        rowOf(waitForText(dashboard, dashboard.getString(R.string.dashboard_facilities_accommodation))).performClick();
        assertEquals("com.elnorix.accommodation.module.AccommodationActivity", className(nextScreen(dashboard)));
    }

    @Test
    public void drawerOpensItsScreensAndLogoutEndsTheSessionAndReturnsToTheLauncher() throws Exception {
        Dashboard dashboard = dashboardAtLocation1();
        String session = SessionStore.getCookie(dashboard);
        assertEquals(0, errorOf("api/gtusrdtfrdvc", "{\"locationId\":1}", session));
        assertEquals("com.elnorix.events.modules.list.EventsListActivity", className(openDrawerItem(dashboard, R.id.nav_menu_calendar)));
        assertEquals("com.elnorix.bookings.modules.list.BookingListActivity", className(openDrawerItem(dashboard, R.id.nav_menu_bookings)));

        // logOut returns the intent it started, which must target the launcher.
        assertEquals(LauncherActivity.class.getName(), className(logOut(dashboard)));
        assertFalse(dashboard.getSharedPreferences("gpf", Context.MODE_PRIVATE).getBoolean("iLn", false));
        // The very same cookie is now refused with 401, so logout ended the session at the backend
        // as well as clearing "iLn" on the phone.
        assertEquals(401, errorOf("api/gtusrdtfrdvc", "{\"locationId\":1}", session));
    }

    @Test
    public void aSessionEndedAtTheBackendSendsTheNextStartThroughTheDashboardToLogin() throws Exception {
        // Only the application context is kept; it carries the stored cookie the app will use on
        // its next start.
        Context context = dashboardAtLocation1().getApplicationContext();
        // The backend ends the session, as a logout call does; the phone still holds it.
        assertEquals(0, errorOf("api/lgtusrfrdvc", "{\"id\":\"\"}", SessionStore.getCookie(context)));
        // The next start opens the Dashboard, whose first call is refused: it logs out and starts the app anew, at login.
        Dashboard dashboard = open(Dashboard.class, nextScreen(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        // The refused first call makes this new Dashboard start the launcher again.
        Intent restart = nextScreen(dashboard);
        assertEquals(LauncherActivity.class.getName(), className(restart));
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the restart leaves no older screens on the back
        // stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // With the session cleared, the restarted launcher hands over to login instead of the
        // dashboard.
        assertEquals(LoginActivity.class.getName(), className(nextScreen(open(LauncherActivity.class, restart))));
    }

    /** The error code the stand-in answers this call of this session cookie with (0: none). */
    private static int errorOf(String path, String body, String cookie) throws Exception {
        Request request = new Request.Builder().url(BackendServer.INSTANCE.getBaseUrl() + path).header("Cookie", cookie)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // try-with-resources closes the response and its body; string() reads the whole body once.
        try (Response answer = new OkHttpClient().newCall(request).execute()) {
            JsonElement error = JsonParser.parseString(answer.body().string()).getAsJsonObject().get("errorViewModel");
            // The answer must contain errorViewModel, even as JSON null: null gives 0, otherwise
            // its code is returned, for example 401 for an ended session.
            return error.isJsonNull() ? 0 : error.getAsJsonObject().get("code").getAsInt();
        }
    }

    @Test
    public void hindiChosenOnTheLanguageSheetRestartsTheAppInHindiAndEnglishBackInEnglish() {
        Dashboard english = dashboardAtLocation1();
        // chooseLanguage returns the Dashboard opened after the restart, so hindi is a new
        // activity, not the english one.
        Dashboard hindi = chooseLanguage(english, english.getString(R.string.language_hindi));
        assertEquals(Language.HINDI.getId(), SessionStore.getLanguageId(hindi));
        // The new activity's resource locale is checked as well as the stored id, so the saved
        // language must actually be applied when the app restarts.
        assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitForText(hindi, "ई-शॉप");
        NavigationView drawer = hindi.findViewById(R.id.nav_view);
        assertEquals("भाषा", drawer.getMenu().findItem(R.id.nav_menu_language).getTitle().toString());
        // The event's details show the Hindi title and description the stand-in sends.
        rowOf(waitForText(hindi, "Janmashtami Utsav")).findViewById(R.id.btnJoinEvent).performClick();
        BookingActivity details = open(BookingActivity.class, nextScreen(hindi));
        waitForText(details, "जन्माष्टमी उत्सव");
        waitForText(details, "मथुरा मंदिर में जन्माष्टमी उत्सव");
        // Booked for himself, the gateway page's back sheet: "भुगतान जारी रखें" keeps the page, "भुगतान रद्द करें" returns cancelled.
        details.findViewById(R.id.chkSelf).performClick();
        details.findViewById(R.id.btnProceed).performClick();
        SummaryActivity summary = open(SummaryActivity.class, nextScreen(details));
        // The summary's Proceed is waited on until it is enabled, since tapping a disabled button
        // would start nothing.
        waitUntil(() -> summary.findViewById(R.id.btnProceed).isEnabled());
        summary.findViewById(R.id.btnProceed).performClick();
        // backOnGateway receives the two Hindi labels expected on the gateway page's back sheet.
        backOnGateway(nextScreen(summary), "भुगतान जारी रखें", "भुगतान रद्द करें");
        // Logged out, the terms that the register screen's box opens have their button in Hindi.
        LoginActivity login = open(LoginActivity.class, nextScreen(open(LauncherActivity.class, logOut(hindi))));
        login.findViewById(R.id.txtRegister).performClick();
        RegisterActivity register = open(RegisterActivity.class, nextScreen(login));
        register.findViewById(R.id.chkTermsAndConditions).performClick();
        assertEquals("जारी रखें", text(open(TermsAndConditionsActivity.class, nextScreen(register)), R.id.btnContinue));

        // A fresh login after the Hindi part switches back, checked the same three ways: stored
        // id, a grid text and the drawer title.
        Dashboard again = dashboardAtLocation1();
        Dashboard back = chooseLanguage(again, again.getString(R.string.language_english));
        assertEquals(Language.ENGLISH.getId(), SessionStore.getLanguageId(back));
        waitForText(back, "E-Shop");
        assertEquals("Language", ((NavigationView) back.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_menu_language).getTitle().toString());
    }

    /** Chooses this language on the drawer's language sheet and saves: the app restarts (LauncherActivity) and its Dashboard, once its grid shows. */
    private static Dashboard chooseLanguage(Dashboard dashboard, String language) {
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item's handler as a tap would, without opening the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_language, 0);
        // The sheet is found by its tag once the fragment is committed.
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("ChangeLanguageBottomSheet") != null);
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("ChangeLanguageBottomSheet");
        // The sheet's dialog has its own window, outside the activity's view tree, so its decor
        // view is laid out separately before rows can be found in it.
        View root = sheet.getDialog().getWindow().getDecorView();
        layOutView(root);
        // The row holding the language name is tapped to select it; btnSetLanguage then saves the
        // choice and triggers the restart checked below.
        rowOf(findText(root, language)).performClick();
        root.findViewById(R.id.btnSetLanguage).performClick();
        Intent restart = nextScreen(dashboard);
        assertEquals(LauncherActivity.class.getName(), className(restart));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Dashboard home = open(Dashboard.class, nextScreen(open(LauncherActivity.class, restart)));
        // The new Dashboard is returned only once its content list is visible, so callers can look
        // for grid texts right away.
        waitUntil(() -> home.findViewById(R.id.recDashboardContent).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void adsCarouselShowsTheStandInsAdsAndATapIsCountedAndOpensTheAdsLink() {
        Dashboard dashboard = dashboardAtLocation1();
        // A placeholder browser activity is registered in the shadow package manager with an https
        // VIEW filter, so the ad's link intent has an activity to resolve to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(browser, links);

        // Waiting for one ad first makes sure the carousel has loaded before the second card is
        // looked up without waiting.
        waitUntil(() -> adCard(dashboard, "Annadaan seva") != null);
        // adCard returns the parent of the described image, which is the card that takes the
        // click.
        View card = adCard(dashboard, "Janmashtami celebrations");
        card.performClick();
        Intent link = nextScreen(dashboard);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://temple.example/janmashtami", link.getDataString());
        waitUntil(() -> Integer.valueOf(1).equals(DashboardRoutes.INSTANCE.getAdTaps().get(101)));
    }

    @Test
    public void fullScreenAdShowsTheStandInsAdAndCloses() {
        // The full-screen ad is opened directly with a bare intent from a signed-in context, not
        // through another screen.
        AdActivity screen = open(AdActivity.class, new Intent(signedIn(), AdActivity.class));
        waitUntil(() -> adCard(screen, "Welcome") != null);
        screen.findViewById(R.id.iBtnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eventsPreviewShowsTheNextTwoEventsAndOpensTheirBookingAndTheList() {
        Dashboard dashboard = dashboardAtLocation1();
        TextView gita = waitForText(dashboard, "Bhagavad Gita Path");
        waitForText(dashboard, "Janmashtami Utsav");
        // shownText gives null when no shown view holds the text, so this event must not be among
        // those the preview shows.
        assertNull(shownText(dashboard, "Holi Milan"));
        rowOf(gita).findViewById(R.id.btnJoinEvent).performClick();
        Intent booking = nextScreen(dashboard);
        assertEquals("com.elnorix.events.modules.eventBooking.BookingActivity", className(booking));
        // The event has no gallery: its booking opens without one.
        assertFalse(booking.getBooleanExtra("isGalleryAvailable", true));
        dashboard.findViewById(R.id.imgViewAllEvents).performClick();
        assertEquals("com.elnorix.events.modules.list.EventsListActivity", className(nextScreen(dashboard)));
    }

    @Test
    public void turningThePhoneKeepsOneEventsPreviewAndTheAds() {
        Dashboard dashboard = dashboardAtLocation1();
        waitUntil(() -> adCard(dashboard, "Annadaan seva") != null);
        // turned recreates the activity as a rotation would and returns the new instance used
        // below.
        Dashboard turned = turned(dashboard);
        waitForText(turned, "Janmashtami Utsav");
        // Exactly one EventPreviewFragment may exist after the turn, so a restored fragment must
        // not be added again beside a newly created one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EventPreviewFragment).count());
        waitUntil(() -> adCard(turned, "Annadaan seva") != null);
    }

    @Test
    public void bookingsPreviewShowsTheNextUpcomingBookingAndOpensIt() {
        Dashboard dashboard = dashboardAtLocation1();
        waitForText(dashboard, "VIP Darshan");
        waitForText(dashboard, "2 persons");
        dashboard.findViewById(R.id.cardMyBookings).performClick();
        assertEquals("com.elnorix.bookings.modules.details.BookingDetailsActivity", className(nextScreen(dashboard)));
        dashboard.findViewById(R.id.imgAllBookings).performClick();
        assertEquals("com.elnorix.bookings.modules.list.BookingListActivity", className(nextScreen(dashboard)));
    }

    /** The shown ad card whose image is described by this title, or null. */
    private static View adCard(Activity activity, String title) {
        // Lays the window out so isShown reflects the real screen before searching.
        layOut(activity);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Only the first match by content description is considered; if it is hidden the result is
        // null even when a later match is shown.
        return found.isEmpty() || !found.get(0).isShown() ? null : (View) found.get(0).getParent();
    }

    private static void layOutView(View root) {
        // Measures at exactly 1080 px wide and at most 1920 px high, then lays out at the measured
        // height, so the sheet keeps its own wrapped height instead of filling the screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }
}
