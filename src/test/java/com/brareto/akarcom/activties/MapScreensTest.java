/*
 * Drives the three map screens in Robolectric against the Backend: near-me ads by type, ads by
 * city, and offers with their detail and image screens. Each test pins a device location with
 * locate, opens a screen through mapScreen or openMap, and then taps markers. The tap helper turns
 * a latitude and longitude into pixels from the live camera, then reads the info window the map
 * view holds as its first child. Static tab and zoom state is reset before each test, because the
 * screens keep it across instances. Failures are staged with Backend.outage and watched through
 * toasts and the progress and no-internet layouts.
 */
package com.brareto.akarcom.activties;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.fragments.SalesFragment;
import com.daimajia.slider.library.SliderLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The maps: ads near me, ads by city, offers. Markers are tapped where the map draws them, as a person would. */
@Config(qualifiers = "w411dp-h891dp")
public class MapScreensTest extends ScreenTestBase {

    /**
     * Robolectric's application; permissions, location and started activities are all set and read
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The maps' tab and zoom are static: a new process starts with these (and no screens of earlier tests observing).
        MyLocationActivity.tab_idx = new MutableLiveData<>();
        MyLocationActivity.zoom = 10;
        SalesActivity.tab_idx = new MutableLiveData<>();
        SalesFragment.zoom = 7;
    }

    /** The device is at this point, with location permitted and GPS on. */
    private void locate(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is for the same GPS provider just enabled and is stamped with the wall-clock
        // time before the shadow manager takes it as the current position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Gets the GoogleMap synchronously: getMapAsync's callback may run later on the main looper,
     * so idling it fills the one-slot array, which the lambda can write though it cannot reassign
     * a local. Returns null if no callback ran during the idle.
     */
    private GoogleMap map(MapView view) {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();
        return map[0];
    }

    /**
     * One tap at view-local coordinates: a down and an up at the same point 50 ms apart, short of
     * a long press. The main looper is then idled so the work the listeners posted has run before
     * the caller checks.
     */
    private void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the map just above this point (where a marker's icon stands); returns the info window shown, or null. */
    private View tap(Activity screen, double lat, double lng) {
        MapView view = screen.findViewById(R.id.map);
        GoogleMap map = map(view);
        // Pixels per degree at the current zoom: the world is 256 dp wide at zoom 0, doubles with
        // each level, and spans 360 degrees. With density 1 and zoom 10, s = 256 × 1024 / 360 ≈
        // 728, so a point 0.01° east of the camera target lands about 7 px right of centre.
        float s = 256 * view.getResources().getDisplayMetrics().density * (float) Math.pow(2, map.getCameraPosition().zoom) / 360;
        // Offsets from the view centre by the degree difference times s. Screen y grows downwards,
        // hence the minus for latitude, and the extra 1 px up lands the touch on the icon above
        // its anchor. Latitude uses the longitude scale, which holds close to the target.
        touch(view, view.getWidth() / 2f + (float) (lng - map.getCameraPosition().target.longitude) * s,
                view.getHeight() / 2f - (float) (lat - map.getCameraPosition().target.latitude) * s - 1);
        // An info window opened by the tap is the map view's first child; with no child, the tap
        // opened none.
        return view.getChildCount() == 0 ? null : view.getChildAt(0);
    }

    private View tapAd(Activity screen, int id) {
        return tap(screen, Backend.ad(id).lat, Backend.ad(id).lng);
    }

    private void tapWindow(View window) {
        // The window's bounds are in its parent's coordinates, so the tap goes to the parent at
        // the window's centre.
        touch((View) window.getParent(), window.getLeft() + window.getWidth() / 2f, window.getTop() + window.getHeight() / 2f);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private MyLocationActivity openMap(int pos) {
        MyLocationActivity screen = mapScreen(pos).get();
        // Markers exist only once the first load has hidden the progress layout.
        waitFor(() -> screen.findViewById(R.id.lay_progress).getVisibility() == View.GONE);
        return screen;
    }

    private ActivityController<MyLocationActivity> mapScreen(int pos) {
        // setup runs create, start and resume; "pos" picks the mode, 1 for near me and 2 for
        // cities in the tests below.
        return Robolectric.buildActivity(MyLocationActivity.class, new Intent(app, MyLocationActivity.class).putExtra("pos", pos)).setup();
    }

    /** Once the screen has loaded, asks for another tab with the endpoint down, and leaves before the answer arrives. */
    private void leaveBeforeTheAnswer(ActivityController<?> screen, String endpoint) {
        View progress = screen.get().findViewById(R.id.lay_progress);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The endpoint goes down only after the first load, so only the tab change below fails.
        Backend.outage(endpoint, 0);
        ((TabLayout) screen.get().findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        // Visible progress proves the tab's request is in flight before the screen goes.
        assertEquals(View.VISIBLE, progress.getVisibility());
        screen.pause().stop().destroy();
        // The progress hides when the failed answer comes back, after destroy; the wait returns
        // only if handling it on the dead screen did not throw.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    private void assertOpensAd(View window, int id) {
        tapWindow(window);
        // The next started activity must be the ad preview, with the ad's id in "adv_id"; 0 stands
        // for a missing extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PrevAdvActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("adv_id", 0));
    }

    @Test
    public void nearMeShowsTheNearestAdsOfTheTabsTypeAndOpensOne() {
        // Riyadh's coordinates, matching the place name checked next.
        locate(24.7136, 46.6753);
        MyLocationActivity screen = openMap(1);
        waitFor(() -> text(screen.findViewById(R.id.curr_location)).equals("Riyadh, Saudi Arabia"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.curr_location).getVisibility());
        // All types: the chalet and the apartments around Riyadh, each a price marker with its info window.
        assertEquals("Family chalet with pool", text(tapAd(screen, 3).findViewById(R.id.title)));
        assertEquals("Studio apartment in Al Malqa", text(tapAd(screen, 8).findViewById(R.id.title)));

        // The apartments tab (type 7) reloads the markers: the chalet is gone.
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(7).view.performClick();
        waitFor(() -> screen.findViewById(R.id.lay_progress).getVisibility() == View.GONE);
        // The chalet, ad 3, no longer has a marker, so a tap at its point opens no window.
        assertNull(tapAd(screen, 3));
        View window = tapAd(screen, 1);
        assertEquals("Modern apartment in Al Olaya", text(window.findViewById(R.id.title)));
        assertEquals("45000 SAR", text(window.findViewById(R.id.price)));
        assertEquals("140 m²", text(window.findViewById(R.id.area)));
        assertEquals("Al Olaya, Riyadh", text(window.findViewById(R.id.address)));
        // The image arrives after the window opens, which is then drawn again with it.
        MapView map = screen.findViewById(R.id.map);
        // Reads the map's child anew rather than the window above, since the window is drawn again
        // once the image arrives.
        waitFor(() -> ((ImageView) map.getChildAt(0).findViewById(R.id.bg)).getDrawable() != null);
        assertNotNull(((BitmapDrawable) ((ImageView) map.getChildAt(0).findViewById(R.id.bg)).getDrawable()).getBitmap());
        assertOpensAd(map.getChildAt(0), 1);
    }

    @Test
    public void nearMeBackFromAnotherScreenAsksOncePerTab() throws InterruptedException {
        // No ads lie near this point, so each answer shows one toast and the toast count counts
        // the answers.
        locate(30.0, 35.0);
        ActivityController<MyLocationActivity> open = mapScreen(1);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Coming back from another screen must make exactly one new request, seen as the second
        // toast.
        open.pause().stop().restart().resume();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        ((TabLayout) open.get().findViewById(R.id.tabLayout)).getTabAt(7).view.performClick();
        // The tab change makes the third; >= lets a fourth appear, which the count below rejects.
        waitFor(() -> ShadowToast.shownToastCount() >= 3);
        // Time for a second answer, had a second request gone out.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void leavingAMapBeforeItsRequestFailsIsQuiet() {
        locate(24.7136, 46.6753);
        leaveBeforeTheAnswer(mapScreen(1), "nearest_ads_by_type");
        leaveBeforeTheAnswer(Robolectric.buildActivity(SalesActivity.class).setup(), "nearest_offers_by_type");
        // Both screens' failures arrived after they were destroyed; the error message is still the
        // latest toast.
        assertEquals(app.getString(R.string.msg_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearMeWithNoAdsAroundSaysSo() {
        locate(30.0, 35.0);
        openMap(1);
        assertEquals(app.getString(R.string.sorry_no_locations), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void byCityListsAnAreasAdsAndOpensOne() {
        // The cities entry asks for no location permission.
        MyLocationActivity screen = openMap(2);
        assertEquals(app.getString(R.string.cities), text(screen.findViewById(R.id.iv_name)));
        // Cities mode hides the current-location line.
        assertEquals(View.GONE, screen.findViewById(R.id.curr_location).getVisibility());
        // Taif's marker: its one ad, the farm.
        assertNull(tap(screen, 21.2703, 40.4158));
        waitFor(() -> screen.findViewById(R.id.lay_progress).getVisibility() == View.GONE);
        View window = tapAd(screen, 7);
        assertEquals("Farm in Al Hada", text(window.findViewById(R.id.title)));
        assertOpensAd(window, 7);
    }

    @Test
    public void anOfferOpensItsDetailsAndImages() throws Exception {
        SalesActivity sales = Robolectric.buildActivity(SalesActivity.class).setup().get();
        waitFor(() -> sales.findViewById(R.id.lay_progress).getVisibility() == View.GONE);
        // The camera ends on the last offer, the bookshop in Abha.
        View window = tap(sales, 18.2200, 42.5100);
        assertEquals("Book Haven", text(window.findViewById(R.id.title)));
        assertEquals("Novels and children's books.", text(window.findViewById(R.id.name)));
        tapWindow(window);

        SalesProductActivity offer = follow(SalesProductActivity.class);
        waitFor(() -> text(offer.findViewById(R.id.desc)).length() > 0);
        assertEquals("Book Haven", text(offer.findViewById(R.id.iv_name)));
        assertEquals("Novels and children's books.", text(offer.findViewById(R.id.desc)));
        assertEquals("15", text(offer.findViewById(R.id.sale_mount)));
        assertEquals("68.0 SAR", text(offer.findViewById(R.id.price_after_sale)));
        ((SliderLayout) offer.findViewById(R.id.slider)).getChildAt(0).performClick();

        ImagesActivity images = follow(ImagesActivity.class);
        SliderLayout slider = images.findViewById(R.id.slider);
        waitFor(() -> slider.getChildCount() == 2);
        assertEquals("Book Haven", text(images.findViewById(R.id.iv_name)));
        ImageView slide = (ImageView) slider.getChildAt(0);
        waitFor(() -> slide.getDrawable() != null);
        // A positive height shows the slide was laid out, not just given a drawable.
        assertTrue(slide.getHeight() > 0);
        slider.getChildAt(0).performClick();
        // Asks the backend directly for offer 8's details in English; its first image must be what
        // the preview receives in "img".
        String first = RetroWeb.getClient().create(ServiceApi.class).get_offers_details("en", "8").execute().body().getData().getImage().get(0);
        PrevImageActivity image = follow(PrevImageActivity.class);
        assertEquals(first, image.getIntent().getStringExtra("img"));
        // hasImage turns true only once the zoomable view has decoded the image it was given.
        waitFor(() -> ((SubsamplingScaleImageView) image.findViewById(R.id.imageView)).hasImage());
    }

    @Test
    public void offerImagesShowTheReloadWhenTheRequestFails() {
        Backend.outage("offer_details", 0);
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, new Intent(app, ImagesActivity.class).putExtra("offer_id", 8)).setup().get();
        // The failure swaps the progress for the reload layout and shows the generic error toast.
        waitFor(() -> images.findViewById(R.id.lay_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, images.findViewById(R.id.lay_progress).getVisibility());
        assertEquals(app.getString(R.string.msg_error), ShadowToast.getTextOfLatestToast());
    }
}
