/*
 * Shows a list of image URLs as zoomable views and opens a full preview on tap. Each row loads its
 * URL with Picasso into the holder's ScaleImageTarget, which passes the bitmap on to the
 * SubsamplingScaleImageView. A tap starts PrevImageActivity with the image URL and the adv_id the
 * adapter was built with. adv_id is fixed for the adapter, so every row sends the same id.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.ScaleImageTarget;
import com.brareto.akarcom.activties.PrevImageActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyImageViewHolder> {
    private Context mContext;
    private List<String> images;
    private final int adv_id;

    public ImagesAdapter(Context mContext, List<String> images, int adv_id) {
        this.mContext = mContext;
        this.images = images;
        this.adv_id = adv_id;
    }

    @NonNull
    @Override
    public MyImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, null, false);
        return new MyImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyImageViewHolder holder, int position) {
        final String image = images.get(position);
        // SubsamplingScaleImageView is no Picasso Target: the holder's target hands it the bitmap.
        Picasso.with(mContext).load(image).into(holder.target);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PrevImageActivity.class);
                // Extras are looked up by key, so "img" and "adv_id" must match the keys the
                // receiving activity reads.
                intent.putExtra("img", image);
                intent.putExtra("adv_id", adv_id);
                // NEW_TASK lets startActivity work even when mContext is not an Activity, such as
                // an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class MyImageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        SubsamplingScaleImageView mImg;
        // Picasso holds a target weakly, so the holder keeps its own; a rebind cancels the last load.
        final Target target;
        public MyImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // mImg is set only by ButterKnife.bind, so the target must be built after that call or
            // it would wrap null.
            target = new ScaleImageTarget(mImg);
        }
    }
}
