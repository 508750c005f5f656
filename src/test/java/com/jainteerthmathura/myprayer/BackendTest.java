package com.jainteerthmathura.myprayer;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.backend.BackendServer;
import standin.backend.MediaRoutes;

/**
 * Base of the screen tests: the app runs under Robolectric against the backend stand-in on
 * 127.0.0.1, which RetrofitObject reaches through the "backend.url" setting, and the host's media
 * player knows the stand-in's videos.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTest {
    protected BackendServer backend;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startBackend() {
        backend = BackendServer.INSTANCE.start();
        System.setProperty("backend.url", backend.getBaseUrl());
        // The host's media player plays each video the stand-in serves, for the length it holds for it; any other source fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> MediaRoutes.INSTANCE.getVideos().entrySet().stream()
                .filter(v -> MediaRoutes.INSTANCE.files().contains(v.getKey())
                        && DataSource.toDataSource(MediaRoutes.INSTANCE.fileUrl(v.getKey())).equals(source))
                .findFirst().map(v -> new ShadowMediaPlayer.MediaInfo(v.getValue(), 0)).orElse(null));
    }

    /** Each test is a new run of the app: the view-model factory, which keeps the first Application it saw, starts empty. */
    @Before
    public void newViewModelFactory() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Sets the phone's zone so that it is this time of day now, whatever the hour of the run; the test's end restores the zone. */
    protected static void localTimeIs(int hour, int minute) {
        localTimeIs(hour, minute, 0);
    }

    /** The same, to the second. */
    protected static void localTimeIs(int hour, int minute, int second) {
        Calendar now = Calendar.getInstance();
        int sinceMidnight = ((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) * 60 + now.get(Calendar.SECOND)) * 1000 + now.get(Calendar.MILLISECOND);
        int offset = now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET) + ((hour * 60 + minute) * 60 + second) * 1000 - sinceMidnight;
        TimeZone.setDefault(new SimpleTimeZone(offset, String.format("%02d:%02d", hour, minute)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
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

    /** The phone turns: Android builds the screen anew from its saved state, with the fragments it held. The new screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T turned(T activity) {
        activity.recreate();
        shadowOf(getMainLooper()).idle();
        return ((ActivityController<T>) ReflectionHelpers.getField(shadowOf(activity), "controller")).get();
    }

    /**
     * The phone turns while this sheet shows: the screen is built anew, and the sheet that Android builds back without
     * its callback closes. The new screen, which then holds shownAgain sheets of this kind (one it shows again from its data).
     */
    protected static <T extends FragmentActivity> T turnedClosing(T activity, Class<? extends Fragment> sheet, int shownAgain) {
        waitUntil(() -> count(activity.getSupportFragmentManager(), sheet) == 1);
        T turned = turned(activity);
        waitUntil(() -> count(turned.getSupportFragmentManager(), sheet) == shownAgain);
        return turned;
    }

    private static int count(FragmentManager fragments, Class<? extends Fragment> kind) {
        int n = 0;
        for (Fragment f : fragments.getFragments()) n += (kind.isInstance(f) ? 1 : 0) + count(f.getChildFragmentManager(), kind);
        return n;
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
