/*
 * Starts the app's launch activity and checks where it sends the user after its delay:
 * LoginActivity without a saved login, MainActivity once GlobalPreferences holds a logged-in
 * status.
 */
package com.brareto.akarcom.activties;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brareto.akarcom.Utils.GlobalPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String landing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must name SplashActivity, so the test follows the real entry point.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the main looper's clock 2.1 seconds ahead, so the splash's delayed step runs and
        // finishes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestLandsOnLogin() {
        assertEquals(LoginActivity.class.getName(), landing());
    }

    @Test
    public void loggedInUserLandsOnMain() {
        new GlobalPreferences(RuntimeEnvironment.getApplication()).setStatus(true);
        assertEquals(MainActivity.class.getName(), landing());
    }
}
