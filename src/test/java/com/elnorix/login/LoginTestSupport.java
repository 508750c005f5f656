package com.elnorix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jainteerthmathura.myprayer.BackendTest;

import standin.backend.LoginRoutes;

import static org.robolectric.Shadows.shadowOf;

/** What the login tests share: the state the launcher leaves behind, typing, and the next screen. */
public abstract class LoginTestSupport extends BackendTest {

    /** As after the launcher: pin keys stored (as it stores them), the pinned client built and the home screen set. */
    protected Context launched() {
        Context context = pinnedClient();
        ralberen.contact.LaunchConfig.setActivityClass(com.elnorix.ralberen.modules.dashboard.Dashboard.class);
        LoginRoutes.INSTANCE.reset();
        return context;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the screen the activity starts next, and returns its intent. */
    protected static Intent nextScreen(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the error sheet the screens show (tag "ErrorBSDialog"). */
    protected static void waitForErrorSheet(FragmentActivity activity) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
    }
}
