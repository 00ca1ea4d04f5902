/*
 * Lists comments in a RecyclerView where every row uses the same layout. onBindViewHolder copies
 * one CommentsEntity's avatar URL, name, text and rating into the holder's views. Picasso loads
 * the avatar asynchronously into the CircleImageView, while the text and the rating are set at
 * once.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.models.adv_details.CommentsEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyCommentViweHolder>{
    private Context mContext;
    private List<CommentsEntity> models;

    public CommentAdapter(Context mContext, List<CommentsEntity> models) {
        this.mContext = mContext;
        this.models = models;
    }

    @NonNull
    @Override
    public MyCommentViweHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_comment, null, false);
        return new MyCommentViweHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCommentViweHolder holder, int position) {
        CommentsEntity model = models.get(position);
        // When a recycled holder is rebound, Picasso cancels the earlier request for the same
        // ImageView, so an old avatar does not land on a new row.
        Picasso.with(mContext).load(model.getImage()).into(holder.mAvatar);
        // Joining with an empty string turns the name into text, so a null name shows as the word
        // null instead of throwing.
        holder.mName.setText(""+model.getName());
        holder.mTxt_msgs.setText(model.getComment());
        // setRating draws the value against the bar's own star count and step, and a value above
        // its maximum is capped.
        holder.mRate.setRating(model.getRate());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class MyCommentViweHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.avatar)
        CircleImageView mAvatar;
            @BindView(R.id.user_name)
            TextView mName;
            @BindView(R.id.msg)
            TextView mTxt_msgs;
            @BindView(R.id.rate)
            RatingBar mRate;
        public MyCommentViweHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
