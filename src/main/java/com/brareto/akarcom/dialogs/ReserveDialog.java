/*
 * Collects a booking request for one advertisement, made up of a name, a phone number and a
 * reason, and posts it to the server. onCreateDialog builds the view, reads the ad id from the
 * arguments and fills the reason field's suggestions. The confirm button validates the three
 * inputs and calls sendRequest only if all pass. A progress dialog covers the network call and is
 * closed in both callbacks, and the form closes only when the server reports success.
 */
package com.brareto.akarcom.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.models.book_model.BookModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReserveDialog extends DialogFragment {
    private int adv_id;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.reserve_cause)
    AutoCompleteTextView mCause;
    /**
     * Suggestion list for the reason field, filled with two string resources in onCreateDialog.
     */
    List<String> reasons = new ArrayList<>();


    @OnClick(R.id.confirm_btn)
    void onConfirm() {
        // The checks run left to right and stop at the first failure, so a bad name is reported
        // before the phone and reason are looked at.
        if (Util.checkError(mName, getActivity())
                && Util.checkPhoneSize(mPhone, getActivity())
                && Util.checkError(mCause, getActivity())) {
            sendRequest();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_reserve, null);
        builder.setView(view);
        builder.setCancelable(true);
        ButterKnife.bind(this, view);
        adv_id = getArguments().getInt("adv_id");

        reasons.add(getResources().getString(R.string.prev));
        reasons.add(getResources().getString(R.string.sign_contract));
        // A one-element array is passed so the click listener can flip the open/closed flag; a
        // plain local boolean could not be changed from inside the anonymous class.
        setSpinnerReasons(reasons, new boolean[]{false});
        return builder.create();
    }

    /**
     * Each click on the field toggles the suggestion list: starting from false, the first click
     * shows it and sets the flag, and the second hides it and clears the flag.
     */
    private void setSpinnerReasons(List<String> reasons, final boolean[] pop) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, reasons);
        mCause.setAdapter(adapter);
        mCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pop[0]) {
                    mCause.showDropDown();
                    pop[0] = true;
                } else {
                    if (pop[0]) {
                        mCause.dismissDropDown();
                        pop[0] = false;
                    }
                }
            }
        });
    }

    private void sendRequest() {
        ProgressDialog dialog = Util.loadProgress(getActivity());
        dialog.show();
        // The reason is sent as whatever text the field holds, which may be typed freely instead
        // of picked from the suggestions.
        RetroWeb.getClient().create(ServiceApi.class).reserve(new GlobalPreferences(getActivity()).getUser().getId()
                , adv_id
                , mName.getText().toString()
                , mPhone.getText().toString()
                , mCause.getText().toString()
        ).enqueue(new Callback<BookModel>() {
            @Override
            public void onResponse(Call<BookModel> call, Response<BookModel> response) {
                // The progress dialog is closed before the response is inspected, so it disappears
                // on every outcome, success or error.
                dialog.hide();
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        String msg = response.body().getMsg();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        ReserveDialog.this.dismiss();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BookModel> call, Throwable t) {
                dialog.hide();
                dialog.dismiss();
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
