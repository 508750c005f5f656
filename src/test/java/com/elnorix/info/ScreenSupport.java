package com.elnorix.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.login.module.login.LoginActivity;
import com.elnorix.login.module.otp.OTPActivity;
import com.elnorix.payment.module.PaymentActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.ralberen.modules.dashboard.LocationActivity;
import com.elnorix.ralberen.modules.helpScreens.HelpScreensActivity;
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity;
import com.elnorix.ralberen.modules.launcher.LauncherActivity;
import com.google.android.material.navigation.NavigationView;
import com.jainteerthmathura.myprayer.BackendTest;
import com.jainteerthmathura.myprayer.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ralberen.contact.LaunchConfig;
import standin.backend.BookingRoutes;
import standin.backend.LoginRoutes;
import standin.backend.ProfileRoutes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the information and media tests share: a signed-in session at a location, and reading the screen. */
public abstract class ScreenSupport extends BackendTest {

    /** The program's start: LauncherActivity wires LaunchConfig (the success screen's factory among it) and opens its next screen; the app's context. */
    protected static Context launched() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        nextScreen(launcher);
        return launcher.getApplicationContext();
    }

    /** The success screen a paid or sent job opens, started with the intent the job built. */
    protected static BookingSuccessActivity successScreen(Intent intent) {
        assertEquals(BookingSuccessActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BookingSuccessActivity.class, intent).setup().get();
    }

    /** The app started and Asha logged in at location 1 (Mathura Temple), as the user gets there: the app's context. */
    protected Context signedIn() {
        return dashboard("9876543210").getApplicationContext();
    }

    /** The Dashboard as a user at Mathura Temple reaches it. */
    protected static Dashboard dashboard(String mobile) {
        return dashboardAt(mobile, "Mathura Temple");
    }

    /**
     * The Dashboard as a user reaches it: the app started (LauncherActivity), an OTP login with this
     * mobile number, the help screens skipped (they come on the phone's first sign-in only), this location
     * picked (which stores the user's data from the backend), the grid shown.
     */
    protected static Dashboard dashboardAt(String mobile, String location) {
        Intent next = nextScreen(firstLogin(mobile));
        if (HelpScreensActivity.class.getName().equals(next.getComponent().getClassName())) {
            HelpScreensActivity help = Robolectric.buildActivity(HelpScreensActivity.class, next).setup().get();
            help.findViewById(R.id.txtSkip).performClick();
            next = nextScreen(Robolectric.buildActivity(Dashboard.class, nextScreen(help)).setup().get());
        }
        return pickLocation(next, location);
    }

    /** The app started (LauncherActivity) and an OTP login with this mobile number: the Dashboard the login opens. */
    protected static Dashboard firstLogin(String mobile) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(launcher)).setup().get();
        ((TextView) login.findViewById(R.id.eTxtMobileNumber)).setText(mobile);
        waitUntil(() -> login.findViewById(R.id.btnLogin).isEnabled());
        login.findViewById(R.id.btnLogin).performClick();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, nextScreen(login)).setup().get();
        ((TextView) otp.findViewById(R.id.eTxtOtp)).setText(LoginRoutes.INSTANCE.lastOtp(mobile));
        otp.findViewById(R.id.btnVerifyOtp).performClick();
        return Robolectric.buildActivity(Dashboard.class, nextScreen(otp)).setup().get();
    }

    /** Logs out through the drawer's logout item and its confirm sheet: the intent of the screen that follows. */
    protected static Intent logOut(Dashboard dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_menu_logout, 0);
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog");
        waitUntil(() -> sheet.getDialog() != null && sheet.getDialog().findViewById(R.id.btnYes) != null);
        sheet.getDialog().findViewById(R.id.btnYes).performClick();
        return nextScreen(dashboard);
    }

    /** On the location screen this intent opens, the user taps the location: the dashboard it opens, once its grid shows. */
    protected static Dashboard pickLocation(Intent choice, String location) {
        LocationActivity locations = Robolectric.buildActivity(LocationActivity.class, choice).setup().get();
        rowOf(waitForText(locations, location)).performClick();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, nextScreen(locations)).setup().get();
        waitUntil(() -> dashboard.findViewById(R.id.recDashboardContent).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    /** Taps the Dashboard's cell with this label: the intent of the screen it opens. */
    protected static Intent openCell(Dashboard dashboard, String label) {
        rowOf(waitForText(dashboard, label)).performClick();
        return nextScreen(dashboard);
    }

    /** Chooses this item of the Dashboard's drawer: the intent of the screen it opens. */
    protected static Intent openDrawerItem(Dashboard dashboard, int item) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return nextScreen(dashboard);
    }

    /** The Dashboard of Asha, whose profile holds the full address she saved earlier on the address screen. */
    protected static Dashboard dashboardWithAddress() {
        ashaSavedHerAddress();
        return dashboard("9876543210");
    }

    /** Asha's profile holds the full address she saved earlier on the address screen. */
    protected static void ashaSavedHerAddress() {
        ProfileRoutes.INSTANCE.getAddresses().put(LoginRoutes.INSTANCE.getAccounts().get("+91 9876543210").getId(),
                new ProfileRoutes.Address("12 Temple Road", "Mathura", "Mathura", "Uttar Pradesh", "India", "281001"));
    }

    /** Types into the field with this id, as the keyboard does, and lets the screen take it in. */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The text of the view with this id. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row of a list that holds this view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The shown text view holding exactly this text, or null. */
    protected static TextView shownText(Activity activity, String text) {
        layOut(activity);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The shown text view below this view holding exactly this text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text is on screen, and returns its view. */
    protected static TextView waitForText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = shownText(activity, text)) != null);
        return found[0];
    }

    /** Waits for the screen the activity starts next, and returns its intent. */
    protected static Intent nextScreen(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The gateway page as the payment screen's web view gets it: the order posted to the page's address. */
    protected static String gatewayPage(String paymentUrl) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(paymentUrl.substring(0, paymentUrl.indexOf('?'))).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(paymentUrl.substring(paymentUrl.indexOf('?') + 1).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(page);
        }
        return page.toString("UTF-8");
    }

    /**
     * Pays on the payment screen this intent opens: its web view posts to the gateway page, which sends
     * it on to the return URL. The screen's result goes back to the screen that started it, and is returned.
     */
    protected static Intent payOnGateway(Activity from, Intent pay) throws Exception {
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        WebView web = payment.findViewById(R.id.webViewPayment);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gatewayReturn(pay.getStringExtra("paymentUrl"))));
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        Intent result = shadowOf(payment).getResultIntent();
        shadowOf(from).receiveResult(pay, Activity.RESULT_OK, result);
        return result;
    }

    /**
     * Back on the payment screen this intent opens asks first: the sheet's button reading [keep] keeps
     * the page, and on the next back its button reading [cancel] returns cancelled.
     */
    protected static void backOnGateway(Intent pay, String keep, String cancel) {
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        page.onBackPressed();
        View sheet = waitForSheet(page, keep).getView();
        assertEquals(keep, text(sheet, R.id.btnNo));
        sheet.findViewById(R.id.btnNo).performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        View again = waitForSheet(page, keep).getView();
        assertEquals(cancel, text(again, R.id.btnYes));
        again.findViewById(R.id.btnYes).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    /** Waits until a sheet of the screen shows this text, and returns that sheet. */
    protected static Fragment waitForSheet(FragmentActivity activity, String text) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) layOut(f.getView().getRootView());
                if (f.getView() != null && findText(f.getView(), text) != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The success screen that a paid booking's summary opens: it shows the paid order's title, booking id and transaction id. */
    protected static BookingRoutes.Order paidBookingShown(Activity summary) {
        BookingSuccessActivity success = successScreen(nextScreen(summary));
        BookingRoutes.Order order = BookingRoutes.INSTANCE.getOrders().values().iterator().next();
        assertEquals("paid", order.getStatus());
        waitForText(success, success.getString(R.string.dashboard_booking_success));
        waitForText(success, success.getString(R.string.booking_id, order.getOrderNumber()));
        waitForText(success, success.getString(R.string.trans_id, order.getTransactionId()));
        return order;
    }

    /** What the payment screen's web view does with the gateway page: posts the order, follows the page's link back. */
    protected static String gatewayReturn(String paymentUrl) throws Exception {
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(gatewayPage(paymentUrl));
        assertTrue(link.find());
        return link.group(1);
    }
}
