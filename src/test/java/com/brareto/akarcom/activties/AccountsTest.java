package com.brareto.akarcom.activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.fragments.ResetBottomSheet;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Log in, sign up by phone and reset the password, through the screens against the backend stand-in. */
public class AccountsTest extends ScreenTestBase {

    /**
     * Reads the same stored preferences the screens write, so a test can check the sign-in state
     * after a screen acts.
     */
    private final GlobalPreferences prefs = new GlobalPreferences(RuntimeEnvironment.getApplication());

    /** LoginActivity as SplashActivity opens it for a guest. */
    private LoginActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Gives null when the field shows no error, otherwise the error's text, which the tests
     * compare with string resources.
     */
    private static String error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Clicks the button and waits until the screen finishes, having started the next one. */
    private void clickAndWait(Activity screen, int button) {
        click(screen.findViewById(button));
        // The screen finishes only after the reply is handled and the next screen is started, and
        // the caller then picks that screen up with follow.
        waitFor(screen::isFinishing);
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        // Does not wait: validation errors appear at once, and callers that expect a request wait
        // for it themselves.
        click(login.findViewById(R.id.login_btn));
    }

    private String nextScreen() {
        // Takes the next started activity off Robolectric's queue, so a second call sees the one
        // after it; if none was started, getComponent fails on null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logInStoresTheUserAndOpensMain() {
        LoginActivity login = openLogin();
        logIn(login, "501234567", "ahmed123");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(prefs.getStatus());
        assertEquals(2, prefs.getId());
        assertEquals("Ahmed Saleh", prefs.getUser().getName());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Backend.user("501234567").device_id);
    }

    @Test
    public void refusedInputAndWrongPasswordKeepTheGuestOut() {
        LoginActivity login = openLogin();
        // A phone with too few digits is refused on the field itself.
        logIn(login, "50123", "ahmed123");
        assertEquals(login.getString(R.string.msg_invalid_phone), error(login, R.id.phone));
        logIn(login, "501234567", "ahm");
        assertEquals(login.getString(R.string.msg_short_password), error(login, R.id.password));
        // No toast so far: both refusals showed only field errors.
        assertEquals(0, ShadowToast.shownToastCount());

        logIn(login, "501234567", "wrong-pass");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Nothing was stored, so the guest stays signed out with no user.
        assertFalse(prefs.getStatus());
        assertNull(prefs.getUser());
    }

    @Test
    public void signUpWithTheSmsCode() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.sign_up));
        PhoneActivity phone = follow(PhoneActivity.class);
        type(phone, R.id.phone, "551234567");
        clickAndWait(phone, R.id.nxt_btn);

        SignUpCodeActivity code = follow(SignUpCodeActivity.class);
        type(code, R.id.code, "wrong");
        click(code.findViewById(R.id.nxt_btn));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        type(code, R.id.code, Backend.lastCode("551234567"));
        clickAndWait(code, R.id.nxt_btn);

        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.name, "Omar Nasser");
        type(register, R.id.password, "omar1234");
        clickAndWait(register, R.id.register_btn);
        // Registration ends back on LoginActivity.
        follow(LoginActivity.class);

        Backend.User user = Backend.user("551234567");
        assertTrue(user.active);
        assertEquals("Omar Nasser", user.name);
        assertEquals("omar1234", user.password);
        assertEquals("+966", user.country_code);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.device_id);
    }

    @Test
    public void resetThePasswordAndLogInWithIt() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.forgot_pass));
        // The bottom sheet is added by a fragment transaction that runs later, so the test waits
        // until it can be found by its tag.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("reset") != null);
        Dialog sheet = ((ResetBottomSheet) login.getSupportFragmentManager().findFragmentByTag("reset")).getDialog();
        ((EditText) sheet.findViewById(R.id.phone)).setText("501234567");
        click(sheet.findViewById(R.id.send));
        // Sending the phone starts VerificationActivity and finishes login.
        waitFor(login::isFinishing);

        VerificationActivity verify = follow(VerificationActivity.class);
        type(verify, R.id.code, Backend.lastCode("501234567"));
        type(verify, R.id.password, "newpass1");
        type(verify, R.id.conf_pass, "newpass2");
        // A mismatched confirmation is refused on the field while the screen stays open.
        click(verify.findViewById(R.id.confirm_btn));
        assertEquals(verify.getString(R.string.msg_password_mismatch), error(verify, R.id.conf_pass));
        type(verify, R.id.conf_pass, "newpass1");
        clickAndWait(verify, R.id.confirm_btn);
        assertEquals("newpass1", Backend.user("501234567").password);

        LoginActivity again = follow(LoginActivity.class);
        // The new password signs in the seed user, id 2.
        logIn(again, "501234567", "newpass1");
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(2, prefs.getId());
    }
}
