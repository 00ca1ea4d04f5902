/*
 * Bottom sheet that asks for a code, checks it with Util.checkError and hands the text to the
 * registered ActiveCallBack before closing.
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

public class ActiveBottomSheet extends BottomSheetDialogFragment{
    @BindView(R.id.code)
    EditText mCode;
    /**
     * Must be set through onCallBack before the send button is pressed, since onSend calls it
     * without a null check.
     */
    ActiveCallBack onActive;
    private GlobalPreferences mPrefs;

    public interface ActiveCallBack
    {
        void callBack(String code);
    }

    public void onCallBack(ActiveCallBack onActive)
    {
        this.onActive=onActive;
    }
    @OnClick(R.id.send)
    void onSend()
    {
        if (Util.checkError(mCode,getActivity())) {
            onActive.callBack(mCode.getText().toString());
            dismiss();
        }
    }
    @Override
    public void setupDialog(Dialog dialog, int style) {
        mPrefs = new GlobalPreferences(getContext());
        View contentView = View.inflate(getContext(), R.layout.reset_active, null);
        dialog.setContentView(contentView);
        // Binding against the dialog looks up ids through its window, so the content view has to
        // be set on the dialog before this call.
        ButterKnife.bind(this,dialog);
    }
}
