/*
 * Shows a chat as a RecyclerView list of MsgModel rows, each drawn as either a sent or a received
 * bubble. getItemViewType compares a message's sender id with the stored user's id,
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder puts the message text
 * into the holder's single TextView. The adapter reads the list it was given, so the caller's
 * later edits to that list appear after a notify call.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.models.msg_model.MsgModel;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyChatViewHolder> {
    private Context mContext;
    private List<MsgModel> msgs;
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    public ChatAdapter(Context mContext, List<MsgModel> msgs) {
        this.mContext = mContext;
        this.msgs = msgs;
    }

    @NonNull
    @Override
    public MyChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        // getItemViewType returns only these two values, so one of the two branches runs for every
        // row.
        if(viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sender_msg_item, viewGroup, false);
        } else if(viewType == VIEW_TYPE_MESSAGE_RECEIVED){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reciever_msg_item, viewGroup, false);
        }
        return new MyChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyChatViewHolder holder, int position) {
        MsgModel model = msgs.get(position);
        holder.msg.setText(model.getMsg());
    }

    @Override
    public int getItemViewType(int position) {
        // A fresh GlobalPreferences is built on each call to read the stored user's id; for
        // example, s_id 7 with a user id of 7 gives type 1, which selects the sender layout.
        if(msgs.get(position).getS_id() == new GlobalPreferences(mContext).getUser().getId()) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    class MyChatViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.msg)
        TextView msg;
        public MyChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
