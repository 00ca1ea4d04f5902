/*
 * Shows a list of OptionsEntity entries in a RecyclerView, one row per entry with an icon, a value
 * and a name. Rows are inflated from item_recycler_input and ButterKnife binds their views in the
 * holder. onBindViewHolder then fills each row from the entry at its position, and Picasso fetches
 * the icon.
 */
package com.brareto.akarcom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.models.adv_details.OptionsEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InputAdapter extends RecyclerView.Adapter<InputAdapter.MyInputViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, so changes made to the caller's list show here once the adapter is
     * notified.
     */
    private List<OptionsEntity> models;

    public InputAdapter(Context context, List<OptionsEntity> list) {
        mContext = context;
        models = list;
    }

    @Override
    public MyInputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_input, null, false);
        return new MyInputViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyInputViewHolder holder, int position) {
        final OptionsEntity model = models.get(position);
        // Picasso loads the icon asynchronously into the row's image view.
        Picasso.with(mContext).load(model.getIcon32()).into(holder.mImg);
        holder.mNum.setText(model.getValue());
        holder.mDesc.setText(model.getName());

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class MyInputViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.num)
        TextView mNum;
        @BindView(R.id.desc)
        TextView mDesc;

        public MyInputViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);

        }
    }

}
