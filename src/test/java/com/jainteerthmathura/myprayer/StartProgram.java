package com.jainteerthmathura.myprayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnorix.ralberen.modules.launcher.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (not a test: run it with
 * mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false): starts the backend
 * stand-in, opens LauncherActivity as the manifest's launcher does, follows each screen it opens
 * and prints where it lands and what that screen shows.
 */
public class StartProgram extends BackendTest {

    @Test
    public void start() {
        System.out.println("Backend stand-in at " + backend.getBaseUrl());
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity current = screen;
        waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null || current.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            System.out.println("Opened " + next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next).setup();
            screen = controller.get();
            Activity shown = screen;
            try {
                waitUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
            } catch (AssertionError settled) {
                break; // the screen stays: this is where the program lands
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Landed on " + screen.getClass().getName() + ", showing:");
        printTexts(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
