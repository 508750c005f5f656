package com.elnorix.ralberen.modules.dashboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.advertisements.module.AdActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.helpScreens.HelpScreensActivity;
import com.elnorix.ralberen.modules.launcher.LauncherActivity;
import com.google.android.material.navigation.NavigationView;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import ralberen.config.Language;
import ralberen.contact.LaunchConfig;
import ralberen.prefs.SessionStore;
import standin.backend.DashboardRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen against the stand-in: help screens, location, the grid, the drawer, logout, language. */
public class DashboardTest extends ScreenSupport {

    /** As after login: help screens seen, logged in, the launcher's wiring done. */
    private static Context afterLogin(Context context) {
        context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit()
                .putBoolean("ihpsn", false).putBoolean("iLn", true).apply();
        LaunchConfig.setActivityClass(Dashboard.class);
        LaunchConfig.setReceiverClass(LauncherActivity.class);
        return context;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dashboard at location 1, once its grid is shown. */
    private Dashboard dashboardAtLocation1() {
        Dashboard dashboard = open(Dashboard.class, Dashboard.IntentFactory.createIntent(afterLogin(signedIn())));
        waitUntil(() -> dashboard.findViewById(R.id.recDashboardContent).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    /** The row of a list that holds this view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsHelpScreensThenTheDashboard() {
        Context context = pinnedClient();
        Dashboard dashboard = open(Dashboard.class, Dashboard.IntentFactory.createIntent(context));
        Intent help = nextScreen(dashboard);
        assertEquals(HelpScreensActivity.class.getName(), className(help));
        assertTrue(dashboard.isFinishing());

        HelpScreensActivity screens = open(HelpScreensActivity.class, help);
        waitForText(screens, screens.getString(R.string.help_screen_title1));
        screens.findViewById(R.id.txtSkip).performClick();
        assertEquals(Dashboard.class.getName(), className(nextScreen(screens)));
        assertFalse(context.getSharedPreferences("gpf", Context.MODE_PRIVATE).getBoolean("ihpsn", true));
    }

    @Test
    public void noLocationStoredOpensLocationChoiceWhichLoadsTheUserAndOpensTheDashboard() {
        Context context = afterLogin(pinnedClient());
        Dashboard dashboard = open(Dashboard.class, Dashboard.IntentFactory.createIntent(context));
        Intent choice = nextScreen(dashboard);
        assertEquals(LocationActivity.class.getName(), className(choice));

        LocationActivity locations = open(LocationActivity.class, choice);
        TextView vrindavan = waitForText(locations, "Vrindavan Centre");
        waitForText(locations, "Mathura Temple");
        rowOf(vrindavan).performClick();
        assertEquals(Dashboard.class.getName(), className(nextScreen(locations)));
        assertEquals(Integer.valueOf(2), SessionStore.getLocationId(context));
        assertEquals(2, SessionStore.getLocationCount(context));
    }

    @Test
    public void gridShowsTheStandInsTimingsServicesAndPassesAndACellOpensItsModule() {
        Dashboard dashboard = dashboardAtLocation1();
        waitForText(dashboard, dashboard.getString(R.string.section_timings));
        waitForText(dashboard, dashboard.getString(R.string.dashboard_multimedia_media));
        waitForText(dashboard, dashboard.getString(R.string.dashboard_facility_vippass));
        TextView consultation = waitForText(dashboard, dashboard.getString(R.string.dashboard_facilities_consultation));
        rowOf(consultation).performClick();
        assertEquals("com.elnorix.ralberen.modules.facilityConsultation.ConsultationBookingActivity", className(nextScreen(dashboard)));

        rowOf(waitForText(dashboard, dashboard.getString(R.string.dashboard_facilities_accommodation))).performClick();
        assertEquals("com.elnorix.accommodation.module.AccommodationActivity", className(nextScreen(dashboard)));
    }

    @Test
    public void drawerOpensItsScreensAndLogoutReturnsToTheLauncher() {
        Dashboard dashboard = dashboardAtLocation1();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_calendar, 0);
        assertEquals("com.elnorix.events.modules.list.EventsListActivity", className(nextScreen(dashboard)));
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_bookings, 0);
        assertEquals("com.elnorix.bookings.modules.list.BookingListActivity", className(nextScreen(dashboard)));

        drawer.getMenu().performIdentifierAction(R.id.nav_menu_logout, 0);
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog");
        waitUntil(() -> sheet.getDialog() != null && sheet.getDialog().findViewById(R.id.btnYes) != null);
        sheet.getDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(LauncherActivity.class.getName(), className(nextScreen(dashboard)));
        assertFalse(dashboard.getSharedPreferences("gpf", Context.MODE_PRIVATE).getBoolean("iLn", false));
    }

    @Test
    public void languageChangeIsStoredAndRestartsTheHomeScreen() {
        Dashboard dashboard = dashboardAtLocation1();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_language, 0);
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("ChangeLanguageBottomSheet") != null);
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("ChangeLanguageBottomSheet");
        View root = sheet.getDialog().getWindow().getDecorView();
        layOutView(root);
        TextView hindi = findText(root, dashboard.getString(R.string.language_hindi));
        assertNotNull(hindi);
        rowOf(hindi).performClick();
        root.findViewById(R.id.btnSetLanguage).performClick();
        Intent restart = nextScreen(dashboard);
        assertEquals(Dashboard.class.getName(), className(restart));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(Language.HINDI.getId(), SessionStore.getLanguageId(dashboard));
    }

    @Test
    public void adsCarouselShowsTheStandInsAdsAndATapIsCountedAndOpensTheAdsLink() {
        Dashboard dashboard = dashboardAtLocation1();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(browser, links);

        waitUntil(() -> adCard(dashboard, "Annadaan seva") != null);
        View card = adCard(dashboard, "Janmashtami celebrations");
        card.performClick();
        Intent link = nextScreen(dashboard);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://temple.example/janmashtami", link.getDataString());
        waitUntil(() -> Integer.valueOf(1).equals(DashboardRoutes.INSTANCE.getAdTaps().get(101)));
    }

    @Test
    public void fullScreenAdShowsTheStandInsAdAndCloses() {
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
        layOut(activity);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() || !found.get(0).isShown() ? null : (View) found.get(0).getParent();
    }

    private static void layOutView(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
