/*
 * Shows a rating dialog for one advertisement and sends the chosen star value to the server
 * through Retrofit. onCreateDialog inflates the layout, binds the views with ButterKnife and reads
 * the ad id from the arguments. The submit button then sends the user id, ad id and rating
 * asynchronously. When the server accepts and returns a new rate, that value goes to the
 * registered CallBackRate and the dialog closes. Otherwise the server message replaces the title
 * text, or a toast shows the HTTP or network error.
 */
package com.brareto.akarcom.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.models.rate_model.RateModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateDialog extends DialogFragment {


    @BindView(R.id.rate_btn)
    Button mBtn_rate;
    @BindView(R.id.rate)
    RatingBar mRate;
    @BindView(R.id.rate_title)
    TextView mTitle;
    /**
     * Ad id read from the "adv_id" argument in onCreateDialog; Bundle.getInt yields 0 when the key
     * is absent, and that 0 would then be sent.
     */
    private int adv_id;


    /**
     * Receives the server's updated rate; it must be set through onCallBackListner before a
     * successful reply arrives, since onResponse calls it without a null check.
     */
    CallBackRate callBackRate;

    public void onCallBackListner(CallBackRate callBackRate) {
        this.callBackRate = callBackRate;
    }

    public interface CallBackRate {

        void onCallBack(Float rate);

    }

    @OnClick(R.id.rate)
    void onRate() {

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.rating_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        ButterKnife.bind(this, view);
        // getArguments() must return a bundle here, so the dialog has to be given its arguments
        // before it is shown.
        adv_id = getArguments().getInt("adv_id");
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.rate_btn)
    void onRateBtn() {

        // The rating is read at click time, so a bar showing three and a half stars sends 3.5f;
        // the user id comes from the stored user profile.
        RetroWeb.getClient().create(ServiceApi.class).rate(new GlobalPreferences(getActivity()).getUser().getId()
                , adv_id
                , mRate.getRating()
        ).enqueue(new Callback<RateModel>() {
            @Override
            public void onResponse(Call<RateModel> call, Response<RateModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // The rate arrives as text, so Float.parseFloat turns "4.5" into 4.5f and
                        // throws on non-numeric text; a null rate falls back to showing the
                        // message.
                        if (response.body().getRate() != null){
                            String rate = response.body().getRate();
                            callBackRate.onCallBack(Float.parseFloat(rate));
                            RateDialog.this.dismiss();
                        }else {
                            mTitle.setText(response.body().getMsg());
                        }
                    } else {
                        mTitle.setText(response.body().getMsg());
                    }
                } else {
                    Toast.makeText(mBtn_rate.getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RateModel> call, Throwable t) {
                Toast.makeText(mBtn_rate.getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
