/*
 * Lists chat rooms, one row per DataEntity, with the avatar loaded by Picasso and the user name,
 * last message and a formatted date. Tapping a row starts ChatActivity and passes that room's name
 * and ads_id as extras. The adapter keeps no selection or other state beyond the list and context
 * it was given.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.activties.ChatActivity;
import com.brareto.akarcom.models.rooms_model.DataEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.MyRoomViewHolder> {

    private Context mContext;
    private List<DataEntity> mData;

    public RoomAdapter(Context mContext, List<DataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView (not attached), so the root of item_recycler_room keeps
        // its layout params and the row fills the list's width.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_room,parent,false);
        return new MyRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRoomViewHolder holder, int position) {
        // Final so the click lambda below can capture this row's entity.
        final DataEntity data = mData.get(position);

        Picasso.with(mContext).load(data.getImage()).into(holder.mAvatar);
        holder.mUser_Name.setText(data.getName());
        holder.mTxt_msgs.setText(data.getMsg());
        // The raw date goes through Util.getFormattedTime before display.
        holder.mDate.setText(Util.getFormattedTime(data.getDate()));
        // Logs the raw and formatted date side by side under the tag "date".
        Log.e("date",data.getDate()+"   "+Util.getFormattedTime(data.getDate()));


        // The whole RelativeLayout takes the tap, not just the avatar or text.
        holder.mRel.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("name",data.getName());
            intent.putExtra("ads_id",data.getAdsId());
            // NEW_TASK lets startActivity succeed even when mContext is not an Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        // Count follows the list directly, so an empty list shows no rows.
        return mData.size();
    }

    class MyRoomViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.user_name)
        TextView mUser_Name;
        @BindView(R.id.msg)
        TextView mTxt_msgs;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.rel)
        RelativeLayout mRel;

        public MyRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
