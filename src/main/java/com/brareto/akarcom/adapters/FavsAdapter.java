/*
 * Lists FavsModel entries as cards in a RecyclerView. onBindViewHolder copies the address, price,
 * date, description and name into the holder's text views, and gives the card a click listener
 * that shows a short Toast.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.models.FavsModel;

import java.util.List;

public class FavsAdapter extends RecyclerView.Adapter<FavsAdapter.MyFavsViewHolder> {
    private Context mContext;
    private List<FavsModel> models;

    public FavsAdapter(Context mContext, List<FavsModel> models) {
        this.mContext = mContext;
        this.models = models;
    }

    @NonNull
    @Override
    public MyFavsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favs_recycler, null, false);
        return new MyFavsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFavsViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 up to getItemCount() minus one.
        FavsModel model = models.get(position);
        holder.mAddress.setText(model.getAddress());
        // The price becomes text by joining it with an empty string and then the rs resource
        // string, so 1200 becomes 1200 followed directly by that string.
        holder.mCoins.setText(model.getPrice()+"" + mContext.getString(R.string.rs));
        holder.mDate.setText(model.getDate());
        holder.mDesc.setText(model.getDesc());
        holder.mName.setText(model.getName());
        // Each rebind of a recycled holder replaces the card's previous listener, so a card only
        // ever has one.
        holder.mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "clicked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read live, so the count follows any change the caller makes before
        // notifying.
        return models.size();
    }

    class MyFavsViewHolder extends RecyclerView.ViewHolder{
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
            @BindView(R.id.heart_img)
            ImageView mHeart;
            @BindView(R.id.card)
            CardView mCard;
        public MyFavsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
