/*
 * Builds the navigation drawer and sends each item to its screen. init calls setRecycler and then
 * shows the stored user's name if one exists. setRecycler picks the item list by the stored status
 * flag: 11 account items ending in logout when it is true, 9 guest items ending in login when it
 * is false. The adapter gets that list along with a single Navigation_Listeners whose callbacks
 * start the screens. Logout asks for confirmation, wipes the stored session and restarts the app
 * from the splash screen. Nav_Fragment_ViewBinding fills the two view fields.
 */
package com.brareto.akarcom.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brareto.akarcom.App.AppController;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.activties.AboutActivity;
import com.brareto.akarcom.activties.ComissionActivity;
import com.brareto.akarcom.activties.ContactUsActivity;
import com.brareto.akarcom.activties.FavsActivity;
import com.brareto.akarcom.activties.IncreaseBudget;
import com.brareto.akarcom.activties.JoinUsActivity;
import com.brareto.akarcom.activties.LoginActivity;
import com.brareto.akarcom.activties.MainActivity;
import com.brareto.akarcom.activties.MyAdsActivity;
import com.brareto.akarcom.activties.ProfileActivity;
import com.brareto.akarcom.activties.RateActivity;
import com.brareto.akarcom.activties.SettingsActivity;
import com.brareto.akarcom.activties.ShareAppActivity;
import com.brareto.akarcom.activties.SplashActivity;
import com.brareto.akarcom.activties.TodayAdsActivity;
import com.brareto.akarcom.adapters.Nav_Drawer_Adapter;
import com.brareto.akarcom.base.BaseFragment;
import com.brareto.akarcom.listeners.Navigation_Listeners;
import com.brareto.akarcom.models.NavigationModel;

import java.util.ArrayList;
import java.util.List;

public class Nav_Fragment extends BaseFragment {

    /**
     * Assigned by Nav_Fragment_ViewBinding from the view with id nav_recycler.
     */
    @BindView(R.id.nav_recycler)
    RecyclerView mNav_recycler;
    private Nav_Drawer_Adapter mAdapter;
    @BindView(R.id.name)
    TextView mName;

    @Override
    protected int getViewId() {
        return R.layout.fragment_nav;
    }

    @Override
    protected void init(View view) {
        // The list is built before the name is set, so the drawer still fills when no user is
        // stored and the name stays unchanged.
        setRecycler();

        if (new GlobalPreferences(getActivity()).getUser() != null)
        {
            mName.setText(new GlobalPreferences(getActivity()).getUser().getName());
        }

    }

    @Override
    protected String SetTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }


    private void setRecycler() {
        mNav_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        List<NavigationModel> list = new ArrayList<>();

        // A true status selects the account menu and false selects the guest menu. Each entry
        // pairs a string resource with an icon, in the order shown.
        if (new GlobalPreferences(getActivity()).getStatus())
        {
            list.add(new NavigationModel(R.string.main, R.mipmap.home));
            list.add(new NavigationModel(R.string.my_account, R.mipmap.person));
            list.add(new NavigationModel(R.string.my_adv, R.mipmap.billboard_copy));
            list.add(new NavigationModel(R.string.today_advs, R.mipmap.billboard_copy));
            list.add(new NavigationModel(R.string.my_favs, R.mipmap.favorite_heart_button_green_one));
            list.add(new NavigationModel(R.string.increase_budget, R.mipmap.wallet_nav));
            list.add(new NavigationModel(R.string.contact_us, R.mipmap.phone));
            list.add(new NavigationModel(R.string.share, R.mipmap.ic_share_white_24dp));
            list.add(new NavigationModel(R.string.rate, R.mipmap.star_copy));
            list.add(new NavigationModel(R.string.about_app, R.mipmap.forma));
            list.add(new NavigationModel(R.string.logout, R.mipmap.logout));

        }else {
            list.add(new NavigationModel(R.string.main, R.mipmap.home));
            list.add(new NavigationModel(R.string.today_advs, R.mipmap.billboard_copy));
            list.add(new NavigationModel(R.string.commissions, R.mipmap.wallet_nav));
            list.add(new NavigationModel(R.string.contact_us, R.mipmap.phone));
            list.add(new NavigationModel(R.string.setting, R.drawable.settings));
            list.add(new NavigationModel(R.string.join_us, R.drawable.join_us));
            list.add(new NavigationModel(R.string.share, R.mipmap.ic_share_white_24dp));
            list.add(new NavigationModel(R.string.about_app, R.mipmap.forma));
            list.add(new NavigationModel(R.string.login, R.mipmap.logout));

        }


        // One listener object handles every item; the adapter decides which callback a row
        // triggers.
        Navigation_Listeners listeners = setActionListeners();
        mAdapter = new Nav_Drawer_Adapter(getContext(), list, listeners);
        mNav_recycler.setAdapter(mAdapter);
    }

    /**
     * Each callback except onLogin and onLogout just starts one activity on top of the current
     * one.
     */
    private Navigation_Listeners setActionListeners() {
        Navigation_Listeners listeners = new Navigation_Listeners() {
            @Override
            public void onHome() {
                startActivity(new Intent(getContext(), MainActivity.class));
            }

            @Override
            public void onProfile() {
                startActivity(new Intent(getContext(), ProfileActivity.class));
            }

            @Override
            public void onMyAdv() {
                startActivity(new Intent(getContext(), MyAdsActivity.class));
            }

            @Override
            public void onTodayAdv() {
                startActivity(new Intent(getContext(), TodayAdsActivity.class));

            }


            @Override
            public void onFavs() {
                startActivity(new Intent(getContext(), FavsActivity.class));

            }

            @Override
            public void onIncreaseBudget() {
                startActivity(new Intent(getContext(), IncreaseBudget.class));

            }

            @Override
            public void onContactUs() {
                startActivity(new Intent(getContext(), ContactUsActivity.class));
            }

            @Override
            public void onShare() {
                startActivity(new Intent(getContext(), ShareAppActivity.class));

            }

            @Override
            public void onRateApp() {
                startActivity(new Intent(getContext(), RateActivity.class));
            }

            @Override
            public void onAbout() {
                startActivity(new Intent(getContext(), AboutActivity.class));
            }

            @Override
            public void onSettings() {
                startActivity(new Intent(getContext(), SettingsActivity.class));
            }

            @Override
            public void onCommissions() {
                startActivity(new Intent(getContext(), ComissionActivity.class));
            }

            @Override
            public void onJoinUs() {
                startActivity(new Intent(getContext(), JoinUsActivity.class));
            }

            // The host is finished after the login screen starts, so Back does not lead to the
            // guest drawer.
            @Override
            public void onLogin() {
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }


            @Override
            public void onLogout() {
                // The shared preferences object is replaced with one built on this context before
                // the dialog uses it.
                AppController.mPrefs = new GlobalPreferences(getContext());
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.msg_exit_confirm);

                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears the stored user, language, status flag, id and profile image.
                        // With status false, the next drawer shows the guest menu.
                        AppController.mPrefs.storeUser(null);
                        AppController.mPrefs.storeAppLang(null);
                        AppController.mPrefs.setStatus(false);
                        AppController.mPrefs.storeId(0);
                        AppController.mPrefs.storePorfileImg(null);


                        Intent intent = new Intent(getContext(), SplashActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so no
                        // screen from the signed-in session stays reachable.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
            }
        };

        return listeners;
    }
}
