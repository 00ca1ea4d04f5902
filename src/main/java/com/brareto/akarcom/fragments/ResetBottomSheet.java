/*
 * A bottom sheet that asks for a phone number and its country code. setupDialog inflates the reset
 * layout into the dialog and binds the views. Send checks the number with Util.checkPhoneSize; if
 * it passes, the sheet hands the number and the code with its plus sign to the registered
 * ResetCallBack and dismisses.
 */
package com.brareto.akarcom.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hbb20.CountryCodePicker;

public class ResetBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.country_code)
    CountryCodePicker mCode;
    @BindView(R.id.phone)
    EditText mPhone;
    private GlobalPreferences mPrefs;
    ResetCallBack onReset;

    /**
     * Must be called before the user can press Send, since onSend calls onReset without checking
     * it.
     */
    public void onCallBack(ResetCallBack onReset) {
        this.onReset = onReset;
    }




    @OnClick(R.id.send)
    void onSend() {

        // On a failed check the sheet stays open and the callback is not called.
        if (Util.checkPhoneSize(mPhone,getActivity())) {
            onReset.callBack(mPhone.getText().toString(),mCode.getSelectedCountryCodeWithPlus());
            dismiss();
        }

    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        mPrefs = new GlobalPreferences(getContext());

        View contentView = View.inflate(getContext(), R.layout.reset, null);
        dialog.setContentView(contentView);
        // Binding happens after setContentView, so the reset layout's views can be found.
        ButterKnife.bind(this,dialog);


    }

    public interface ResetCallBack {
        void callBack(String phone, String countryCode);

    }
}
