package com.jainteerthmathura.myprayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Runs the main looper until the condition holds (the app's calls run on other threads), for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
