package com.elnorix.login;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elnorix.info.ScreenSupport;

import org.junit.Before;

import standin.backend.LoginRoutes;

/** What the login tests share: the seeded accounts, clicks, and the error sheet. */
public abstract class LoginTestSupport extends ScreenSupport {

    @Before
    public void seededAccounts() {
        LoginRoutes.INSTANCE.reset();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the error sheet the screens show (tag "ErrorBSDialog"). */
    protected static void waitForErrorSheet(FragmentActivity activity) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
    }
}
