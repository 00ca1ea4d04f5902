/*
 * Drives the app's request screens under Robolectric against the in-process backend and checks
 * what each screen posts there. Each test logs in (or stays a guest), opens a screen, types and
 * clicks through ScreenTestBase's helpers, and follows the started activity to the next screen,
 * usually CongratsActivity. The refused helper submits an empty form and asserts the
 * required-field error shows, the backend recorded nothing and no screen was started. Image tests
 * pick a JPEG through the source dialog and the system picker. Some tests also pause the AsyncTask
 * executor, so the test decides when image saves run and can count them.
 */
package com.brareto.akarcom.activties;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The requests to the company: commission transfer, raise income, market a property, join us, e-contract. */
public class RequestsTest extends ScreenTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts a screen with the intent MainAdapter gives it (add_adv -1: none). */
    private <T extends Activity> T open(Class<T> screen, int addAdv) {
        Intent intent = new Intent(app, screen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // -1 leaves the extra out, so the screen falls back to its missing-extra default. In the
        // tests below, IncreaseBudget's go button opens AqarBudgetActivity with no extra,
        // RecordLocationActivity with 2 and JoinUsActivity with 3.
        if (addAdv != -1)
            intent.putExtra("add_adv", addAdv);
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String text(Activity screen, int id) {
        // Trimmed, so the exact-string checks ignore leading and trailing whitespace in the loaded
        // text.
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    /** Clicks the submit button and checks the field's error is shown and nothing reached the backend. */
    private void refused(Activity screen, int button, int field, String endpoint) {
        click(screen, button);
        // Only the named field's error is checked. Other empty fields may or may not be flagged.
        assertEquals(screen.getString(R.string.msg_required_field), ((EditText) screen.findViewById(field)).getError().toString());
        // Backend.requests lists what the stub stored for that endpoint, so an empty list means
        // the form never posted.
        assertTrue(Backend.requests(endpoint).isEmpty());
        // Nothing was started, so a refused submit stays on the form.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** Waits for the screen to finish after the backend's answer and follows it to CongratsActivity. */
    private CongratsActivity congrats(Activity screen) {
        // The screen finishes itself only after the backend answers asynchronously. Waiting for
        // that means the next screen has been started before follow looks for it.
        waitFor(screen::isFinishing);
        return follow(CongratsActivity.class);
    }

    /** IncreaseBudget's text loaded, then its go button opens the next screen. */
    private <T extends Activity> T go(IncreaseBudget budget, String text, Class<T> next) {
        // The terms text arriving shows the screen's load finished. The go button is only checked
        // after that; the guest test shows it can also be GONE.
        waitFor(() -> text(budget, R.id.terms).equals(text));
        assertEquals(View.VISIBLE, budget.findViewById(R.id.go).getVisibility());
        click(budget, R.id.go);
        return follow(next);
    }

    /** Picks an image for a slot: the slot opens the source chooser, whose gallery entry opens the system picker (the Matisse stand-in). */
    private void pickImage(Activity screen, View slot) throws IOException {
        // With the permission already granted, the gallery entry opens the picker directly instead
        // of asking first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ; // plain starts are listed there too
        slot.performClick();
        // Runs the main looper so the chooser dialog opened by the click exists before
        // getLatestDialog reads it.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadImg).performClick();
        // The queue was drained above, so this entry is the start made by the gallery entry.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(app.getCacheDir(), "photo.jpg");
        // A real 40x30 JPEG is written, so the screen has an image to decode from the returned
        // Uri. The size is the "40x30" the save checks expect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the picker's result to the screen as if the user chose the file, with its Uri
        // as the result data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the work posted by the result handling run before the caller checks the screen.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void commissionByBankTransfer() {
        login(2);
        ComissionActivity comission = open(ComissionActivity.class, -1);
        // The commission text is loaded from the backend, so the test waits for it before pressing
        // continue.
        waitFor(() -> text(comission, R.id.first_option).equals("The commission is 2.5% of the deal's value, paid by bank transfer."));
        click(comission, R.id.continues);
        TransportActivity transport = follow(TransportActivity.class);
        // Account number and IBAN also load asynchronously; once the first is shown, the second is
        // checked directly.
        waitFor(() -> text(transport, R.id.acc_num).equals("123456789"));
        assertEquals("SA4420000001234567891234", text(transport, R.id.ebian_number));

        // An empty form is refused on thirthName before any field is filled.
        refused(transport, R.id.trans_btn, R.id.thirthName, "bank_transfer");
        type(transport, R.id.thirthName, "Ahmed Saleh");
        type(transport, R.id.price, "1125");
        type(transport, R.id.money, "Commission of ad 1");
        type(transport, R.id.phone, "501234567");
        click(transport, R.id.trans_btn);
        CongratsActivity congrats = congrats(transport);
        // The first bank_transfer request recorded. Its fields arrive as the form's strings, so
        // user_id is "2" for the user logged in above.
        Map<String, Object> sent = Backend.requests("bank_transfer").get(0);
        assertEquals("2", sent.get("user_id"));
        assertEquals("Ahmed Saleh", sent.get("name"));
        assertEquals("1125", sent.get("price"));
        assertEquals("Commission of ad 1", sent.get("desc"));

        click(congrats, R.id.back_home);
        // back_home starts MainActivity, read from the application's queue of started activities.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void raiseIncome() throws IOException {
        login(2);
        // Opened with no add_adv, IncreaseBudget's go button leads to the raise-income form.
        AqarBudgetActivity budget = go(open(IncreaseBudget.class, -1),
                "Send us your property's details and we will find investors to increase its income.", AqarBudgetActivity.class);
        // The property-type field gets its adapter once the type list has loaded. Typing "Chalets"
        // before that would give the screen no list to take an id from.
        waitFor(() -> ((AutoCompleteTextView) budget.findViewById(R.id.aqar_type)).getAdapter() != null);

        refused(budget, R.id.add_btn, R.id.name, "provide_income");
        type(budget, R.id.name, "Ahmed Saleh");
        type(budget, R.id.phone, "501234567");
        type(budget, R.id.city, "Riyadh");
        type(budget, R.id.region, "Al Olaya");
        type(budget, R.id.aqar_type, "Chalets");
        // ch_yes and sell come through as landlord_notify "Yes" and type "Sell".
        click(budget, R.id.ch_yes);
        click(budget, R.id.sell);
        type(budget, R.id.bank_name, "Al Rajhi");
        type(budget, R.id.acc_num, "1234567");
        type(budget, R.id.ayban, "SA0380000000608010167519");
        type(budget, R.id.other_details, "Two floors");
        pickImage(budget, budget.findViewById(R.id.cam_img));
        // The picked image shows as one child of the slider once the screen has added it.
        waitFor(() -> ((ViewGroup) budget.findViewById(R.id.slider)).getChildCount() == 1);
        click(budget, R.id.add_btn);
        congrats(budget);
        Map<String, Object> sent = Backend.requests("provide_income").get(0);
        assertEquals("2", sent.get("user_id"));
        // The region field is posted as street, and the typed type name as its id, here 2 for
        // Chalets.
        assertEquals("Al Olaya", sent.get("street"));
        assertEquals("2", sent.get("aqarType_id"));
        assertEquals("Yes", sent.get("landlord_notify"));
        assertEquals("Sell", sent.get("type"));
        assertEquals("SA0380000000608010167519", sent.get("iban_num"));
        // One picked image gives one stored image URL.
        assertEquals(1, ((List<?>) sent.get("images")).size());
    }

    /** The raise-income form, as IncreaseBudget opens it; its image saves wait for the test. */
    private ActivityController<AqarBudgetActivity> budget(PausedExecutorService saves) {
        // AsyncTask work now goes to the paused executor, so image saves wait until the test runs
        // them.
        ShadowPausedAsyncTask.overrideExecutor(saves);
        // Built with no add_adv extra, as IncreaseBudget starts the form.
        return Robolectric.buildActivity(AqarBudgetActivity.class, new Intent(app, AqarBudgetActivity.class)).setup();
    }

    @Test
    public void raiseIncomeAsksForImagesOnlyAndSavesEachOfSeveralPicked() throws Exception {
        login(2);
        PausedExecutorService saves = new PausedExecutorService();
        AqarBudgetActivity budget = budget(saves).get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent gallery = chooseImage(budget, R.id.cam_img, R.id.uploadImg);
        assertEquals("image/*", gallery.getType());
        shadowOf(budget).receiveResult(gallery, Activity.RESULT_OK, twoPicked());
        // Two picked images are expected to give two saves, in pick order, told apart by their
        // sizes 40x30 and 60x20.
        assertEquals(Arrays.asList("40x30", "60x20"), saved(saves));
    }

    @Test
    public void raiseIncomeCameraPhotoOutlivesAnEmptyShotAndARecreatedScreen() throws Exception {
        login(2);
        cameraDevice();
        PausedExecutorService saves = new PausedExecutorService();
        ActivityController<AqarBudgetActivity> screen = budget(saves);
        // A shot the camera wrote no photo for adds nothing.
        shadowOf(screen.get()).receiveResult(chooseImage(screen.get(), R.id.cam_img, R.id.pickImg), Activity.RESULT_OK, null);
        // No save was queued for the empty shot.
        assertFalse(saves.hasQueuedTasks());

        // The screen is recreated while the camera is open; the photo still arrives.
        Intent capture = chooseImage(screen.get(), R.id.cam_img, R.id.pickImg);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Writes a JPEG where the capture intent told the camera to put its photo, as a camera app
        // would.
        try (FileOutputStream out = new FileOutputStream(photoFile(capture))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result reaches a recreated instance. The photo must still be saved once, so the
        // instance has to keep track of where the camera was told to write.
        shadowOf(screen.recreate().get()).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList("40x30"), saved(saves));
    }

    @Test
    public void raiseIncomeImageWhoseFolderCannotBeMade() throws Exception {
        login(2);
        // Storage where the app may make no folder, as when its permission is denied: Pictures leads to /proc.
        Path pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath();
        // The directory is deleted first because createSymbolicLink fails if the path already
        // exists.
        Files.delete(pictures);
        Files.createSymbolicLink(pictures, Paths.get("/proc"));
        PausedExecutorService saves = new PausedExecutorService();
        AqarBudgetActivity budget = budget(saves).get();
        pickImage(budget, budget.findViewById(R.id.cam_img));
        // Runs the queued save, which cannot make its folder.
        saves.runAll();
        // Lets the failure's toast, posted to the main thread, be shown before it is checked.
        shadowOf(getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        // The failed save adds nothing to the slider.
        assertEquals(0, ((ViewGroup) budget.findViewById(R.id.slider)).getChildCount());
    }

    @Test
    public void marketProperty() {
        login(2);
        // add_adv 2 makes IncreaseBudget's go button open the marketing form, after the same ads
        // terms as join-us.
        RecordLocationActivity record = go(open(IncreaseBudget.class, 2),
                "Ads must describe a real property with true photos and price. A commission is due when a deal is made through the app.",
                RecordLocationActivity.class);
        waitFor(() -> ((AutoCompleteTextView) record.findViewById(R.id.aqar_type)).getAdapter() != null);

        // An empty form is refused on the client name field.
        refused(record, R.id.send_btn, R.id.cl_name, "request_photography");
        type(record, R.id.cl_name, "Ahmed Saleh");
        type(record, R.id.phone_name, "501234567");
        type(record, R.id.aqar_type, "Chalets");
        click(record, R.id.send_btn);
        congrats(record);
        Map<String, Object> sent = Backend.requests("request_photography").get(0);
        assertEquals("Ahmed Saleh", sent.get("name"));
        // The typed type name reaches the backend as its id, 2 for Chalets.
        assertEquals("2", sent.get("aqarType_id"));
    }

    @Test
    public void joinUs() {
        login(3);
        JoinUsActivity join = go(open(IncreaseBudget.class, 3),
                "Ads must describe a real property with true photos and price. A commission is due when a deal is made through the app.",
                JoinUsActivity.class);
        // An empty join form is refused on the city field.
        refused(join, R.id.send_btn, R.id.city, "work_us");
        sendJoin(join);
        assertEquals("3", Backend.requests("work_us").get(0).get("user_id"));
    }

    /**
     * Shared by the logged-in and the guest tests; it fills every field, sends and checks the
     * stored request.
     */
    private void sendJoin(JoinUsActivity join) {
        type(join, R.id.name, "Sara");
        type(join, R.id.phone, "502345678");
        type(join, R.id.city, "Jeddah");
        // hay is posted as street and other_details as note.
        type(join, R.id.hay, "Al Rawdah");
        type(join, R.id.other_details, "Sales agent");
        click(join, R.id.send_btn);
        congrats(join);
        Map<String, Object> sent = Backend.requests("work_us").get(0);
        assertEquals("Jeddah", sent.get("city"));
        assertEquals("Al Rawdah", sent.get("street"));
        assertEquals("Sales agent", sent.get("note"));
    }

    @Test
    public void guestJoinsFromTheDrawerButNotThroughIncreaseBudget() {
        // A guest (no login) sees no go button, so IncreaseBudget cannot lead to the join form.
        IncreaseBudget budget = open(IncreaseBudget.class, 3);
        assertEquals(View.GONE, budget.findViewById(R.id.go).getVisibility());
        // The join form started on its own, as from the drawer, with no IncreaseBudget in between.
        sendJoin(Robolectric.buildActivity(JoinUsActivity.class, new Intent(app, JoinUsActivity.class)).setup().get());
        // Without a login the request carries the guest id 1, which the work_us endpoint accepts.
        assertEquals("1", Backend.requests("work_us").get(0).get("user_id"));
    }

    @Test
    public void eContractGalleryOffersImagesAndADeniedCameraIsNotAskedAgain() {
        login(3);
        EcontractActivity contract = Robolectric.buildActivity(EcontractActivity.class, new Intent(app, EcontractActivity.class)).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("image/*", chooseImage(contract, R.id.img_photo, R.id.uploadImg).getType());

        // Without camera permission, the camera entry asks for it instead of opening the camera.
        chooseImage(contract, R.id.img_photo, R.id.pickImg);
        PermissionsRequest asked = shadowOf(contract).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        // One denied result per requested permission, here two.
        contract.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{denied, denied});
        // The same request object is still the last one, so the denial made the screen ask nothing
        // more.
        assertSame(asked, shadowOf(contract).getLastRequestedPermission());
    }

    @Test
    public void eContract() throws IOException {
        login(3);
        // The extras a property's details give the contract screen: the commission percentage as a
        // float, the price with the currency suffix appended, and the ad id and location.
        Intent intent = new Intent(app, EcontractActivity.class).putExtra("prec", 2.5f).putExtra("adv_id", 1)
                .putExtra("price", "45000 " + app.getString(R.string.rs)).putExtra("lat", 24.6906).putExtra("lng", 46.6851);
        EcontractActivity contract = Robolectric.buildActivity(EcontractActivity.class, intent).setup().get();
        // The float 2.5 is shown as "2.5".
        assertEquals("2.5", text(contract, R.id.precent));

        click(contract, R.id.term);
        // The terms screen loads its text from the backend, hence the wait.
        ContractTermsActivity terms = follow(ContractTermsActivity.class);
        waitFor(() -> text(terms, R.id.terms).equals("The electronic contract binds both parties once the owner confirms it."));

        type(contract, R.id.name, "Sara Ali");
        type(contract, R.id.person_id, "1029384756");
        type(contract, R.id.members_num, "3");
        type(contract, R.id.class_of_reside, app.getString(R.string.singles));
        type(contract, R.id.contract_duration, app.getString(R.string.monthely));
        type(contract, R.id.contract_type, app.getString(R.string.residential));
        type(contract, R.id.pay_type, app.getString(R.string.every_month));
        type(contract, R.id.salary, "9000");
        type(contract, R.id.job, "Teacher");
        type(contract, R.id.email, "sara@example.com");
        // Refused: without the terms box, then without the images.
        click(contract, R.id.btn_confirm);
        // With the terms box unchecked, the contract is refused with the terms toast before the
        // images are checked.
        assertEquals(app.getString(R.string.terms_agree), ShadowToast.getTextOfLatestToast());
        click(contract, R.id.checkbox);
        click(contract, R.id.btn_confirm);
        // With the box checked but no images attached, the next refusal asks for the ID, and
        // nothing is posted.
        assertEquals(app.getString(R.string.attach_id), ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests("book_elect").isEmpty());

        pickImage(contract, contract.findViewById(R.id.img_photo));
        // Picking the ID photo makes its preview visible.
        assertEquals(View.VISIBLE, contract.findViewById(R.id.img).getVisibility());
        pickImage(contract, contract.findViewById(R.id.trans_pic));
        pickImage(contract, contract.findViewById(R.id.sal));
        // The salary image shows in its own layout once picked.
        assertEquals(View.VISIBLE, contract.findViewById(R.id.sal_layout).getVisibility());
        click(contract, R.id.btn_confirm);
        // CongratsActivity is told it follows a contract through the contract extra.
        assertEquals(1, congrats(contract).getIntent().getIntExtra("contract", 0));
        Map<String, Object> sent = Backend.requests("book_elect").get(0);
        assertEquals("3", sent.get("user_id"));
        assertEquals("1", sent.get("ads_id"));
        // The currency suffix is stripped from the price extra, leaving "45000". The float
        // percentage is sent as "2.5".
        assertEquals("45000", sent.get("price"));
        assertEquals("2.5", sent.get("percentage"));
        assertEquals(app.getString(R.string.singles), sent.get("aqar_class"));
        // Each of the three attached images must reach the stored request.
        for (String image : new String[]{"card_img", "bill_img", "salary_img"})
            assertNotNull(sent.get(image));
    }
}
