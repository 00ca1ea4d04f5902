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
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.adapters.MainAdapter;
import com.brareto.akarcom.models.MainModel;
import com.brareto.akarcom.models.user_model.UserData;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.Backend;

public class AddAdvFlowTest extends ScreenTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this service is where the tests turn GPS on and off and deliver fixes that the
     * screens then read.
     */
    private final LocationManager location = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);

    /**
     * Signs in as seed user 2 with a name and stores the app language as en; the texts typed and
     * asserted below are English.
     */
    private void login() {
        GlobalPreferences prefs = new GlobalPreferences(app);
        prefs.storeUser(new Gson().fromJson("{\"id\":2,\"name\":\"Ahmed Saleh\"}", UserData.class));
        prefs.setStatus(true);
        prefs.storeAppLang("en");
    }

    private void gpsFix(double lat, double lng) {
        // Turns GPS on, then delivers one fix at the given coordinates, stamped with both the
        // current wall-clock time and the elapsed-realtime clock.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(location).simulateLocation(fix);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The field's error as text ("null" when it has none). */
    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into the text "null", so a field without an error
        // compares unequal to any message instead of failing on null.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    /** A tap on the map, dx and dy pixels from its centre. */
    private void tapMap(MapsActivity maps, float dx, float dy) {
        View map = maps.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The fragment's view has no size until layout runs, so the test waits for a width before
        // working out the centre.
        waitFor(() -> map.getWidth() > 0);
        // For example, on a 720x1000 view with dx 200 and dy -150, the tap lands at (560, 350),
        // right of and above the centre.
        float x = map.getWidth() / 2f + dx, y = map.getHeight() / 2f + dy;
        // A down and an up at the same point, with no move in between, make a tap rather than a
        // drag.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * What the device gives AddAdvActivity's images: storage permissions, a camera app, a Pictures folder
     * inside external storage (FileProvider's external-path), and Android's MediaStore keeping each image
     * the app inserts (ids 1, 2...: Robolectric has no MediaStore provider) so that it reads back.
     */
    private void imageDevice() throws Exception {
        // Grants both storage permissions, then adds the shared camera set-up from ScreenTestBase.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cameraDevice();
        // Only ids 1 to 4 get streams. Each read of an id makes a new stream over all the bytes
        // written to it so far, so an inserted image reads back whole as often as it is opened.
        for (int id = 1; id <= 4; id++) {
            Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            ByteArrayOutputStream kept = new ByteArrayOutputStream();
            shadowOf(app.getContentResolver()).registerOutputStream(image, kept);
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(kept.toByteArray()));
        }
    }

    /** A real small JPEG file. */
    private File jpeg(Color color) throws Exception {
        // A 40x30 image filled with one colour, so the images in a test differ only by colour.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        // A temporary file in the app's cache directory, so each call gets a new name and never
        // overwrites an earlier image.
        File file = File.createTempFile("img", ".jpg", app.getCacheDir());
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private void galleryImage(AddAdvActivity add, Color color) throws Exception {
        // Picks the gallery source in the chooser, then answers with the JPEG as a file Uri in the
        // result's data.
        Intent gallery = chooseImage(add, R.id.cam_img, R.id.uploadImg);
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(color))));
    }

    /** Fills the form of type 7 (Apartments for rent), once its six option fields are there. */
    private void fill(AddAdvActivity add) {
        ViewGroup options = add.findViewById(R.id.linear);
        // The option fields arrive after a request, so the test waits until type 7's six fields
        // are present.
        waitFor(() -> options.getChildCount() == 6);
        // The first hint shows that the fields are type 7's.
        assertEquals("Rooms", ((EditText) options.getChildAt(0)).getHint().toString());
        for (int i = 0; i < 6; i++)
            ((EditText) options.getChildAt(i)).setText("v" + i);
        type(add, R.id.name, "Family flat near the park");
        type(add, R.id.size, "140");
        type(add, R.id.price, "45000");
        type(add, R.id.desc, "Three rooms, second floor");
        type(add, R.id.etPhone, "501234567");
    }

    private Backend.Ad submitted(AddAdvActivity add) {
        click(add, R.id.btn);
        // The submit reply comes back off the main thread. peekNextStartedActivity waits for the
        // next screen without taking it from the queue, so follow can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(MyAdsActivity.class);
        assertEquals("Your ad was added", ShadowToast.getTextOfLatestToast());
        return Backend.ads().get(Backend.ads().size() - 1);
    }

    @Test
    public void addsAnAdWithOptionsAndTwoImagesFromAddYourAdv() throws Exception {
        login();
        imageDevice();
        // The GPS position the map opens on.
        gpsFix(24.7136, 46.6753);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-item MainAdapter holding the add-your-ad entry, bound by hand, so the card's own
        // click path starts the flow.
        RecyclerView.Adapter adapter = new MainAdapter(main, Collections.singletonList(new MainModel(main.getString(R.string.add_your_adv), R.mipmap.logo)));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new RecyclerView(main), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.card).performClick();

        IncreaseBudget terms = follow(IncreaseBudget.class);
        // The terms text is filled in after a reply, and go is tapped only once it is there.
        waitFor(() -> !text(terms, R.id.terms).isEmpty());
        click(terms, R.id.go);

        CategoryActivity category = follow(CategoryActivity.class);
        // Both suggestion lists must have loaded before the typed names can be matched against
        // them.
        waitFor(() -> ((AutoCompleteTextView) category.findViewById(R.id.atv_area)).getAdapter() != null
                && ((AutoCompleteTextView) category.findViewById(R.id.atv_choose)).getAdapter() != null);
        // These names become type 7 and area 1, as the stored ad shows.
        type(category, R.id.atv_choose, "Apartments for rent");
        type(category, R.id.atv_area, "Riyadh");
        click(category, R.id.go);

        ComissionActivity commission = follow(ComissionActivity.class);
        // The commission text is filled in after a reply.
        waitFor(() -> !text(commission, R.id.first_option).isEmpty());
        click(commission, R.id.continues);

        // The map opens at the user's position; a tap up and right of it moves the pin.
        MapsActivity maps = follow(MapsActivity.class);
        // The address is filled once the position from the GPS fix has been resolved.
        waitFor(() -> !text(maps, R.id.address).isEmpty());
        tapMap(maps, 200, -150);
        waitFor(() -> !text(maps, R.id.address).isEmpty());
        assertEquals("Riyadh, Saudi Arabia", text(maps, R.id.address));
        click(maps, R.id.confirm);

        AddAdvActivity add = follow(AddAdvActivity.class);
        // The address confirmed on the map is carried into the form.
        assertEquals("Riyadh, Saudi Arabia", text(add, R.id.address));
        fill(add);
        // pickImg is the camera source in the chooser.
        Intent capture = chooseImage(add, R.id.cam_img, R.id.pickImg);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its photo to the file behind EXTRA_OUTPUT.
        Files.copy(jpeg(Color.RED).toPath(), photoFile(capture).toPath());
        // The result carries null data because the photo was written to the EXTRA_OUTPUT file,
        // which is where the form reads it from.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        galleryImage(add, Color.BLUE);

        Backend.Ad ad = submitted(add);
        assertEquals("Family flat near the park", ad.name);
        assertEquals(2, ad.owner);
        // Type 7 and area 1 come from the names picked in CategoryActivity.
        assertEquals(7, ad.type);
        assertEquals(1, ad.area);
        assertEquals("Riyadh, Saudi Arabia", ad.address);
        // The tap up and right moved the point north and east of the fix, by less than 24.75 -
        // 24.7136 = 0.0364 degrees of latitude and 46.7 - 46.6753 = 0.0247 degrees of longitude.
        assertTrue(ad.lat > 24.7136 && ad.lng > 46.6753 && ad.lat < 24.75 && ad.lng < 46.7);
        assertEquals("v0", ad.options.get(1));
        assertEquals("v5", ad.options.get(6));
        // One photo from the camera and one image from the gallery.
        assertEquals(2, ad.images.size());
    }

    @Test
    public void termsCategoryAndCommissionRefuseWhatIsMissing() {
        // Not signed in, so the terms screen hides go and a guest cannot continue.
        IncreaseBudget guest = Robolectric.buildActivity(IncreaseBudget.class, new Intent(app, IncreaseBudget.class).putExtra("add_adv", 1)).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.go).getVisibility());

        login();
        // Opened directly, with no extras.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class)).setup().get();
        waitFor(() -> ((AutoCompleteTextView) category.findViewById(R.id.atv_area)).getAdapter() != null
                && ((AutoCompleteTextView) category.findViewById(R.id.atv_choose)).getAdapter() != null);
        type(category, R.id.atv_choose, "Apartments for rent");
        click(category, R.id.go);
        // An empty area is refused on the field, and no screen starts.
        assertEquals(category.getString(R.string.msg_required_field), error(category, R.id.atv_area));
        assertNull(shadowOf(app).getNextStartedActivity());
        type(category, R.id.atv_area, "Jeddah");
        click(category, R.id.go);
        // Jeddah is accepted, and the commission screen receives the picks, which the map intent
        // checked below shows as area 2.
        ComissionActivity commission = follow(ComissionActivity.class);
        // A name not in the list is refused, also after an earlier pick.
        type(category, R.id.atv_area, "Atlantis");
        click(category, R.id.go);
        assertEquals(category.getString(R.string.msg_choose_from_list), error(category, R.id.atv_area));
        assertNull(shadowOf(app).getNextStartedActivity());

        // GPS off: a dialog offers the location settings, and no map opens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(commission, R.id.continues);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(commission.getString(R.string.open_gps), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the system location settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted before the started intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // GPS on without the permission: it is asked for, and the map opens once it is granted.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(commission, R.id.continues);
        // Robolectric records a permission request as a started activity, and nothing else starts
        // until the result comes back.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        String[] asked = shadowOf(commission).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Request code 11 with one grant for each permission asked, passed in as the system would
        // after the user allows them.
        commission.onRequestPermissionsResult(11, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // act_from 2, type 7 and Jeddah's area 2 are passed on to the map.
        assertEquals(2, map.getIntExtra("act_from", -1));
        assertEquals(7, map.getIntExtra("cat_id", -1));
        assertEquals(2, map.getIntExtra("area_id", -1));
    }

    @Test
    public void addAdvRefusesAMissingImageOrAnEmptyField() throws Exception {
        login();
        imageDevice();
        // The extras the map passes to the form, with lat and lng as strings.
        Intent fromMap = new Intent(app, AddAdvActivity.class).putExtra("cat_id", 7).putExtra("area_id", 1)
                .putExtra("address", "Riyadh, Saudi Arabia").putExtra("lat", "24.7136").putExtra("lng", "46.6753");
        AddAdvActivity add = Robolectric.buildActivity(AddAdvActivity.class, fromMap).setup().get();
        fill(add);
        // Submitting with no image shows a toast and sends nothing.
        click(add, R.id.btn);
        assertEquals(add.getString(R.string.add_imgs), ShadowToast.getTextOfLatestToast());

        // An image added and removed again leaves none.
        galleryImage(add, Color.BLUE);
        waitFor(() -> ((ViewGroup) add.findViewById(R.id.slider)).getChildCount() == 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.remove_adv).getVisibility());
        click(add, R.id.remove_adv);
        // Cleared so that the next check reads a toast from this click, not the one shown earlier.
        ShadowToast.reset();
        click(add, R.id.btn);
        assertEquals(add.getString(R.string.add_imgs), ShadowToast.getTextOfLatestToast());

        galleryImage(add, Color.GREEN);
        // A name of a single space counts as empty.
        type(add, R.id.name, " ");
        click(add, R.id.btn);
        assertEquals(add.getString(R.string.msg_required_field), error(add, R.id.name));
        type(add, R.id.name, "Flat");
        // The video field must hold a link, while an empty field passes, as the final submit
        // shows.
        type(add, R.id.video, "not a link");
        click(add, R.id.btn);
        assertEquals(add.getString(R.string.msg_invalid_url), error(add, R.id.video));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Nothing refused was sent: the one ad added has just the one image kept.
        int before = Backend.ads().size();
        type(add, R.id.video, "");
        Backend.Ad ad = submitted(add);
        assertEquals(before + 1, Backend.ads().size());
        assertEquals("Flat", ad.name);
        // Only the green image remains, because the blue one was removed before submitting.
        assertEquals(1, ad.images.size());
    }

    @Test
    public void mapsReturnsThePickedPlaceToItsCaller() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // EditDialog starts the map for a result, with no extras.
        Intent fromEdit = new Intent(app, MapsActivity.class);
        // No fix has been given in this test, so the map has no place to confirm.
        MapsActivity unknown = Robolectric.buildActivity(MapsActivity.class, fromEdit).setup().get();
        shadowOf(getMainLooper()).idle();
        click(unknown, R.id.confirm);
        assertEquals(unknown.getString(R.string.msg_pick_location), ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());

        // With a fix in Jeddah, a new map screen gets an address, and confirm returns it to the
        // caller.
        gpsFix(21.5433, 39.1728);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, fromEdit).setup().get();
        waitFor(() -> !text(maps, R.id.address).isEmpty());
        click(maps, R.id.confirm);
        assertTrue(maps.isFinishing());
        // The screen finishes with result code 5, carrying lat, lng and address as string extras;
        // the coordinates are the fix's own.
        assertEquals(5, shadowOf(maps).getResultCode());
        Intent result = shadowOf(maps).getResultIntent();
        assertEquals("21.5433", result.getStringExtra("lat"));
        assertEquals("39.1728", result.getStringExtra("lng"));
        assertEquals("Jeddah, Saudi Arabia", result.getStringExtra("address"));
    }

    /**
     * Opens the form as the map would and returns the controller, so that a test can recreate the
     * screen.
     */
    private ActivityController<AddAdvActivity> addAdv() {
        return Robolectric.buildActivity(AddAdvActivity.class, new Intent(app, AddAdvActivity.class).putExtra("cat_id", 7)
                .putExtra("area_id", 1).putExtra("address", "Riyadh").putExtra("lat", "24.7136").putExtra("lng", "46.6753")).setup();
    }

    @Test
    public void galleryAsksForImagesOnlyAndSavesEachOfSeveralPicked() throws Exception {
        login();
        imageDevice();
        // Holds the AsyncTask work of saving images until saved() runs each queued task.
        PausedExecutorService saves = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(saves);
        AddAdvActivity add = addAdv().get();
        Intent gallery = chooseImage(add, R.id.cam_img, R.id.uploadImg);
        // The gallery intent asks for images only.
        assertEquals("image/*", gallery.getType());
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, twoPicked());
        // Each of the two picked images is saved at its own size.
        assertEquals(Arrays.asList("40x30", "60x20"), saved(saves));
    }

    @Test
    public void cameraIsNotAskedForAgainWhenDeniedAndItsPhotoOutlivesARecreatedScreen() throws Exception {
        login();
        // imageDevice has not run yet, so the camera permission is missing.
        ActivityController<AddAdvActivity> screen = addAdv();
        // With the permission missing, picking the camera starts a permission request instead of
        // the camera.
        Intent ask = chooseImage(screen.get(), R.id.cam_img, R.id.pickImg);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // All three requested permissions are answered as denied, as the system would answer them.
        shadowOf(screen.get()).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // After the denial, neither the camera nor a second request starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Granted: a shot the camera wrote no photo for adds nothing.
        imageDevice();
        // The camera reports success, but no photo file was written.
        shadowOf(screen.get()).receiveResult(chooseImage(screen.get(), R.id.cam_img, R.id.pickImg), Activity.RESULT_OK, null);
        // remove_adv stays hidden because no image was added.
        assertEquals(View.GONE, screen.get().findViewById(R.id.remove_adv).getVisibility());

        // The screen is recreated while the camera is open; the photo still arrives.
        Intent capture = chooseImage(screen.get(), R.id.cam_img, R.id.pickImg);
        // The photo is written before the screen is recreated, as a camera would write it while
        // the app is in the background.
        Files.copy(jpeg(Color.RED).toPath(), photoFile(capture).toPath());
        // recreate gives a new activity instance, and the camera result is delivered to that
        // instance rather than the old one.
        AddAdvActivity add = screen.recreate().get();
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        // The new instance still knows where the photo was written and adds it to the slider.
        waitFor(() -> ((ViewGroup) add.findViewById(R.id.slider)).getChildCount() == 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.remove_adv).getVisibility());
    }
}
