/*
 * Shows a list of NavigationModel rows as a drawer menu and turns taps on a row into calls on a
 * Navigation_Listeners callback. The login status from GlobalPreferences picks one of two fixed
 * position-to-action tables. A logged-in user gets positions 0 to 10, and a guest gets positions 0
 * to 8. The order of the models list must match the table for the current status, or a row's title
 * will not match the action its tap runs.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.listeners.Navigation_Listeners;
import com.brareto.akarcom.models.NavigationModel;

import java.util.List;

public class Nav_Drawer_Adapter extends RecyclerView.Adapter<Nav_Drawer_Adapter.MyNavViewHolder>{

    /**
     * Used only to build GlobalPreferences when a row is tapped.
     */
    private Context mContext;
    private List<NavigationModel> models;
    private Navigation_Listeners listeners;

    /**
     * The list reference is stored as given, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public Nav_Drawer_Adapter(Context mContext, List<NavigationModel> models,Navigation_Listeners listeners) {
        this.mContext = mContext;
        this.models = models;
        this.listeners = listeners;
    }

    @Override
    public MyNavViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.nav_row_item, viewGroup, false);
        return new MyNavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyNavViewHolder holder, int position) {
        NavigationModel model = models.get(position);

        // getSrc is used as a drawable resource id, not a URL.
        holder.mBg.setImageResource(model.getSrc());
        holder.mTitle.setText(model.getName());

        // The listener uses the position passed to this bind call to pick the action.
        holder.mLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read on every tap rather than at bind time, so a login or logout
                // changes what a tap does without rebinding. For example, position 2 calls onMyAdv
                // when logged in and onCommissions as a guest.
                if (new GlobalPreferences(mContext).getStatus()){
                    // Logged-in table. A position not listed here, such as 11, falls through with
                    // no call.
                    switch (position){
                        case 0: // home fragment
                            listeners.onHome();
                            break;
                        case 1: // profile fragment
                            listeners.onProfile();
                            break;
                        case 2: //my advs fragment
                            listeners.onMyAdv();
                            break;
                        case 3: //today advs fragment
                            listeners.onTodayAdv();
                            break;
                        case 4: //favs advs fragment
                            listeners.onFavs();
                            break;
                        case 5: //increase budget fragment
                            listeners.onIncreaseBudget();
                            break;
                        case 6: //contact_us fragment
                            listeners.onContactUs();
                            break;
                        case 7: //share fraagment
                            listeners.onShare();
                            break;
                        case 8: //rate app fragment
                            listeners.onRateApp();
                            break;
                        case 9: //about app fragment
                            listeners.onAbout();
                            break;
                        case 10: //logout activity
                            listeners.onLogout();
                            break;
                    }
                }else {
                    // Guest table, with two fewer rows. Positions above 8 do nothing.
                    switch (position){
                        case 0://home
                            listeners.onHome();
                            break;
                        case 1: //today advs
                            listeners.onTodayAdv();
                            break;
                        case 2: // commessions fragment
                                listeners.onCommissions();
                            break;
                        case 3://contact us fragment
                            listeners.onContactUs();
                            break;
                        case 4://settings fragment
                            listeners.onSettings();
                            break;
                        case 5://join us fragment
                            listeners.onJoinUs();
                            break;
                        case 6://share
                            listeners.onShare();
                            break;
                        case 7://about
                            listeners.onAbout();
                            break;
                        case 8://login activity
                            listeners.onLogin();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per model. A null list would throw here.
        return models.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    class MyNavViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.nav_src)
        ImageView mBg;
        @BindView(R.id.nav_title)
        TextView mTitle;
        @BindView(R.id.mainLay)
        LinearLayout mLay;

        public MyNavViewHolder(View itemView) {
            super(itemView);
            // Fills mBg, mTitle and mLay through the generated MyNavViewHolder binding. The
            // returned Unbinder is dropped, so the fields stay set for the holder's life.
            ButterKnife.bind(this,itemView);
        }
    }
}
