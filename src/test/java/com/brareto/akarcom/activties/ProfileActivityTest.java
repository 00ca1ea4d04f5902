/*
 * Tests the profile screen and its password and phone editors against the Backend. Before each
 * test Ahmed is signed in by a real login call, and its user data is stored in GlobalPreferences.
 * Edits go through the screens' buttons, and outcomes are checked on both sides: the toast the app
 * shows and the user record the Backend keeps, plus the preferences for avatar and name. Avatar
 * changes answer the activity request that the chooser's gallery or camera button starts, with a
 * crafted result.
 */
package com.brareto.akarcom.activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.Backend;

public class ProfileActivityTest extends ScreenTestBase {

    /**
     * Ahmed's phone in the backend's data, without the 966 prefix the profile shows.
     */
    private static final String PHONE = "501234567";

    /**
     * The preferences signIn filled, read after saves to check what the app stored locally.
     */
    private GlobalPreferences prefs;

    /** Signs Ahmed (id 2) in as the login screen does: the backend's user stored, the status set. */
    static GlobalPreferences signIn() throws IOException {
        // Calls the login endpoint itself with Ahmed's phone, language "en", password and a token,
        // and stores the returned data as the app's user; a failed call throws.
        GlobalPreferences prefs = new GlobalPreferences(RuntimeEnvironment.getApplication());
        prefs.storeUser(RetroWeb.getClient().create(ServiceApi.class)
                .login(PHONE, "en", "ahmed123", "token").execute().body().getData());
        prefs.setStatus(true);
        return prefs;
    }

    @Before
    public void signInFirst() throws IOException {
        prefs = signIn();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    private String toast() {
        // Waits for any toast, then returns the latest; a toast shown earlier satisfies the wait
        // at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The profile in edit mode, as the drawer's "my account" opens it. */
    private ProfileActivity editProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        // setup runs the screen to resumed; the edit click switches it into edit mode.
        click(profile, R.id.edit);
        return profile;
    }

    /** Taps "change" on the avatar and the source in the chooser; answers the request the app then makes, and returns it. */
    private Intent changeAvatar(ProfileActivity profile, int source, Intent result) {
        click(profile, R.id.change);
        ((DialogFragment) profile.getFragmentManager().findFragmentByTag("profile2")).getDialog().findViewById(source).performClick();
        // The request is caught and answered with RESULT_OK and the given data, as the picker
        // would; returning it lets a caller check its type.
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, result);
        return request.intent;
    }


    @Test
    public void editsNameBioAndGalleryAvatar() throws Exception {
        ProfileActivity profile = editProfile();
        assertEquals("Ahmed Saleh", text(profile, R.id.name));
        // The phone is shown with 966 before the stored number.
        assertEquals("966501234567", text(profile, R.id.phone));
        assertEquals(Backend.user(PHONE).created, text(profile, R.id.date));
        assertEquals("Property broker in Riyadh", text(profile, R.id.desc));
        click(profile, R.id.name_edit);
        type(profile, R.id.user_name, "Ahmed S. Saleh");
        click(profile, R.id.desc_edit);
        type(profile, R.id.desc, "Broker in Riyadh and Jeddah");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The photo sits in the app's files dir so that a file Uri to it can be given back.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        changeAvatar(profile, R.id.uploadImg, new Intent().setData(Uri.fromFile(photo)));
        // Taken before saving, to show that the upload replaced the backend's image.
        String oldImg = Backend.user(PHONE).img;
        click(profile, R.id.btn);

        assertEquals("Updated successfully", toast());
        Backend.User user = Backend.user(PHONE);
        assertEquals("Ahmed S. Saleh", user.name);
        assertEquals("Broker in Riyadh and Jeddah", user.bio);
        assertNotEquals(oldImg, user.img);
        // The save also updates the local copy: a stored avatar and the new name.
        assertNotNull(prefs.getProfileImg());
        assertEquals("Ahmed S. Saleh", prefs.getUser().getName());
    }

    @Test
    public void cameraPhotoBecomesTheAvatar() {
        cameraDevice();
        ProfileActivity profile = editProfile();
        String oldImg = Backend.user(PHONE).img;
        // A camera result carries its picture as a Bitmap in the "data" extra.
        changeAvatar(profile, R.id.pickImg, new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
        click(profile, R.id.btn);

        assertEquals("Updated successfully", toast());
        assertNotEquals(oldImg, Backend.user(PHONE).img);
    }

    @Test
    public void galleryOffersImagesAndTheLastSavedAvatarShowsOnReopen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        cameraDevice();
        ProfileActivity profile = editProfile();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "black.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The gallery request asks for any image type.
        assertEquals("image/*", changeAvatar(profile, R.id.uploadImg, new Intent().setData(Uri.fromFile(photo))).getType());
        click(profile, R.id.btn);
        assertEquals("Updated successfully", toast());

        // A solid red picture, so the reopened avatar can be told from the black one saved before.
        Bitmap red = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ProfileActivity again = editProfile();
        changeAvatar(again, R.id.pickImg, new Intent().putExtra("data", red));
        click(again, R.id.btn);
        // Waits for the second save's toast, since toast() would return the first at once.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // A fresh edit screen shows the avatar the app now holds; its centre pixel must be red,
        // with slack for compression.
        int pixel = ((BitmapDrawable) editProfile().mAvatar.getDrawable()).getBitmap().getPixel(40, 40);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
    }

    @Test
    public void changesPassword() {
        click(editProfile(), R.id.pass_edit);
        EditPassActivity edit = follow(EditPassActivity.class);
        type(edit, R.id.old_pass, "ahmed123");
        type(edit, R.id.new_pass, "ahmed456");
        type(edit, R.id.conf_new_pass, "ahmed456");
        click(edit, R.id.btn);

        assertEquals("Your password was changed", toast());
        // After success the password screen starts the profile again.
        follow(ProfileActivity.class);
        assertEquals("ahmed456", Backend.user(PHONE).password);
    }

    @Test
    public void changesPhoneWithTheCodeSent() {
        click(editProfile(), R.id.phone_edit);
        EditPhoneActivity edit = follow(EditPhoneActivity.class);
        // The phone editor starts with the current number.
        assertEquals(PHONE, text(edit, R.id.phone));
        type(edit, R.id.phone, "509876543");
        click(edit, R.id.btn);
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("update") != null);
        // After sending, a bottom sheet tagged "update" asks for the code.
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("update");
        ((EditText) sheet.getDialog().findViewById(R.id.code)).setText(Backend.lastCode("509876543"));
        // The code typed is the one the backend last issued for the new number.
        sheet.getDialog().findViewById(R.id.send).performClick();

        waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("966509876543", text(follow(ProfileActivity.class), R.id.phone));
        // The same user, id 2, now sits under the new number, and the old number has no user.
        assertEquals(2, Backend.user("509876543").id);
        assertNull(Backend.user(PHONE));
    }

    @Test
    public void refusedInputsSendNothing() {
        ProfileActivity profile = editProfile();
        click(profile, R.id.name_edit);
        // A lone space counts as empty.
        type(profile, R.id.user_name, " ");
        click(profile, R.id.btn);
        assertEquals("This field is required", error(profile, R.id.user_name));

        click(profile, R.id.pass_edit);
        EditPassActivity pass = follow(EditPassActivity.class);
        type(pass, R.id.old_pass, "ahmed123");
        type(pass, R.id.new_pass, "ahmed456");
        // The confirmation differs by one character.
        type(pass, R.id.conf_new_pass, "ahmed457");
        click(pass, R.id.btn);
        assertEquals("The passwords do not match", error(pass, R.id.conf_new_pass));

        click(profile, R.id.phone_edit);
        EditPhoneActivity phone = follow(EditPhoneActivity.class);
        // Five digits, under the nine-digit minimum.
        type(phone, R.id.phone, "50987");
        click(phone, R.id.btn);
        assertEquals("Enter a valid phone number of at least 9 digits", error(phone, R.id.phone));

        // No request was started: no progress dialog came up, and the backend kept everything.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Ahmed Saleh", Backend.user(PHONE).name);
        assertEquals("ahmed123", Backend.user(PHONE).password);
        assertNull(Backend.lastCode("50987"));

        // The same password screen is reused: with a matching confirmation the form passes, so the
        // wrong current password is refused by the backend instead.
        type(pass, R.id.old_pass, "wrong-pass");
        type(pass, R.id.conf_new_pass, "ahmed456");
        click(pass, R.id.btn);
        assertEquals("Wrong current password", toast());
        assertEquals("ahmed123", Backend.user(PHONE).password);
    }
}
