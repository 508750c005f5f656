package com.jainteerthmathura.myprayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.elnorix.resources.networking.RetrofitObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ralberen.utils.DateUtils2;
import standin.backend.BackendServer;

/**
 * Base of the screen tests: the app runs under Robolectric against the backend stand-in on
 * 127.0.0.1, which RetrofitObject reaches through the "backend.url" setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTest {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.INSTANCE.start();
        System.setProperty("backend.url", backend.getBaseUrl());
    }

    /** Each test is a new run of the app: the view-model factory, which keeps the first Application it saw, starts empty. */
    @Before
    public void newViewModelFactory() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (the app's calls run on other threads), for at most 10 s.
     * Its clock moves on as the time of the wait passes, so frames come as on a phone.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        long moved = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(now - moved));
            moved = now;
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As after the launcher: pin keys stored (as it stores them) and the pinned client built. */
    protected static Context pinnedClient() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("spf", Context.MODE_PRIVATE).edit()
                .putString("k1", DateUtils2.encrypt("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
                .putString("k2", DateUtils2.encrypt("BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB="))
                .apply();
        RetrofitObject.INSTANCE.initAuthRetrofit(context);
        return context;
    }

    /** Lays the screen out as a phone would, so that lists create their rows. */
    protected static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    /** Lays out a window's views (a sheet's, say) as a phone would. */
    protected static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
