/*
 * Lists ads as cards and lets each one be reactivated or deleted through the server.
 * onBindViewHolder fills a row from a DataEntity and attaches listeners that capture that entity.
 * The edit button calls sendRequestActive directly, while the delete button first shows
 * ConfirmDeleteDialog and calls sendRequestDelAdv only when the dialog reports 1. Both requests go
 * through Retrofit's enqueue; when the reply value is "1" they remove the entity from the models
 * list and redraw, and any other outcome shows a Toast. An Activity is kept rather than a plain
 * Context because the dialog needs its fragment manager.
 */
package com.brareto.akarcom.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.dialogs.ConfirmDeleteDialog;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndAdvAdapter extends RecyclerView.Adapter<EndAdvAdapter.MyEndAdsViewHolder> {
    private List<DataEntity> models;
    private Activity mContext;

    public EndAdvAdapter(List<DataEntity> models, Activity mContext) {
        this.models = models;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyEndAdsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_end_ads, null,  false);
        return new MyEndAdsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyEndAdsViewHolder holder, final int position) {
        final DataEntity model = models.get(position);
        // A null or blank image string shows the local placeholder with no network load; otherwise
        // Picasso shows the same placeholder until the image arrives.
        if(model.getImage() == null || model.getImage().trim().isEmpty())
            holder.mImg.setImageResource(R.mipmap.photo_holder);
        else
            Picasso.with(mContext).load(model.getImage()).placeholder(R.mipmap.photo_holder).into(holder.mImg);
        holder.mAddress.setText(model.getAddress());
        // The price is joined with the rs resource string and no space between, so a price of 250
        // becomes 250 followed directly by that string.
        holder.mCoins.setText(model.getPrice()+"" + mContext.getString(R.string.rs));
        holder.mDate.setText(model.getDate());
        // Options arrive as HTML; fromHtml parses the tags and toString keeps only the plain text,
        // dropping any styling.
        holder.mDesc.setText(Html.fromHtml(model.getOptions()).toString());
        holder.mName.setText(model.getName());
        holder.mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The edit button reactivates the ad. The ad itself, not its bind-time position, is what
        // is removed later, as rows may have moved by then.
        holder.mEdit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arguments follow this method's declared order, ad id first and user id
                // second; sendRequestDelAdv takes them the other way round.
                sendRequestActive(model.getId(), new GlobalPreferences(mContext).getUser().getId(), model);
            }
        });
        holder.mDelete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmDeleteDialog dialogFragment = new ConfirmDeleteDialog();
                // The dialog is shown before its listener is set. onDelete acts only when del is
                // 1, and in that case it also dismisses the dialog, so any other value leaves the
                // dialog open.
                dialogFragment.show(mContext.getFragmentManager(), "sds");
                dialogFragment.delete(new ConfirmDeleteDialog.DeleteListner() {
                    @Override
                    public void onDelete(int del) {
                        if(del == 1){
                            sendRequestDelAdv(new GlobalPreferences(mContext).getUser().getId(), model.getId(), model);
                            dialogFragment.dismiss();
                        }
                    }
                });
            }
        });
    }

    private void sendRequestDelAdv(int uid, int adv_id, final DataEntity model) {
        // A new service proxy is created for each request from the client that RetroWeb returns.
        ServiceApi api = RetroWeb.getClient().create(ServiceApi.class);
        Call<ResetModel> call = api.delete_adv(uid, adv_id);
        call.enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                // On Android, enqueue delivers these callbacks on the main thread, which is why
                // the list and the Toasts can be touched here.
                if(response.isSuccessful()){
                    // A successful HTTP status is not enough: the body's value must equal "1",
                    // ignoring case, before the ad is dropped; otherwise the server's msg is
                    // shown.
                    if(response.body().getValue().equalsIgnoreCase("1")){
                        // Removes the ad itself, wherever its row has moved since binding;
                        // notifyDataSetChanged then redraws the whole list.
                        models.remove(model);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For an HTTP error status, response.message() is the HTTP reason phrase, not
                    // text from the body.
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                // This runs on transport failures such as a lost connection and shows the
                // exception's message.
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reactivation mirrors deletion, and a success here likewise takes the ad out of this list.
     */
    private void sendRequestActive(int adv_id, int uid, final DataEntity model) {
        ServiceApi api = RetroWeb.getClient().create(ServiceApi.class);
        Call<ResetModel> call = api.setActive(uid, adv_id);
        call.enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                if(response.isSuccessful()){
                    if(response.body().getValue().equalsIgnoreCase("1")){
                        // Unlike deletion, a success here also shows the server's message.
                        String msg = response.body().getMsg();
                        models.remove(model);
                        notifyDataSetChanged();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from models live, so removals made in the callbacks change what the
        // next notifyDataSetChanged reports.
        return models.size();
    }

    class MyEndAdsViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.img)
        ImageView mImg;
            @BindView(R.id.title)
            TextView mName;
            @BindView(R.id.address)
            TextView mAddress;
            @BindView(R.id.coins)
            TextView mCoins;
            @BindView(R.id.date)
            TextView mDate;
            @BindView(R.id.desc)
            TextView mDesc;
            @BindView(R.id.edit_btn)
            Button mEdit_btn;
            @BindView(R.id.delete_btn)
            Button mDelete_btn;
        @BindView(R.id.card)
        CardView mCard;
        public MyEndAdsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
