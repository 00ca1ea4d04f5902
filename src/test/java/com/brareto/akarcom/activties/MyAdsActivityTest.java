/*
 * Drives My ads and the ad editor against the Backend, signing a user in through GlobalPreferences
 * and reading each list straight from its laid-out RecyclerView rows. Row actions are tested
 * singly and also in pairs sent while a lock is held on the Backend class, so the second request
 * goes out before the first is answered. The editor is reached from a row's edit button and kept
 * in the screen field, which the helpers for slides, dialogs, options and the form all read.
 * Images are added by answering the gallery request with a small JPEG written to a temporary
 * folder.
 */
package com.brareto.akarcom.activties;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.models.user_model.UserData;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * My ads and the edit of an ad, on a tall screen so that every row of a list is laid out. Ahmed
 * has ads 1, 3 and 7, all active (ad 1 has two images and the options Rooms, Bathrooms...); Sara's
 * ad 9 has ended.
 */
@Config(qualifiers = "h1600dp")
public class MyAdsActivityTest extends ScreenTestBase {

    /**
     * A fresh folder per test for the picked JPEG, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The edit screen the helpers act on; openEdit sets it, and a test that recreates the screen
     * replaces it.
     */
    private EditAdvActivity screen;

    /** Signs the user in as the login leaves it, and opens My ads as the drawer does. */
    private MyAdsActivity open(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        GlobalPreferences prefs = new GlobalPreferences(app);
        // A JSON round trip copies the backend's user record into the app's UserData by field
        // name.
        prefs.storeUser(new Gson().fromJson(new Gson().toJson(Backend.user(phone)), UserData.class));
        prefs.setStatus(true);
        return Robolectric.buildActivity(MyAdsActivity.class, new Intent(app, MyAdsActivity.class)).setup().get();
    }

    /**
     * Titles of the attached rows in on-screen order; rows not laid out are missed.
     */
    private List<String> titles(MyAdsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_base);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return titles;
    }

    private View row(MyAdsActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler_base);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title))
                return list.getChildAt(i);
        // The failure lists the titles present, so a missing row shows what was there instead.
        throw new AssertionError("No row " + title + " in " + titles(activity));
    }

    /**
     * select() changes the tab directly, without a click on its view.
     */
    private void selectTab(MyAdsActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
    }

    /** Answers the delete confirmation with its delete or cancel button. */
    private void confirmDelete(MyAdsActivity activity, String title, int button) {
        row(activity, title).findViewById(R.id.delete_btn).performClick();
        // Shows the dialog, and lets ButterKnife take clicks again after the previous one.
        shadowOf(getMainLooper()).idle();
        // The confirmation is a framework DialogFragment found by its tag "sds"; the button id
        // picks delete or cancel.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("sds");
        dialog.getDialog().findViewById(button).performClick();
    }

    /** Opens ad 1 with its edit button in My ads, and waits for its two images. */
    private void openEdit() {
        // Ahmed's phone; his three rows must be listed before one can be found.
        MyAdsActivity list = open("501234567");
        waitFor(() -> titles(list).size() == 3);
        row(list, "Modern apartment in Al Olaya").findViewById(R.id.edit_btn).performClick();
        screen = follow(EditAdvActivity.class);
        // Two slides means both of ad 1's images have loaded, the state every edit test starts
        // from.
        waitFor(() -> slides() == 2);
    }

    private int slides() {
        return ((SliderLayout) screen.findViewById(R.id.slider)).getChildCount();
    }

    private void click(int id) {
        click(screen.findViewById(id));
    }

    private View dialog(String tag) {
        // The decor view of the named dialog's window, so fields inside it can be found by id.
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Picks a JPEG in the gallery through the image-source chooser. */
    private void addImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File jpeg = folder.newFile("room.jpg");
        // ImageIO runs on the test JVM; an 8 × 8 RGB image left black is enough for a valid JPEG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        click(R.id.cam_img);
        click(dialog("add_imgs").findViewById(R.id.uploadImg));
        // The gallery request is caught rather than run; it must be a GET_CONTENT pick, and its
        // result is then given back as if the user chose the file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
    }

    /**
     * Options are EditTexts told apart only by their hints; a child of another type would fail the
     * cast.
     */
    private EditText option(View form, String name) {
        ViewGroup options = form.findViewById(R.id.linear);
        for (int i = 0; i < options.getChildCount(); i++)
            if (((EditText) options.getChildAt(i)).getHint().toString().equals(name))
                return (EditText) options.getChildAt(i);
        throw new AssertionError("No option " + name);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The options grid as "name value" lines. */
    private List<String> options() {
        // Each grid row joins its name from desc and its value from num, as in "Rooms 3".
        RecyclerView grid = screen.findViewById(R.id.inputs);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.desc)).getText() + " "
                    + ((TextView) grid.getChildAt(i).findViewById(R.id.num)).getText());
        return shown;
    }

    private View openForm() {
        // The edit button opens the form as the dialog tagged "edit_adv".
        click(R.id.edit);
        return dialog("edit_adv");
    }

    /** Sets the given fields of the edit form (null leaves one as it is) and saves. */
    private void save(View form, String name, String price, String rooms) {
        if (name != null)
            ((EditText) form.findViewById(R.id.name)).setText(name);
        if (price != null)
            ((EditText) form.findViewById(R.id.price)).setText(price);
        if (rooms != null)
            option(form, "Rooms").setText(rooms);
        click(form.findViewById(R.id.btn));
    }

    @Test
    public void listsTheUsersAdsByTab() {
        MyAdsActivity activity = open("501234567");
        waitFor(() -> titles(activity).size() == 3);
        assertEquals(List.of("Modern apartment in Al Olaya", "Family chalet with pool", "Farm in Al Hada"), titles(activity));
        // In the list the currency string follows the price with no space, unlike on the edit
        // screen.
        assertEquals("45000" + activity.getString(R.string.rs),
                ((TextView) row(activity, "Modern apartment in Al Olaya").findViewById(R.id.coins)).getText().toString());

        // Ahmed has no ended ads: the tab shows the empty state and none of the active rows.
        selectTab(activity, 1);
        // The empty layout shows once the ended ads come back as none.
        waitFor(() -> activity.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), titles(activity));
    }

    @Test
    public void aFailedLoadIsReloadedAndLeavingDuringOneIsQuiet() {
        // my_ads fails from the start, so the first load ends on the offline layout.
        Backend.outage("my_ads", 0);
        // Signs in user id 2, Ahmed in the backend's data.
        login(2);
        ActivityController<MyAdsActivity> open = Robolectric.buildActivity(MyAdsActivity.class).setup();
        MyAdsActivity activity = open.get();
        View offline = activity.findViewById(R.id.lay_no_internet);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        // With the outage lifted, the reload button's request returns all three ads.
        Backend.reset();
        click(activity, R.id.rel_btn);
        waitFor(() -> titles(activity).size() == 3);

        // The ended ads fail to load after the user has left.
        Backend.outage("my_ads_not_active", 0);
        selectTab(activity, 1);
        // The ended-ads request fails after destroy; the wait below proves its failure was still
        // handled, on the detached layout.
        open.pause().stop().destroy();
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteRemovesTheAdAfterConfirmation() {
        MyAdsActivity activity = open("501234567");
        waitFor(() -> titles(activity).size() == 3);

        // Cancel keeps both the row and the backend's ad 3.
        confirmDelete(activity, "Family chalet with pool", R.id.cancel_btn);
        assertEquals(3, titles(activity).size());
        assertNotNull(Backend.ad(3));

        confirmDelete(activity, "Family chalet with pool", R.id.delete_btn);
        // Confirming removes the row and, below, ad 3 in the backend.
        waitFor(() -> titles(activity).size() == 2);
        assertEquals(List.of("Modern apartment in Al Olaya", "Farm in Al Hada"), titles(activity));
        assertNull(Backend.ad(3));
    }

    @Test
    public void twoDeletesBeforeTheFirstAnswerRemoveBothAds() {
        MyAdsActivity activity = open("501234567");
        waitFor(() -> titles(activity).size() == 3);
        // The backend answers once both are confirmed.
        synchronized (Backend.class) {
            confirmDelete(activity, "Modern apartment in Al Olaya", R.id.delete_btn);
            confirmDelete(activity, "Family chalet with pool", R.id.delete_btn);
        }
        // Both deletes reach the backend, then the list settles on the one ad left, with no
        // removed row brought back by the first answer.
        waitFor(() -> Backend.ad(1) == null && Backend.ad(3) == null);
        waitFor(() -> titles(activity).equals(List.of("Farm in Al Hada")));
    }

    @Test
    public void putBackMovesAnEndedAdToTheActiveList() {
        // Sara's phone: two active ads, and ad 9 ended.
        MyAdsActivity activity = open("502345678");
        waitFor(() -> titles(activity).size() == 2);
        selectTab(activity, 1);
        waitFor(() -> titles(activity).equals(List.of("Rest house in Al Ramal")));

        // On the ended tab the edit button puts the ad back, empties that tab and shows the toast.
        row(activity, "Rest house in Al Ramal").findViewById(R.id.edit_btn).performClick();
        waitFor(() -> titles(activity).isEmpty());
        assertEquals("Your ad is active again", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.ad(9).active);

        selectTab(activity, 0);
        waitFor(() -> titles(activity).size() == 3);
        assertTrue(titles(activity).contains("Rest house in Al Ramal"));
    }

    @Test
    public void putBackThenDeleteBeforeTheFirstAnswerTakeBothEndedAds() {
        // Ending ad 5 first gives Sara one active ad and two ended ones.
        Backend.ad(5).active = false;
        MyAdsActivity activity = open("502345678");
        waitFor(() -> titles(activity).size() == 1);
        selectTab(activity, 1);
        waitFor(() -> titles(activity).size() == 2);
        assertEquals(List.of("Villa near Quba", "Rest house in Al Ramal"), titles(activity));
        // The backend answers once both are asked for.
        synchronized (Backend.class) {
            row(activity, "Villa near Quba").findViewById(R.id.edit_btn).performClick();
            confirmDelete(activity, "Rest house in Al Ramal", R.id.delete_btn);
        }
        waitFor(() -> Backend.ad(5).active && Backend.ad(9) == null);
        // Once both answers are in, the ended tab holds neither ad.
        waitFor(() -> titles(activity).isEmpty());
    }

    @Test
    public void editShowsTheNewNamePriceOptionAndImage() throws Exception {
        // A copy of ad 1's image ids before editing, to tell which was removed and which is new.
        List<Integer> before = new ArrayList<>(Backend.ad(1).images);
        openEdit();
        assertEquals("Modern apartment in Al Olaya", text(R.id.iv_name));
        assertTrue(options().contains("Rooms 3"));

        click(R.id.fab);
        // After fab, the slider's current position names the image that remove_adv takes out,
        // looked up in the ids copied before.
        int removed = before.get(((SliderLayout) screen.findViewById(R.id.slider)).getCurrentPosition());
        click(R.id.remove_adv);
        assertEquals(1, slides());
        addImage();
        assertEquals(2, slides());

        // Name, price and Rooms change in one save.
        save(openForm(), "Renovated apartment in Al Olaya", "47000", "4");
        waitFor(() -> text(R.id.iv_name).equals("Renovated apartment in Al Olaya"));
        assertEquals("Your ad was updated", ShadowToast.getTextOfLatestToast());
        // On the edit screen a space separates the price from the currency string.
        assertEquals("47000 " + screen.getString(R.string.rs), text(R.id.price));
        waitFor(() -> options().contains("Rooms 4"));
        assertEquals(2, slides());

        Backend.Ad ad = Backend.ad(1);
        assertEquals("Renovated apartment in Al Olaya", ad.name);
        assertEquals("47000", ad.price);
        assertEquals("4", ad.options.get(1));
        assertEquals("501234567", ad.phone);
        assertEquals(2, ad.images.size());
        // The removed id is gone, and at least one id is new: the uploaded JPEG.
        assertFalse(ad.images.contains(removed));
        assertTrue(ad.images.stream().anyMatch(id -> !before.contains(id)));
    }

    @Test
    public void editRules() {
        openEdit();
        // The ids after loading, to check that a refused save and a price-only save leave them.
        List<Integer> images = new ArrayList<>(Backend.ad(1).images);

        // An empty name is refused on the form and nothing is sent.
        View form = openForm();
        save(form, "", null, null);
        assertEquals(screen.getString(R.string.bad_format), ShadowToast.getTextOfLatestToast());
        assertEquals("Modern apartment in Al Olaya", Backend.ad(1).name);

        // A change of price alone, with no image added, is saved.
        save(form, "Modern apartment in Al Olaya", "44000", null);
        waitFor(() -> text(R.id.price).startsWith("44000"));
        assertEquals("44000", Backend.ad(1).price);
        assertEquals(images, Backend.ad(1).images);

        // Removing every image without adding one shows the backend's refusal and keeps them.
        click(R.id.fab);
        click(R.id.remove_adv);
        // Two removals take out both images, leaving no slide.
        click(R.id.remove_adv);
        assertEquals(0, slides());
        // Every form field is left as it is, so only the images have changed.
        save(openForm(), null, null, null);
        waitFor(() -> "An ad needs at least one image".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's refusal arrives as a toast, and the stored ids are unchanged.
        assertEquals(images, Backend.ad(1).images);
    }

    @Test
    public void saveAnsweredAfterTheScreenTurnedShowsOnTheTurnedScreen() {
        login(2);
        // Opens the editor straight on ad 1, without the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAdvActivity.class).putExtra("adv_id", 1);
        ActivityController<EditAdvActivity> edit = Robolectric.buildActivity(EditAdvActivity.class, intent).setup();
        screen = edit.get();
        waitFor(() -> slides() == 2);
        View form = openForm();
        ((EditText) form.findViewById(R.id.name)).setText("Renovated apartment in Al Olaya");
        // The backend answers once the screen has turned.
        synchronized (Backend.class) {
            form.findViewById(R.id.btn).performClick();
            // recreate destroys and rebuilds the activity as a rotation does; the new instance
            // replaces screen so text() reads it.
            screen = edit.recreate().get();
        }
        // The answer to the save sent from the old instance must update the new one.
        waitFor(() -> text(R.id.iv_name).equals("Renovated apartment in Al Olaya"));
    }
}
