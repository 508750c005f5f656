package com.elnorix.ralberen.modules.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elnorix.login.module.login.LoginActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.BackendTest;
import com.jainteerthmathura.myprayer.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.backend.LauncherRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends BackendTest {

    /**
     * Runs after every test, including failing ones, so a wrong hash or registration error set by
     * one test cannot leak into the next.
     */
    @After
    public void resetBackend() {
        LauncherRoutes.INSTANCE.setWrongKeyHash(false);
        LauncherRoutes.INSTANCE.setRegistrationError(null);
    }

    private Intent launch() {
        // The next screen is started only after asynchronous backend calls finish, so it is peeked
        // until present and then taken with getNextStartedActivity.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void cleanInstallVerifiesKeysRegistersAndOpensLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(context.getSharedPreferences("spf", Context.MODE_PRIVATE).getBoolean("hvk", false));
        assertNotNull(context.getSharedPreferences("gpf", Context.MODE_PRIVATE).getString("dd", null));
        assertEquals(1, LauncherRoutes.INSTANCE.getDevices().size());
    }

    @Test
    public void loggedInOpensDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        // Setting "iLn" before the launch is enough to skip login; apply updates the in-memory
        // preferences at once, so the launcher reads the new value.
        context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit().putBoolean("iLn", true).apply();
        assertEquals(Dashboard.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void keyWhoseHashDoesNotMatchStopsTheLaunch() {
        LauncherRoutes.INSTANCE.setWrongKeyHash(true);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The observer's exception is thrown inside the view model's coroutine, so it never leaves the
        // looper: it reaches the uncaught-exception handler, which hands the crash to the report service.
        Context context = ApplicationProvider.getApplicationContext();
        // The crash is detected by waiting for the service that is started with the throwable as
        // its "Throwable" extra.
        waitUntil(() -> shadowOf((android.app.Application) context).peekNextStartedService() != null);
        Intent crash = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals("Invalid details received", ((Throwable) crash.getSerializableExtra("Throwable")).getMessage());
        // No screen is started, "hvk" stays false and no device is registered, so nothing after
        // the failed key check ran.
        assertTrue(shadowOf(controller.get()).peekNextStartedActivity() == null);
        assertFalse(context.getSharedPreferences("spf", Context.MODE_PRIVATE).getBoolean("hvk", false));
        assertEquals(0, LauncherRoutes.INSTANCE.getDevices().size());
    }

    @Test
    public void registrationErrorShowsRetryAndCode236ShowsSheet() {
        // With registration answered by 500, the launcher must show its retry button and error
        // text instead of moving on.
        LauncherRoutes.INSTANCE.setRegistrationError(500);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        View retry = controller.get().findViewById(R.id.btnRetry);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.txtError).getVisibility());

        // The error is switched to 236 before the retry, so the second attempt gets that code,
        // which opens the ErrorBSDialog sheet and hides the retry button.
        LauncherRoutes.INSTANCE.setRegistrationError(236);
        retry.performClick();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        assertEquals(View.GONE, retry.getVisibility());
    }
}
