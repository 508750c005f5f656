package com.elnorix.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.login.module.login.LoginActivity;
import com.elnorix.login.module.otp.OTPActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.ralberen.modules.dashboard.LocationActivity;
import com.elnorix.ralberen.modules.launcher.LauncherActivity;
import com.google.gson.Gson;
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
import ralberen.model.LocationData;
import ralberen.prefs.SessionStore;
import standin.backend.LoginRoutes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the information and media tests share: a signed-in session at a location, and reading the screen. */
public abstract class ScreenSupport extends BackendTest {

    /** As after login with location 1 chosen: pin keys stored, the pinned client built, the location saved. */
    protected Context signedIn() {
        Context context = pinnedClient();
        SessionStore.saveLocation(context, new Gson().fromJson("{\"id\":1,\"name\":\"Mathura Temple\","
                + "\"companyName\":\"Temple Trust Mathura\",\"companyAddress\":\"Temple Road, Mathura\","
                + "\"phoneNumber\":\"+91 565 000 0001\",\"email\":\"mathura@temple.example\"}", LocationData.class));
        return context;
    }

    /** As after the launcher (its wiring done) and a login by OTP on the login screen as the user with this mobile. */
    protected Context loggedIn(String mobile) {
        Context context = pinnedClient();
        LaunchConfig.setActivityClass(Dashboard.class);
        LaunchConfig.setReceiverClass(LauncherActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.Companion.createIntent(context)).setup().get();
        ((TextView) login.findViewById(R.id.eTxtMobileNumber)).setText(mobile);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnLogin).performClick();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, nextScreen(login)).setup().get();
        ((TextView) otp.findViewById(R.id.eTxtOtp)).setText(LoginRoutes.INSTANCE.lastOtp(mobile));
        otp.findViewById(R.id.btnVerifyOtp).performClick();
        nextScreen(otp);
        return context;
    }

    /** After that login (help screens seen before), the dashboard sends the user to choose a location: the dashboard at this one. */
    protected Dashboard dashboardAt(String mobile, String location) {
        Context context = loggedIn(mobile);
        context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit().putBoolean("ihpsn", false).apply();
        Dashboard first = Robolectric.buildActivity(Dashboard.class, Dashboard.IntentFactory.createIntent(context)).setup().get();
        return pickLocation(nextScreen(first), location);
    }

    /** On the location screen this intent opens, the user taps the location: the dashboard it opens, once its grid shows. */
    protected static Dashboard pickLocation(Intent choice, String location) {
        LocationActivity locations = Robolectric.buildActivity(LocationActivity.class, choice).setup().get();
        rowOf(waitForText(locations, location)).performClick();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, nextScreen(locations)).setup().get();
        waitUntil(() -> dashboard.findViewById(R.id.recDashboardContent).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    /** The row of a list that holds this view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The shown text view holding exactly this text, or null. */
    protected static TextView shownText(Activity activity, String text) {
        layOut(activity);
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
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

    /** What the payment screen's web view does with the gateway page: posts the order, follows the page's link back. */
    protected static String gatewayReturn(String paymentUrl) throws Exception {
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
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page.toString("UTF-8"));
        assertTrue(link.find());
        return link.group(1);
    }
}
