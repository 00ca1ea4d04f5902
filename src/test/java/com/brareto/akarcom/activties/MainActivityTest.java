/*
 * Checks the home screen's navigation under Robolectric. Grid items, the control panel, both
 * drawer menus and logout are tapped as a user would, and the started screen is read from the
 * application's record of started intents. Signed-in paths first log the seed user (id 2) in
 * through ServiceApi and store it in GlobalPreferences, then launch from the launcher intent so
 * SplashActivity picks the landing screen. Guest paths build MainActivity directly or go through
 * LoginActivity's guest button. getNextStartedActivity removes the intent it returns, so each tap
 * is followed by one read, which stops later checks from seeing an earlier screen.
 */
package com.brareto.akarcom.activties;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home grid, the control panel, the drawer menus and logout. */
public class MainActivityTest extends ScreenTestBase {

    /**
     * Robolectric's application, used for string resources, preferences and the shadow that
     * records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs the seed user in through the backend and stores the answer as LoginActivity does. */
    private void login() throws Exception {
        GlobalPreferences prefs = new GlobalPreferences(app);
        // execute, body and getData are chained without checks; the device token is the fixed
        // string "device".
        prefs.storeUser(RetroWeb.getClient().create(ServiceApi.class)
                .login("501234567", "en", "ahmed123", "device").execute().body().getData());
        // launch(MainActivity.class) after this expects the splash to pick the home screen, which
        // depends on this status together with the stored user.
        prefs.setStatus(true);
    }

    /** Opens the app from its launcher entry; Splash leads to the home screen or to login. */
    private Activity launch(Class<? extends Activity> landing) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent goes to SplashActivity, as when the app icon is tapped.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Advances the main looper by 2.1 seconds, so the splash's delayed hand-off has run before
        // follow looks for the landing activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        return follow(landing);
    }

    /** Scrolls the list to the row and returns its view once laid out. */
    private View row(RecyclerView list, int position) {
        // Scroll first: RecyclerView creates holders only for laid-out positions, so
        // findViewHolderForAdapterPosition returns null for a row out of view.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid item with this name and returns the screen it starts (null if none). */
    private Intent tapItem(Activity screen, int position, int name) {
        View item = row(screen.findViewById(R.id.recycler_main), position);
        // The name check catches a reordered grid before the wrong item is tapped.
        assertEquals(app.getString(name), ((TextView) item.findViewById(R.id.name)).getText().toString());
        item.performClick();
        // Returns null when the tap started nothing, as when a guest taps the control panel.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the drawer from the header icon as a person would; returns its menu. */
    private RecyclerView openDrawer(MainActivity main) {
        main.findViewById(R.id.iv_img).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // A 1x1 bitmap is enough: the canvas only gives draw() a target, and its pixels are never
        // read.
        Canvas screen = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The drawer slides in as frames are drawn.
        waitFor(() -> {
            // Each poll draws one frame, which moves the slide forward until isDrawerOpen reports
            // the start drawer open.
            main.getWindow().getDecorView().draw(screen);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        return main.findViewById(R.id.nav_recycler);
    }

    /** Taps each drawer row in turn and checks its title and the screen it starts. */
    private void checkDrawer(MainActivity main, int count, Object[][] entries) {
        RecyclerView menu = openDrawer(main);
        // count is the adapter total and can exceed the entries: the signed-in menu has 11 rows
        // but 10 entries, and the last row is logout, which starts no screen directly.
        assertEquals(count, menu.getAdapter().getItemCount());
        for (int i = 0; i < entries.length; i++) {
            View item = row(menu, i);
            assertEquals(app.getString((int) entries[i][0]), ((TextView) item.findViewById(R.id.nav_title)).getText().toString());
            item.performClick();
            // Each tap is matched by one read, so the record of started intents is empty again
            // before the next row.
            assertEquals(((Class<?>) entries[i][1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeGridOpensEachScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Columns are grid position, expected name, expected activity, int extra key or null, and
        // expected extra value; positions 0 and 1 have their own tests.
        Object[][] items = {
                {2, R.string.cities, MyLocationActivity.class, "pos", 2},
                {3, R.string.increase_budget, IncreaseBudget.class, "add_adv", -1},
                {4, R.string.market_your_state, IncreaseBudget.class, "add_adv", 2},
                {5, R.string.sales, SalesActivity.class, null, 0},
                {6, R.string.today_advs, TodayAdsActivity.class, null, 0},
                {7, R.string.add_your_adv, IncreaseBudget.class, "add_adv", 1},
                {8, R.string.comission, ComissionActivity.class, null, 0},
                {9, R.string.join_us, IncreaseBudget.class, "add_adv", 3},
                {10, R.string.about_app, AboutActivity.class, null, 0}};
        for (Object[] item : items) {
            Intent next = tapItem(main, (int) item[0], (int) item[1]);
            assertEquals(((Class<?>) item[2]).getName(), next.getComponent().getClassName());
            if (item[3] != null)
                assertEquals(item[4], next.getIntExtra((String) item[3], -1));
        }
    }

    @Test
    public void startAsksForLocationThenOpensTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The GPS provider is switched on first, so the test covers only the permission answers.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // Refused: the request is made with code 11 and nothing opens.
        tapItem(main, 1, R.string.start);
        assertEquals(11, shadowOf(main).getLastRequestedPermission().requestCode);
        // The result is passed in by hand with the code just requested; Robolectric does not
        // answer permission requests itself.
        main.onRequestPermissionsResult(11, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedActivity());

        // Granted: the map opens in its "near me" mode.
        tapItem(main, 1, R.string.start);
        // Only fine location is granted, and that is enough for the map to open.
        main.onRequestPermissionsResult(11, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLocationActivity.class.getName(), map.getComponent().getClassName());
        // pos 1 here, against 2 for the cities item in the grid test.
        assertEquals(1, map.getIntExtra("pos", -1));
    }

    @Test
    public void guestGetsLoginSnackbarForControlPanel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is stored, so tapping the control panel starts nothing.
        assertNull(tapItem(main, 0, R.string.c_panel));
        // The snackbar is found through its text view id once it has been added to the activity's
        // views.
        waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.sorry_login), ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        // Its action button is what leads a guest on to LoginActivity.
        main.findViewById(R.id.snackbar_action).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserReachesControlPanelScreens() throws Exception {
        login();
        Activity main = launch(MainActivity.class);
        Intent next = tapItem(main, 0, R.string.c_panel);
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        // The panel is built from the intent the grid produced, so any extras it carries reach it.
        MyAccountActivity panel = Robolectric.buildActivity(MyAccountActivity.class, next).setup().get();
        Object[][] items = {
                {R.string.my_profile2, ProfileActivity.class},
                {R.string.app_language, SettingsActivity.class},
                {R.string.my_ads, MyAdsActivity.class},
                {R.string.my_favs, FavsActivity.class},
                {R.string.my_chats, ChatRoomsActivity.class},
                {R.string.search, SearchActivity.class},
                {R.string.connect_with_mangement, MangementComActivity.class}};
        // The row index doubles as the list position tapped in the panel's own recycler_main.
        for (int i = 0; i < items.length; i++)
            assertEquals(((Class<?>) items[i][1]).getName(), tapItem(panel, i, (int) items[i][0]).getComponent().getClassName());
    }

    @Test
    public void guestFromLauncherGetsInWithoutAccountAndSeesGuestDrawer() {
        // No signed-in status is stored, so the splash lands on LoginActivity.
        Activity login = launch(LoginActivity.class);
        click(login, R.id.guest);
        assertTrue(login.isFinishing());
        MainActivity main = follow(MainActivity.class);
        // The guest way in leaves the signed-in status false.
        assertFalse(new GlobalPreferences(app).getStatus());
        // All nine rows are tapped; the last, login, starts LoginActivity.
        checkDrawer(main, 9, new Object[][]{
                {R.string.main, MainActivity.class},
                {R.string.today_advs, TodayAdsActivity.class},
                {R.string.commissions, ComissionActivity.class},
                {R.string.contact_us, ContactUsActivity.class},
                {R.string.setting, SettingsActivity.class},
                {R.string.join_us, JoinUsActivity.class},
                {R.string.share, ShareAppActivity.class},
                {R.string.about_app, AboutActivity.class},
                {R.string.login, LoginActivity.class}});
        // Login also closes the guest home so Back does not return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInDrawerOpensEachScreen() throws Exception {
        login();
        MainActivity main = (MainActivity) launch(MainActivity.class);
        // The drawer header shows the stored user's name.
        assertEquals("Ahmed Saleh", ((TextView) main.findViewById(R.id.nav_fragment).findViewById(R.id.name)).getText().toString());
        checkDrawer(main, 11, new Object[][]{
                {R.string.main, MainActivity.class},
                {R.string.my_account, ProfileActivity.class},
                {R.string.my_adv, MyAdsActivity.class},
                {R.string.today_advs, TodayAdsActivity.class},
                {R.string.my_favs, FavsActivity.class},
                {R.string.increase_budget, IncreaseBudget.class},
                {R.string.contact_us, ContactUsActivity.class},
                {R.string.share, ShareAppActivity.class},
                {R.string.rate, RateActivity.class},
                {R.string.about_app, AboutActivity.class}});
    }

    @Test
    public void logoutClearsUserAndLandsOnLogin() throws Exception {
        login();
        MainActivity main = (MainActivity) launch(MainActivity.class);
        GlobalPreferences prefs = new GlobalPreferences(app);

        // Cancel keeps the user signed in.
        RecyclerView menu = openDrawer(main);
        // Row 10 sits past the entries checkDrawer taps, and it is logout.
        assertEquals(app.getString(R.string.logout), ((TextView) row(menu, 10).findViewById(R.id.nav_title)).getText().toString());
        row(menu, 10).performClick();
        // Logout asks first, through an AlertDialog showing the exit-confirm message.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_exit_confirm), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets any work posted by the button run before the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs.getStatus());
        // The stored user is still the seed user, id 2.
        assertEquals(2, prefs.getUser().getId());
        // Cancel starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Same row again, this time confirmed.
        row(menu, 10).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(prefs.getStatus());
        assertNull(prefs.getUser());
        // Logout starts SplashActivity, which after another 2.1 seconds finishes and starts
        // LoginActivity, because no status is stored any more.
        SplashActivity splash = follow(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
