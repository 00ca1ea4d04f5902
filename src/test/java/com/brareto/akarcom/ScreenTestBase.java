package com.brareto.akarcom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Base of the screen tests: the backend stand-in running with fresh seed data, and a wait that lets the app's work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void startBackend() {
        System.setProperty("akarcom.backend", Backend.start());
        Backend.reset();
    }

    /** Runs the main looper, its clock in small steps (Picasso, animations), with short real sleeps for network replies, until the condition holds; fails after about 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Condition not met within 10 s");
    }
}
