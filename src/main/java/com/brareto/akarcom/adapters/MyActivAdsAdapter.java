/*
 * Lists ad entries from DataEntity objects and lets each one be edited or deleted. Each row shows
 * an image, address, price, date, plain-text options and name. The edit button opens
 * EditAdvActivity with the ad's id and coordinates. The delete button asks for confirmation in a
 * ConfirmDeleteDialog before sendRequestDelAdv calls the server; only a reply whose value is "1"
 * removes the ad and redraws, and any other outcome shows a toast.
 */
package com.brareto.akarcom.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.brareto.akarcom.activties.EditAdvActivity;
import com.brareto.akarcom.dialogs.ConfirmDeleteDialog;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActivAdsAdapter extends RecyclerView.Adapter<MyActivAdsAdapter.MyAdsViewHolder> {
    /**
     * Kept by reference, so a successful delete removes the entry from the caller's list too.
     */
    private List<DataEntity> models;
    /**
     * An Activity because the delete dialog is shown through its fragment manager.
     */
    private Activity mContext;

    public MyActivAdsAdapter(List<DataEntity> models, Activity context) {
        this.models = models;
        mContext = context;
    }

    @Override
    public MyAdsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_ads_item, null, false);
        MyAdsViewHolder myViewHolder = new MyAdsViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyAdsViewHolder holder, int position) {
        final DataEntity model = models.get(position);
        // photo_holder shows until Picasso finishes loading the image URL.
        Picasso.with(mContext).load(model.getImage()).placeholder(R.mipmap.photo_holder).into(holder.mImg);
        holder.mAddress.setText(model.getAddress());
        // The rs string is appended straight after the price, with no space between them.
        holder.mCoins.setText(model.getPrice() + mContext.getString(R.string.rs));
        holder.mDate.setText(model.getDate());
        // Html.fromHtml turns the options markup into styled text, and toString drops the styling,
        // leaving plain text.
        holder.mDesc.setText(Html.fromHtml(model.getOptions()).toString());
        holder.mName.setText(model.getName());
        holder.mCard.setOnClickListener((view) -> {

        });

        holder.mEdit_btn.setOnClickListener((view) -> {
            Intent intent = new Intent(mContext, EditAdvActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The editor gets the ad's id, lat and lng, read from the entry bound to this row.
            intent.putExtra("adv_id", model.getId());
            intent.putExtra("lat", model.getLat());
            intent.putExtra("lng", model.getLng());
            Log.e("adv_id", model.getId() + "");
            mContext.startActivity(intent);
        });
        holder.mDel_btn.setOnClickListener((view) -> {
            ConfirmDeleteDialog mset_dialog = new ConfirmDeleteDialog();
            mset_dialog.show(mContext.getFragmentManager(), "sds");
            // The listener receives a tag from the dialog. Only 1 starts the delete and closes the
            // dialog; any other value leaves the dialog as it is.
            mset_dialog.delete(tag -> {
                if (tag == 1) {
                    // The ad itself is removed later, not the position the row was bound at: the
                    // list may change before the answer comes.
                    sendRequestDelAdv(new GlobalPreferences(mContext).getUser().getId(), model.getId(), model);
                    mset_dialog.dismiss();

                }
            });
        });
    }

    /**
     * Enqueues the delete call, so it runs off the main thread and this method returns at once. On
     * Android, Retrofit delivers the callbacks on the main thread, where the list and toasts can
     * be touched.
     */
    private void sendRequestDelAdv(int userId, int advId, DataEntity model) {
        Call<ResetModel> call = RetroWeb.getClient().create(ServiceApi.class).delete_adv(userId, advId);
        call.enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                if (response.isSuccessful()) {
                    // The server reports success as the string "1", compared ignoring case; any
                    // other value shows the server's msg instead.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // List.remove(Object) drops the first element equal to model, and
                        // notifyDataSetChanged then rebinds every row.
                        models.remove(model);
                        notifyDataSetChanged();
                    } else
                        Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                // Network or conversion failures end here and are shown as the throwable's
                // localized message.
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it shrinks after a successful delete.
        return models.size();
    }

    class MyAdsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mName;
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.coins)
        TextView mCoins;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.card)
        CardView mCard;
        @BindView(R.id.delete_btn)
        Button mDel_btn;
        @BindView(R.id.edit_btn)
        Button mEdit_btn;

        public MyAdsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
