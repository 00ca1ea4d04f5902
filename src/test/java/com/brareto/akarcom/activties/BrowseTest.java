/*
 * Robolectric tests cover browsing ads: today's list, the details screen, search, favourites,
 * comments, ratings, bookings, what guests are refused, the image viewers and the hand-offs from
 * details to other screens. `details` opens `PrevAdvActivity` with a card's extras and waits for
 * the reply, and `rows` waits until a list has an adapter and laid-out children. `dialog` and
 * `next` run the main looper before reading the newest dialog or started intent. `login(n)` from
 * the base class signs a user in, and tests without it act as a guest. The in-process Backend's
 * ads, favourites, comments and ratings are changed and read back directly, and `outage` makes a
 * named endpoint answer with an error status.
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
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class BrowseTest extends ScreenTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens an ad's details with the extras the list cards send, and waits for them. */
    private PrevAdvActivity details(int id) {
        // The coordinates come from the backend ad itself, so the extras agree with what the
        // details reply holds for that ad.
        Backend.Ad a = Backend.ad(id);
        Intent card = new Intent(app, PrevAdvActivity.class).putExtra("adv_id", id).putExtra("act_from", 1)
                .putExtra("lat", a.lat).putExtra("lng", a.lng).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrevAdvActivity ad = Robolectric.buildActivity(PrevAdvActivity.class, card).setup().get();
        // A non-empty price marks the details reply as applied; callers read the other fields only
        // after this wait.
        waitFor(() -> ad.mPrice.getText().length() > 0);
        return ad;
    }

    /** The list, once its rows are laid out. */
    private RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Both conditions are needed: the adapter is set only once the reply arrives, and children
        // exist only after layout.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int shown(View parent, int id) {
        // Returns one of the `View.VISIBLE`, `INVISIBLE` or `GONE` constants, which the tests
        // compare directly.
        return parent.findViewById(id).getVisibility();
    }

    /** The latest dialog, once the main looper has run. */
    private static Dialog dialog() {
        // Idling first runs any posted work, such as a pending `show()`, so the dialog read here
        // is the one just opened.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private Intent next() {
        shadowOf(getMainLooper()).idle();
        // The returned intent is removed from the queue, so a second call with nothing new started
        // returns null, which the guest test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void todaysAdOpensItsDetails() {
        TodayAdsActivity today = Robolectric.buildActivity(TodayAdsActivity.class).setup().get();
        RecyclerView list = rows(today, R.id.recycler_base);
        // This test has no login: the four-ad list shows the first card with its filled heart gone
        // and a zero-width favourite area, whereas after `login(2)` the outline heart shows.
        assertEquals(4, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("Modern apartment in Al Olaya", text(card, R.id.title));
        assertEquals(View.GONE, shown(card, R.id.heart_img));
        assertEquals(0, card.findViewById(R.id.lin_fav).getWidth());
        click(card.findViewById(R.id.card));

        PrevAdvActivity ad = follow(PrevAdvActivity.class);
        waitFor(() -> ad.mPrice.getText().length() > 0);
        // Every field comes from backend ad 1; the date is compared with the backend's own value
        // instead of a literal.
        assertEquals("45000 SAR", ad.mPrice.getText().toString());
        assertEquals("1", ad.mAdvs_num.getText().toString());
        assertEquals("140", ad.mSize.getText().toString());
        assertEquals("13", ad.mViews.getText().toString());
        assertEquals(Backend.ad(1).date, ad.mDate.getText().toString());
        assertEquals("Three bedrooms near King Fahd Road.", ad.mDesc.getText().toString());
        assertEquals(4.5f, ad.mRate.getRating(), 0);
        assertEquals(View.VISIBLE, ad.mLinPhone.getVisibility());
        // The comment box stays hidden for a guest, unlike in `postedCommentIsListed` after login.
        assertEquals(View.GONE, ad.mCommentLay.getVisibility());
        assertEquals(View.GONE, shown(ad.mLin, R.id.video_yot));
        RecyclerView options = rows(ad, R.id.inputs);
        // Six option rows are laid out, and the first pairs the value 3 with the "Rooms" label.
        assertEquals(6, options.getChildCount());
        assertEquals("3", text(options.getChildAt(0), R.id.num));
        assertEquals("Rooms", text(options.getChildAt(0), R.id.desc));
        RecyclerView comments = rows(ad, R.id.rec_comments);
        assertEquals("Sara Ali", text(comments.getChildAt(0), R.id.user_name));
        assertEquals("Great location, is parking included?", text(comments.getChildAt(0), R.id.msg));
        assertEquals(2, ad.mSlider.getChildCount());
        ImageView slide = (ImageView) ad.mSlider.getChildAt(0);
        // Waiting for a drawable confirms that the first slide's image actually loaded, not just
        // that two slide views exist.
        waitFor(() -> slide.getDrawable() != null);
        // A one-element array carries the camera target out of the `getMapAsync` callback, since
        // the lambda cannot assign a local variable.
        LatLng[] camera = new LatLng[1];
        ad.map.getMapAsync(map -> camera[0] = map.getCameraPosition().target);
        waitFor(() -> camera[0] != null);
        // The 1e-9 tolerance requires the camera to sit exactly on the ad's coordinates.
        assertEquals(24.6906, camera[0].latitude, 1e-9);
        assertEquals(46.6851, camera[0].longitude, 1e-9);
    }

    @Test
    public void videoGoesToItsPlayer() {
        // A watch link with extra query parameters still shows the `video_yot` button and hides
        // the inline video view; a plain mp4 URL in the next case gives the reverse.
        Backend.ad(2).video_url = "https://www.youtube.com/watch?v=dQw4w9WgXcQ&list=x";
        PrevAdvActivity youtube = details(2);
        assertEquals(View.VISIBLE, shown(youtube.mLin, R.id.video_yot));
        assertEquals(View.GONE, youtube.mVideo.getVisibility());

        Backend.ad(3).video_url = "http://127.0.0.1/clip.mp4";
        PrevAdvActivity file = details(3);
        assertEquals(View.GONE, shown(file.mLin, R.id.video_yot));
        assertEquals(View.VISIBLE, file.mVideo.getVisibility());
    }

    @Test
    public void searchFiltersAndSorts() {
        login(2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The type field's suggestions load asynchronously, so the criteria are filled in only
        // once its adapter exists.
        waitFor(() -> search.mType.getAdapter() != null);
        search.mType.setText("apartments for rent");
        search.mLoc.setText("Riyadh");
        search.mPrice.setText("50000");
        search.mArea.setText("150");
        click(search.findViewById(R.id.img_drop));
        click(search.mPrice_lowest_radio);
        click(search.findViewById(R.id.search_btn));
        // The result screen is started asynchronously; `peek` waits without consuming the intent,
        // and `follow` then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        RecyclerView list = rows(follow(ResultSearchActivity.class), R.id.recycler_base);
        // Apartments for rent in Riyadh at price 50000 and area 150 leave two ads, sorted lowest
        // price first, so the studio comes before the 45000 SAR apartment.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Studio apartment in Al Malqa", text(list.getChildAt(0), R.id.title));
        assertEquals("Modern apartment in Al Olaya", text(list.getChildAt(1), R.id.title));

        // Adding the keyword "studio" to the same criteria narrows the results to one ad.
        search.mKey.setText("studio");
        click(search.findViewById(R.id.search_btn));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        list = rows(follow(ResultSearchActivity.class), R.id.recycler_base);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Studio apartment in Al Malqa", text(list.getChildAt(0), R.id.title));

        // A price of 100 matches nothing, and the result screen reports that only with the
        // `no_data` toast.
        search.mPrice.setText("100");
        click(search.findViewById(R.id.search_btn));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(ResultSearchActivity.class);
        assertEquals(app.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteShowsInFavouritesAndTogglesOff() {
        login(2);
        TodayAdsActivity today = Robolectric.buildActivity(TodayAdsActivity.class).setup().get();
        View card = rows(today, R.id.recycler_base).getChildAt(0);
        assertEquals(View.VISIBLE, shown(card, R.id.heart_img2));
        click(card.findViewById(R.id.lin_fav));
        // The filled heart shows at once on click, before the backend confirms; the wait then
        // checks that user 2 was added to ad 1's favourites.
        assertEquals(View.VISIBLE, shown(card, R.id.heart_img));
        waitFor(() -> Backend.ad(1).favs.contains(2));

        FavsActivity favs = Robolectric.buildActivity(FavsActivity.class).setup().get();
        RecyclerView list = rows(favs, R.id.recycler_base);
        // Two favourites: the ad just added plus one user 2 already had in the backend data.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Modern apartment in Al Olaya", text(list.getChildAt(0), R.id.title));
        click(list.getChildAt(0).findViewById(R.id.card));

        PrevAdvActivity ad = follow(PrevAdvActivity.class);
        waitFor(() -> ad.mPrice.getText().length() > 0);
        click(ad.mFav);
        waitFor(() -> !Backend.ad(1).favs.contains(2));
        // Toggling off from the details screen removes the favourite and sets the heart back to
        // its green resource.
        assertEquals(R.mipmap.favorite_heart_button_green_one, shadowOf(ad.mFav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouriteIsSentWhenTheDetailsFailed() {
        login(2);
        // Details for this ad fail with 500, yet once the progress layout hides, the heart click
        // still sends the favourite.
        Backend.outage("ads_details2", 500);
        PrevAdvActivity ad = Robolectric.buildActivity(PrevAdvActivity.class, new Intent(app, PrevAdvActivity.class).putExtra("adv_id", 1)).setup().get();
        waitFor(() -> ad.mLay_Prog.getVisibility() == View.GONE);
        click(ad.mFav);
        waitFor(() -> Backend.ad(1).favs.contains(2));
    }

    @Test
    public void emptyFavouritesSaySoAndBackGoesToMyAccount() {
        // User 4 has no favourites, so the empty layout and the `empty` toast appear; the back
        // image opens `MyAccountActivity` and finishes this screen.
        login(4);
        FavsActivity favs = Robolectric.buildActivity(FavsActivity.class).setup().get();
        waitFor(() -> favs.mLay_Empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        click(favs.findViewById(R.id.iv_img));
        assertEquals(MyAccountActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(favs.isFinishing());
    }

    @Test
    public void postedCommentIsListed() {
        login(2);
        PrevAdvActivity ad = details(1);
        assertEquals(View.VISIBLE, ad.mCommentLay.getVisibility());
        View send = ad.findViewById(R.id.post_comment);
        click(send);
        // An empty comment gets a field error; the typed comment then becomes the second list item
        // under the signed-in user's name and the backend's second comment.
        assertNotNull(ad.mComment.getError());

        ad.mComment.setText("Can I visit on Friday?");
        click(send);
        waitFor(() -> ad.mRec_comments.getAdapter().getItemCount() == 2);
        RecyclerView comments = rows(ad, R.id.rec_comments);
        assertEquals("Can I visit on Friday?", text(comments.getChildAt(1), R.id.msg));
        assertEquals("Ahmed Saleh", text(comments.getChildAt(1), R.id.user_name));
        assertEquals(2, Backend.ad(1).comments.size());
        assertEquals("Can I visit on Friday?", Backend.ad(1).comments.get(1).comment);
    }

    @Test
    public void ratingReachesTheBackend() {
        login(2);
        PrevAdvActivity ad = details(2);
        click(ad.findViewById(R.id.rate_lay));
        Dialog rate = dialog();
        ((RatingBar) rate.findViewById(R.id.rate)).setRating(3);
        click(rate.findViewById(R.id.rate_btn));
        waitFor(() -> !rate.isShowing());
        assertEquals(3f, Backend.ad(2).ratings.get(2), 0);
        assertEquals(3f, ad.mRate.getRating(), 0);
    }

    @Test
    public void ratingThatFailsAfterTheDialogIsClosedIsStillToldOf() {
        login(2);
        PrevAdvActivity ad = details(2);
        click(ad.findViewById(R.id.rate_lay));
        Dialog rate = dialog();
        Backend.outage("rate", 500);
        // The backend answers once the dialog is gone.
        synchronized (Backend.class) {
            rate.findViewById(R.id.rate_btn).performClick();
            rate.cancel();
            shadowOf(getMainLooper()).idle();
        }
        // The 500's message still appears as a toast after the dialog is gone, and the details
        // screen stays open.
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ad.isFinishing());
    }

    @Test
    public void bookingReachesTheBackend() {
        login(2);
        PrevAdvActivity ad = details(2);
        click(ad.findViewById(R.id.reserve));
        Dialog book = dialog();
        EditText name = book.findViewById(R.id.name), phone = book.findViewById(R.id.phone);
        EditText reason = book.findViewById(R.id.reserve_cause);
        name.setText("Ahmed Saleh");
        phone.setText("5012");
        // The reason field is an `AutoCompleteTextView`; its first suggestion is the "Viewing the
        // property" reason later asserted in the request.
        reason.setText((String) ((AutoCompleteTextView) reason).getAdapter().getItem(0));
        click(book.findViewById(R.id.confirm_btn));
        // A four-digit phone gets a field error and no `book` request; the nine-digit number is
        // then accepted.
        assertNotNull(phone.getError());
        assertTrue(Backend.requests("book").isEmpty());

        phone.setText("501234567");
        click(book.findViewById(R.id.confirm_btn));
        waitFor(() -> !book.isShowing());
        List<Map<String, Object>> booked = Backend.requests("book");
        assertEquals(1, booked.size());
        // The ad id goes as the string "2" together with the chosen reason, and the owner-notified
        // toast follows.
        assertEquals("2", booked.get(0).get("ads_id"));
        assertEquals("Viewing the property", booked.get(0).get("reason"));
        assertEquals("Your booking was sent to the owner", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestGetsTheLoginSnackbar() {
        PrevAdvActivity ad = details(1);
        View screen = ad.getWindow().getDecorView();
        // Each of the five guest actions must show the `sorry_login` snackbar and start no screen.
        for (int id : new int[]{R.id.fav_adv, R.id.chat, R.id.rate_lay, R.id.reserve, R.id.signature}) {
            // Each bar times out first, so that no bar waits for another to leave.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The null check confirms that the previous snackbar has really left before the next
            // click.
            assertNull(screen.findViewById(R.id.snackbar_text));
            click(ad.findViewById(id));
            waitFor(() -> screen.findViewById(R.id.snackbar_text) != null);
            assertEquals(app.getString(R.string.sorry_login), text(screen, R.id.snackbar_text));
            assertNull(next());
        }
        // The last snackbar's action opens `LoginActivity`; ad 1 keeps its single existing
        // favourite and no booking was sent.
        click(screen.findViewById(R.id.snackbar_action));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(1, Backend.ad(1).favs.size());
        assertTrue(Backend.requests("book").isEmpty());
    }

    @Test
    public void slideOpensTheImagesAndAnImageFullSize() {
        PrevAdvActivity ad = details(1);
        click(ad.mSlider.getChildAt(0));
        ImagesActivity images = follow(ImagesActivity.class);
        // Clicking a details slide opens `ImagesActivity` with both images and the ad's title.
        waitFor(() -> images.mSlider.getChildCount() == 2);
        assertEquals("Modern apartment in Al Olaya", images.mTitle.getText().toString());
        // The slide has room on the screen and its image arrives there.
        ImageView slide = (ImageView) images.mSlider.getChildAt(0);
        waitFor(() -> slide.getDrawable() != null);
        assertTrue(slide.getHeight() > 0);
        click(images.mSlider.getChildAt(0));
        Intent full = shadowOf(app).peekNextStartedActivity();
        // The full-size URL is `Backend.start()` + "images/" + the ad's first image file name.
        assertEquals(Backend.start() + "images/" + Backend.ad(1).images.get(0), full.getStringExtra("img"));
        PrevImageActivity image = follow(PrevImageActivity.class);
        // The screen is up before its image is downloaded.
        assertFalse(image.mImg.hasImage());
        waitFor(() -> image.mImg.hasImage());
        assertEquals(320, image.mImg.getSWidth());
        assertEquals(200, image.mImg.getSHeight());
    }

    @Test
    public void detailsHandOnToChatContractCallAndShare() {
        login(2);
        PrevAdvActivity ad = details(2);
        click(ad.mChat);
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the ad id and the owner's name, and the contract intent carries
        // the ad id, the price text and `prec` 2.5.
        assertEquals(2, chat.getIntExtra("ads_id", 0));
        assertEquals("Sara Ali", chat.getStringExtra("name"));

        click(ad.findViewById(R.id.signature));
        Intent contract = next();
        assertEquals(EcontractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(2, contract.getIntExtra("adv_id", 0));
        assertEquals("120000 SAR", contract.getStringExtra("price"));
        assertEquals(2.5f, contract.getFloatExtra("prec", 0), 0);

        click(ad.mLinPhone);
        // Robolectric records the `CALL_PHONE` request and starts an `ACTION_REQUEST_PERMISSIONS`
        // intent; after granting, the test delivers the result itself through
        // `onRequestPermissionsResult`, which leads to an `ACTION_CALL` to the owner's number.
        PermissionsRequest asked = shadowOf(ad).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ad.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:502345678", call.getDataString());

        click(ad.mTwitter);
        // The Twitter intent's text starts with the ad's URL-encoded description, and `mInsta`
        // starts a wrapper whose inner send intent carries that description as plain text.
        assertTrue(next().getDataString().startsWith("https://twitter.com/intent/tweet?text=Five%20bedrooms"));
        click(ad.mInsta);
        Intent whats = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(whats.getStringExtra(Intent.EXTRA_TEXT).startsWith("Five bedrooms, private garden"));
        // None of these hand-offs finish the details screen.
        assertFalse(ad.isFinishing());
    }
}
