/*
 * Robolectric tests drive the settings-side screens (language, about, share, rating, contact and
 * management messages) through their real views and check what each screen shows and what the
 * in-process Backend recorded. Each test opens a screen with `open`, acts on it with the base
 * class's click and type helpers or the local `tap`, and waits for asynchronous replies with
 * `waitFor`. It then asserts on views, toasts, started intents or Backend state. Tests that touch
 * per-user data call `signIn` first and the rest run as a guest.
 */
package com.brareto.akarcom.activties;

import static com.brareto.akarcom.activties.ProfileActivityTest.error;
import static com.brareto.akarcom.activties.ProfileActivityTest.signIn;
import static com.brareto.akarcom.activties.ProfileActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import okhttp3.OkHttpClient;

public class AppSettingsTest extends ScreenTestBase {

    /**
     * Every share button must carry this link: the Twitter check compares it raw as a query
     * parameter, while the Facebook check compares it after `Uri.encode`.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.brareto.akarcom";

    /**
     * Reads the same preferences store the app writes, so a test can check the saved language
     * directly rather than through a screen.
     */
    private final GlobalPreferences prefs = new GlobalPreferences(RuntimeEnvironment.getApplication());

    /** Opens a screen the way the drawer or the home grid does: a plain intent. */
    private <T extends Activity> T open(Class<T> screen) {
        // `setup()` runs create, start and resume so the views exist and are laid out before the
        // test touches them.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Picks Arabic and confirms, requires the screen to finish and start a restart intent, then
     * follows that intent to `SplashActivity`; the returned `SettingsActivity` is already
     * finishing.
     */
    private SettingsActivity chooseArabic() {
        SettingsActivity settings = open(SettingsActivity.class);
        ((RadioButton) settings.findViewById(R.id.arabic)).setChecked(true);
        click(settings, R.id.confirm_lang);
        waitFor(settings::isFinishing);
        // `peek` leaves the intent queued so that `follow` can consume this same intent
        // afterwards.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Compared with `assertEquals` rather than a bit test, so any extra flag on the restart
        // intent also fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        follow(SplashActivity.class);
        return settings;
    }

    @Test
    public void languageChangeRestartsInArabicAndSurvivesARestart() throws Exception {
        signIn();
        chooseArabic();
        // For a signed-in user the choice reaches the backend user record and local preferences,
        // and a freshly opened settings screen already shows its label in Arabic.
        assertEquals("ar", Backend.user("501234567").lang);
        assertEquals("ar", prefs.getAppLanguage());
        assertEquals("لغة التطبيق", text(open(SettingsActivity.class), R.id.iv_name));

        // A new process starts with the device's language; the stored one must still win.
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        // Even with the default locale and resource qualifiers reset to US English, a newly opened
        // screen still renders Arabic, so the stored language has to be applied per screen.
        assertEquals("عن التطبيق", text(open(AboutActivity.class), R.id.iv_name));
    }

    @Test
    public void guestChangesLanguageFromTheDrawer() {
        chooseArabic();
        assertEquals("ar", prefs.getAppLanguage());
        // As a guest the choice is only saved locally; the backend user record keeps "en".
        assertEquals("en", Backend.user("501234567").lang);
    }

    @Test
    public void aboutShowsTheBackendText() throws Exception {
        signIn();
        AboutActivity about = open(AboutActivity.class);
        // The about text arrives asynchronously, so the prefix check waits until the view is
        // non-empty.
        waitFor(() -> text(about, R.id.about_txt).length() > 0);
        assertTrue(text(about, R.id.about_txt).startsWith("Akarcom\n\nAkarcom brings property ads from all over Saudi Arabia"));
    }

    @Test
    public void shareButtonsSendTheStoreLink() {
        ShareAppActivity share = open(ShareAppActivity.class);
        click(share, R.id.face);
        // `getNextStartedActivity` removes each intent it returns, so every later check reads only
        // the intent started by the click just before it.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(STORE), shadowOf(share).getNextStartedActivity().getDataString());
        click(share, R.id.twitter);
        Uri tweet = shadowOf(share).getNextStartedActivity().getData();
        assertEquals("twitter.com", tweet.getHost());
        assertEquals(STORE, tweet.getQueryParameter("url"));
        click(share, R.id.whatsapp);
        Intent whats = shadowOf(share).getNextStartedActivity();
        // The started intent is a wrapper whose `EXTRA_INTENT` holds the actual `ACTION_SEND`, as
        // a chooser intent does.
        Intent sent = whats.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    /** Taps the bar on the given star, as a finger does. */
    private static void tap(RatingBar bar, int star) {
        // Aims at the centre of the chosen star inside the padding: for padding 10 on each side,
        // width 220 and 5 stars, the content is 200 wide, and star 4 gives 10 + 200 × 3.5 / 5 =
        // 150.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (star - 0.5f) / bar.getNumStars();
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same point, at half the bar's height; the bar takes
        // its rating from that x position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void ratingTheAppIsStored() throws Exception {
        signIn();
        RateActivity rate = open(RateActivity.class);
        tap(rate.findViewById(R.id.rate), 4);
        waitFor(() -> text(rate, R.id.rated).length() > 0);
        assertEquals("Thank you, your rating was sent", text(rate, R.id.rated));
        // `appRating(2)` reads the rating stored for user id 2, the id the signed-in session sends
        // (see the management test).
        assertEquals(4f, Backend.appRating(2), 0);
    }

    @Test
    public void changingTheRatingBeforeTheReplySendsEachPickOnce() throws Exception {
        signIn();
        RateActivity rate = open(RateActivity.class);
        RatingBar bar = rate.findViewById(R.id.rate);
        OkHttpClient client = (OkHttpClient) RetroWeb.getClient().callFactory();
        // The OkHttp cache's request count serves as a baseline, so the difference afterwards
        // counts the requests the two taps caused.
        int before = client.cache().requestCount();
        tap(bar, 4);
        // Sleeps on the test thread until the backend holds the first pick and OkHttp has no call
        // running, so the second tap lands before the app handles the first reply.
        while (Backend.appRating(2) == null || client.dispatcher().runningCallsCount() > 0) // its reply queued, not yet handled
            Thread.sleep(10);
        tap(bar, 2);
        waitFor(this::settled);
        // Exactly two requests means each pick is sent once and the late first reply triggers no
        // resend; both the bar and the backend end at the second pick, 2.
        assertEquals(2, client.cache().requestCount() - before);
        assertEquals(2f, bar.getRating(), 0);
        assertEquals(2f, Backend.appRating(2), 0);
    }

    @Test
    public void contactUsSendsTheMessage() {
        ContactUsActivity contact = open(ContactUsActivity.class);
        type(contact, R.id.name, "Omar");
        type(contact, R.id.email, "omar@example.com");
        type(contact, R.id.msg, "Do you list farms in Qassim?");
        click(contact, R.id.send_btn);
        waitFor(contact::isFinishing);
        assertEquals("Your message was sent", ShadowToast.getTextOfLatestToast());
        // The form produces a single `setting_contact` request whose fields carry the typed values
        // unchanged.
        List<Map<String, Object>> sent = Backend.requests("setting_contact");
        assertEquals(1, sent.size());
        assertEquals("Omar", sent.get(0).get("name"));
        assertEquals("omar@example.com", sent.get(0).get("email"));
        assertEquals("Do you list farms in Qassim?", sent.get(0).get("msg"));
    }

    @Test
    public void messageToManagementIsSent() throws Exception {
        signIn();
        MangementComActivity management = open(MangementComActivity.class);
        type(management, R.id.title, "Ad not shown");
        type(management, R.id.content, "My villa ad does not appear in search.");
        click(management, R.id.send_btn);
        waitFor(management::isFinishing);
        assertEquals("Your message was sent to the management", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> sent = Backend.requests("managerConnection");
        assertEquals(1, sent.size());
        // The sender's id goes as the string "2", taken from the session set up by `signIn`.
        assertEquals("2", sent.get(0).get("user_id"));
        assertEquals("Ad not shown", sent.get(0).get("title"));
        assertEquals("My villa ad does not appear in search.", sent.get(0).get("content"));
    }

    @Test
    public void refusedInputsSendNothing() throws Exception {
        ContactUsActivity contact = open(ContactUsActivity.class);
        type(contact, R.id.name, "Omar");
        // An address without "@" must be refused on the screen with a field error.
        type(contact, R.id.email, "omar.example.com");
        type(contact, R.id.msg, "Hello");
        click(contact, R.id.send_btn);
        assertEquals("Enter a valid email address", error(contact, R.id.email));

        signIn();
        MangementComActivity management = open(MangementComActivity.class);
        type(management, R.id.content, "No title");
        click(management, R.id.send_btn);
        assertEquals("This field is required", error(management, R.id.title));

        // No dialog and no recorded request for either endpoint show that both refusals stop the
        // flow before anything is sent.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(Backend.requests("setting_contact").isEmpty());
        assertTrue(Backend.requests("managerConnection").isEmpty());
    }
}
