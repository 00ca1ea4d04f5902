/*
 * Shows MainModel entries as rows, each a card with an icon and a name, and opens a screen when a
 * row is tapped. onBindViewHolder fills the row and animates it the first time its position
 * appears. It also sets a click handler that compares the entry's name with localized string
 * resources to pick the destination. Most matches start an activity directly; the c_panel entry
 * first needs a logged-in status, and the start entry goes through prepareMap, which checks GPS
 * and location permission before showMap opens the map screen. Besides the list, the only changing
 * state is lastPosition, which every bind shares.
 */
package com.brareto.akarcom.adapters;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.activties.AboutActivity;
import com.brareto.akarcom.activties.ChatRoomsActivity;
import com.brareto.akarcom.activties.ComissionActivity;
import com.brareto.akarcom.activties.FavsActivity;
import com.brareto.akarcom.activties.IncreaseBudget;
import com.brareto.akarcom.activties.LoginActivity;
import com.brareto.akarcom.activties.MangementComActivity;
import com.brareto.akarcom.activties.MyAccountActivity;
import com.brareto.akarcom.activties.MyAdsActivity;
import com.brareto.akarcom.activties.MyLocationActivity;
import com.brareto.akarcom.activties.ProfileActivity;
import com.brareto.akarcom.activties.SalesActivity;
import com.brareto.akarcom.activties.SearchActivity;
import com.brareto.akarcom.activties.SettingsActivity;
import com.brareto.akarcom.activties.TodayAdsActivity;
import com.brareto.akarcom.models.MainModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    /**
     * The empty list here is replaced by the constructor's argument, which is kept by reference.
     */
    private List<MainModel> models = new ArrayList<>();
    /**
     * An AppCompatActivity rather than a plain Context, because requestPermissions needs an
     * Activity to deliver its result to.
     */
    private AppCompatActivity mContext;
    /**
     * Tags the location permission request so the activity's result callback can tell it apart
     * from other requests.
     */
    private static final int REQUEST_CODE_LOCATION = 11;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public MainAdapter(AppCompatActivity context, List<MainModel> list) {
        mContext = context;
        models = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_recycler, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Shows a long Snackbar over the row's layout asking the user to log in, with an action that
     * opens LoginActivity.
     */
    private void showCaution(LinearLayout linearLayout) {
        Snackbar.make(linearLayout, mContext.getString(R.string.sorry_login), Snackbar.LENGTH_LONG)
                .setAction(mContext.getString(R.string.login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }).show();

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Looked up at bind time and captured by the click lambda, so a tap acts on the entry this
        // holder was last bound to.
        MainModel model = models.get(position);
        // The tap is routed by comparing the entry's display name, ignoring case, with string
        // resources in the current locale. The first matching branch wins, and a name that matches
        // none does nothing, so entries must be named from these same resources.
        holder.mCard.setOnClickListener((view) -> {
            if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.c_panel))) {
                // Only a stored logged-in status opens the account screen; otherwise the row shows
                // the login Snackbar.
                if (new GlobalPreferences(mContext).getStatus()) {
                    Intent intent = new Intent(mContext, MyAccountActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else
                    showCaution(holder.mLin);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.start))) {
                // Does not open the map directly: prepareMap may stop at a GPS dialog or a
                // permission request first.
                prepareMap();

            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.increase_budget))) {
                Intent intent = new Intent(mContext, IncreaseBudget.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.cities))) {
                Intent intent = new Intent(mContext, MyLocationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // pos 2 opens MyLocationActivity for the cities entry, while showMap opens the
                // same screen with pos 1.
                intent.putExtra("pos", 2);
                mContext.startActivity(intent);

            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.market_your_state))) {
                Intent intent = new Intent(mContext, IncreaseBudget.class);
                // IncreaseBudget serves several entries, told apart by add_adv: 2 here, 1 for
                // add_your_adv and 3 for join_us; the increase_budget entry sends no add_adv at
                // all.
                intent.putExtra("add_adv", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.sales))) {
                Intent intent = new Intent(mContext, SalesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.my_profile2))) {

                Intent intent = new Intent(mContext, ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.app_language))) {
                Intent intent = new Intent(mContext, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.today_advs))) {
                Intent intent = new Intent(mContext, TodayAdsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.my_ads))) {
                Intent intent = new Intent(mContext, MyAdsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.my_favs))) {
                Intent intent = new Intent(mContext, FavsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.about_app))) {
                Intent intent = new Intent(mContext, AboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.add_your_adv))) {
                Intent intent = new Intent(mContext, IncreaseBudget.class);
                // 1 marks the add_your_adv entry of IncreaseBudget.
                intent.putExtra("add_adv", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.comission))) {
                Intent intent = new Intent(mContext, ComissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.my_chats))) {
                Intent intent = new Intent(mContext, ChatRoomsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.search))) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.connect_with_mangement))) {
                Intent intent = new Intent(mContext, MangementComActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.about_app))) {
                Intent intent = new Intent(mContext, AboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (model.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.join_us))) {
                Intent intent = new Intent(mContext, IncreaseBudget.class);
                // 3 marks the join_us entry of IncreaseBudget.
                intent.putExtra("add_adv", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // Set on every bind because holders are reused for other positions.
        holder.mName.setText(model.getName());
        holder.mImg.setImageResource(model.getRes());
        setAnimation(holder.itemView, position);

    }

    /**
     * Plays item_enter_from_left on a row only when its position is past every one animated
     * before. For example, after rows 0 to 5 are shown lastPosition is 5; scrolling back to row 3
     * binds with no animation, and row 6 animates and raises lastPosition to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_enter_from_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }

    }

    /**
     * Slides the view in from the left over 1000 ms, starting one measured width to the left of
     * its place and ending at translation 0; a view not yet measured has width 0 and so does not
     * move.
     */
    private void setSlideAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationX", -1 * view.getMeasuredWidth(), 0);
        animatorSet.playTogether(anim1);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Opens the map only when GPS is on and a location permission is held. With GPS off it asks
     * the user to enable it, and with neither permission it requests both; in both cases it
     * returns without opening the map.
     */
    private void prepareMap() {
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so an enabled network provider alone still shows the
        // dialog.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.alert);
            Resources resources = mContext.getResources();
            builder.setMessage(resources.getText(R.string.open_gps));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location settings; nothing here reopens the map when the
                    // user comes back.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mContext.startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            // The request runs only when neither fine nor coarse location is granted; holding
            // either one goes straight to showMap.
            if (ActivityCompat.checkSelfPermission
                    (mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission
                            (mContext, ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission
                            (mContext, ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                // Asynchronous: the map is not opened after a grant in this call. The activity
                // receives the result under REQUEST_CODE_LOCATION.
                ActivityCompat.requestPermissions(mContext,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            } else {
                showMap();
            }
        }
    }

    /**
     * Opens MyLocationActivity with pos 1, the value used for the start entry.
     */
    private void showMap() {

        Intent intent = new Intent(mContext, MyLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pos", 1);
        mContext.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // The count follows the list size, so a change to the shared list needs a notify call
        // before rows update.
        return models.size();
    }


    /**
     * Holds one row's views, which ButterKnife fills from the item_main_recycler layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.card)
        CardView mCard;
        @BindView(R.id.lin)
        LinearLayout mLin;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Puts a view back to full opacity, no vertical offset and scale 1 on both axes, with its
     * vertical pivot at its middle.
     */
    public static class ViewHelper {
        public static void clear(View view) {

            ViewCompat.setAlpha(view, 1);
            ViewCompat.setTranslationY(view, 0);
            // getMeasuredHeight() / 2 is integer division: a height of 101 gives a pivot of 50.
            view.setPivotY(view.getMeasuredHeight() / 2);
            ViewCompat.setScaleX(view, 1);
            ViewCompat.setScaleY(view, 1);
            // Passes null as the interpolator of the view's property animator, replacing any
            // interpolator set before.
            ViewCompat.animate(view).setInterpolator(null);
        }

    }
}
