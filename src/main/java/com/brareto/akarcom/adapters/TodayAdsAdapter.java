/*
 * Shows daily ads as cards with an image, name, address, price, date, plain-text options and a
 * favourite heart. Login status from GlobalPreferences decides whether hearts show and whether the
 * favourite area responds. Tapping the heart flips the two heart icons at once, then sends setFav
 * through Retrofit and shows a toast on HTTP or network failure. Tapping the card opens
 * PrevAdvActivity with the ad id, an act_from code taken from the from field, and the coordinates.
 * Rows slide in only the first time a higher position is bound, tracked by lastPosition.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.activties.PrevAdvActivity;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayAdsAdapter extends RecyclerView.Adapter<TodayAdsAdapter.TodayAdsViewHolder> {

    private List<DataEntity> models;
    private Context mContext;
    /**
     * Stays 0 when the two-argument constructor is used, which later maps to act_from 1.
     */
    private int from;
    /**
     * Starts at -1 so the very first row, position 0, animates.
     */
    private int lastPosition = -1;
    public TodayAdsAdapter(List<DataEntity> models, Context mContext) {
        this.models = models;
        this.mContext = mContext;
    }
    public TodayAdsAdapter(List<DataEntity> models, Context mContext, int from) {
        this.models = models;
        this.mContext = mContext;
        this.from = from;
    }

    @Override
    public TodayAdsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favs_recycler,viewGroup,false);
        return new TodayAdsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodayAdsViewHolder holder, int position) {
        DataEntity model = models.get(position);

        // Logged in: isfav "0" shows mHeart2 and hides mHeart, and any other value shows mHeart
        // instead. A guest sees neither heart.
        if (new GlobalPreferences(mContext).getStatus()){
            if (model.getIsfav().equalsIgnoreCase("0")){
                holder.mHeart.setVisibility(View.GONE);
                holder.mHeart2.setVisibility(View.VISIBLE);
            }else {
                holder.mHeart.setVisibility(View.VISIBLE);
                holder.mHeart2.setVisibility(View.GONE);
            }
        }else {
            holder.mHeart.setVisibility(View.GONE);
            holder.mHeart2.setVisibility(View.GONE);
        }

        // A null or blank URL skips Picasso and shows the placeholder directly, so a recycled row
        // never keeps an older image.
        if (model.getImage() != null && !model.getImage().trim().isEmpty()){
            Picasso.with(mContext).load(model.getImage())
                    .placeholder(R.mipmap.photo_holder)
                    .into(holder.mImg);
        }else {
            holder.mImg.setImageResource(R.mipmap.photo_holder);
        }

        holder.mAddress.setText(model.getAddress());
        // The price is followed by the R.string.rs suffix taken from the row's own context.
        holder.mCoins.setText(model.getPrice()+holder.itemView.getContext().getResources().getString(R.string.rs));
        holder.mDate.setText(model.getDate());
        // Options are parsed as HTML and flattened to plain text, so tags do not show and styling
        // is dropped.
        holder.mDesc.setText(Html.fromHtml(model.getOptions()).toString());
        holder.mName.setText(model.getName());

        // The id is captured here for the favourite lambda below.
        int adv_id = model.getId();
        // A guest has no favourites, so the heart area takes a tap only for a logged-in user.
        holder.mFav.setOnClickListener(new GlobalPreferences(mContext).getStatus() ? view -> setFav(adv_id,position,holder) : null);

        holder.mCard.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PrevAdvActivity.class);
            intent.putExtra("adv_id",model.getId());
            // from 4 gives act_from 4, from 5 gives 5, and any other value, including the default
            // 0, gives 1.
            if (from == 4)
                intent.putExtra("act_from",4);
            else if (from == 5)
                intent.putExtra("act_from",5);
            else
                intent.putExtra("act_from",1);
            intent.putExtra("lat",model.getLat());
            intent.putExtra("lng",model.getLng());
            // NEW_TASK lets startActivity run from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
        // Runs on every bind, but setAnimation filters out positions already seen.
        setAnimation(holder.itemView, position);
    }

    private void setAnimation(View itemView, int position) {
        // Only a new maximum position animates. Binding 0, 1 and 2 animates each one. Scrolling
        // back and rebinding 1 does nothing, because 1 is not greater than 2.
        if (position > lastPosition) {
            itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_down));
            lastPosition = position;
        }
    }

    private void setFav(final int adv_id, final int position, final TodayAdsViewHolder holder) {
        // The icons are flipped before the request is sent, and neither callback below changes
        // them.
        if (holder.mHeart.getVisibility() == View.VISIBLE){
            holder.mHeart.setVisibility(View.GONE);
            holder.mHeart2.setVisibility(View.VISIBLE);
        }else {
            holder.mHeart.setVisibility(View.VISIBLE);
            holder.mHeart2.setVisibility(View.GONE);
        }

        // The request carries the logged-in user's id and the ad id and runs asynchronously.
        // Retrofit delivers the callbacks on Android's main thread, so Toast can be shown
        // directly.
        RetroWeb.getClient().create(ServiceApi.class).setFav(new GlobalPreferences(mContext).getUser().getId()
                ,adv_id).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")){

                    }
                }else {
                    // A non-2xx response shows the HTTP status message.
                    Toast.makeText(mContext,response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                // A network or parsing failure shows the throwable's localized message.
                Toast.makeText(mContext,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null models list would throw here.
        return models.size();
    }

    class TodayAdsViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.title)
        TextView mName;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.heart_img)
        ImageView mHeart;
        @BindView(R.id.coins)
        TextView mCoins;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.card)
        CardView mCard;
        @BindView(R.id.heart_img2)
        ImageView mHeart2;
        @BindView(R.id.lin_fav)
        LinearLayout mFav;
        public TodayAdsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
