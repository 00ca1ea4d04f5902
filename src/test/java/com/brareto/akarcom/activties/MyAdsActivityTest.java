package com.brareto.akarcom.activties;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.models.user_model.UserData;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h1600dp")
public class MyAdsActivityTest extends ScreenTestBase {

    /** Signs the user in as the login screen leaves it, and opens My ads as the drawer does. */
    private MyAdsActivity open(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        GlobalPreferences prefs = new GlobalPreferences(app);
        prefs.storeUser(new Gson().fromJson(new Gson().toJson(Backend.user(phone)), UserData.class));
        prefs.setStatus(true);
        return Robolectric.buildActivity(MyAdsActivity.class, new Intent(app, MyAdsActivity.class)).setup().get();
    }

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
        throw new AssertionError("No row " + title + " in " + titles(activity));
    }

    private void selectTab(MyAdsActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
    }

    /** Answers the delete confirmation with its delete or cancel button. */
    private void confirmDelete(MyAdsActivity activity, String title, int button) {
        row(activity, title).findViewById(R.id.delete_btn).performClick();
        // Shows the dialog, and lets ButterKnife take clicks again after the previous one.
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("sds");
        dialog.getDialog().findViewById(button).performClick();
    }

    @Test
    public void listsTheUsersAdsByTab() {
        MyAdsActivity activity = open("501234567");
        waitFor(() -> titles(activity).size() == 3);
        assertEquals(List.of("Modern apartment in Al Olaya", "Family chalet with pool", "Farm in Al Hada"), titles(activity));
        assertEquals("45000" + activity.getString(R.string.rs),
                ((TextView) row(activity, "Modern apartment in Al Olaya").findViewById(R.id.coins)).getText().toString());

        // Ahmed has no ended ads: the tab shows the empty state and none of the active rows.
        selectTab(activity, 1);
        waitFor(() -> activity.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), titles(activity));
    }

    @Test
    public void deleteRemovesTheAdAfterConfirmation() {
        MyAdsActivity activity = open("501234567");
        waitFor(() -> titles(activity).size() == 3);

        confirmDelete(activity, "Family chalet with pool", R.id.cancel_btn);
        assertEquals(3, titles(activity).size());
        assertNotNull(Backend.ad(3));

        confirmDelete(activity, "Family chalet with pool", R.id.delete_btn);
        waitFor(() -> titles(activity).size() == 2);
        assertEquals(List.of("Modern apartment in Al Olaya", "Farm in Al Hada"), titles(activity));
        assertNull(Backend.ad(3));
    }

    @Test
    public void putBackMovesAnEndedAdToTheActiveList() {
        MyAdsActivity activity = open("502345678");
        waitFor(() -> titles(activity).size() == 2);
        selectTab(activity, 1);
        waitFor(() -> titles(activity).equals(List.of("Rest house in Al Ramal")));

        row(activity, "Rest house in Al Ramal").findViewById(R.id.edit_btn).performClick();
        waitFor(() -> titles(activity).isEmpty());
        assertEquals("Your ad is active again", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.ad(9).active);

        selectTab(activity, 0);
        waitFor(() -> titles(activity).size() == 3);
        assertTrue(titles(activity).contains("Rest house in Al Ramal"));
    }
}
