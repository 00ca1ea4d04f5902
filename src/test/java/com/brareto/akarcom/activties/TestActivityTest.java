/*
 * Builds TestActivity's fields from the categories the backend sends and checks the JSON it posts
 * back. A second test has Backend.outage make endpoints fail with status 500. It checks the error
 * toast, then resends after Backend.reset.
 */
package com.brareto.akarcom.activties;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;

public class TestActivityTest extends ScreenTestBase {

    @Test
    public void buildsFieldsFromCategoriesAndPostsWhatIsTyped() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        waitFor(() -> screen.mLinear.getChildCount() > 0);
        // The seeded categories give four fields, in the hint order checked below.
        assertEquals(4, screen.mLinear.getChildCount());
        String[] hints = {"Full name", "Phone", "City", "Notes"};
        for (int i = 0; i < hints.length; i++)
            assertEquals(hints[i], ((EditText) screen.mLinear.getChildAt(i)).getHint().toString());
        String[] typed = {"Ahmed Saleh", "501234567", "Riyadh", ""};
        for (int i = 0; i < typed.length; i++)
            ((EditText) screen.mLinear.getChildAt(i)).setText(typed[i]);

        screen.findViewById(R.id.btn).performClick();
        // Waits for both the stored post and the toast; the toast shows "1" after the post.
        waitFor(() -> !Backend.requests("postData").isEmpty() && "1".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> posts = Backend.requests("postData");
        assertEquals(1, posts.size());
        assertEquals("1", posts.get(0).get("category_id"));
        // One object per field, in field order, with ids 1 to 4. An empty field is still sent,
        // with an empty value.
        assertEquals("[{\"id\":1,\"value\":\"Ahmed Saleh\"},{\"id\":2,\"value\":\"501234567\"},"
                + "{\"id\":3,\"value\":\"Riyadh\"},{\"id\":4,\"value\":\"\"}]", posts.get(0).get("request"));
    }

    @Test
    public void failedRepliesShowTheirStatusAndAResendPostsEachFieldOnce() {
        Backend.outage("testCategory", 500);
        Robolectric.buildActivity(TestActivity.class).setup();
        // A failed category load shows the HTTP reason phrase of the 500 status as a toast.
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        Backend.reset();
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        waitFor(() -> screen.mLinear.getChildCount() > 0);
        Backend.outage("postData", 500);
        click(screen, R.id.btn);
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        Backend.reset();
        click(screen, R.id.btn);
        waitFor(() -> !Backend.requests("postData").isEmpty());
        // After a failed post and a resend, the request holds each of the four fields once, not
        // twice.
        assertEquals("[{\"id\":1,\"value\":\"\"},{\"id\":2,\"value\":\"\"},{\"id\":3,\"value\":\"\"},{\"id\":4,\"value\":\"\"}]",
                Backend.requests("postData").get(0).get("request"));
    }
}
