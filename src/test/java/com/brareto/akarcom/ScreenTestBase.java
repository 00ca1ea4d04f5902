package com.brareto.akarcom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.models.user_model.UserData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/** Base of the screen tests: the backend stand-in running with fresh seed data, and a wait that lets the app's work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void startBackend() throws ReflectiveOperationException {
        System.setProperty("akarcom.backend", Backend.start());
        Backend.reset();
        // ButterKnife turns clicks back on from a posted task that a test ending early never runs.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view and runs what the click posted: ButterKnife takes the next click only then. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Stores a seed user (ids 2 to 4) as signed in, as LoginActivity does. */
    protected static void login(int id) {
        GlobalPreferences prefs = new GlobalPreferences(RuntimeEnvironment.getApplication());
        prefs.storeUser(new Gson().fromJson("{\"id\":" + id + "}", UserData.class));
        prefs.setStatus(true);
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

    /** Asserts that the app started the given screen next, and starts it with that intent as Android would. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
