/*
 * Shows a two-choice dialog from choose_dialog_fragment and reports the choice to a listener set
 * by onCallBack. Tapping pickImg passes 0 and tapping uploadImg passes 1, and either tap then
 * closes the dialog.
 */
package com.brareto.akarcom.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.R;

public class ProfileDialogFragment extends DialogFragment {
    @BindView(R.id.pickImg)
    LinearLayout mPick;

    @BindView(R.id.uploadImg)
    LinearLayout mUpload;

    /**
     * Must be set through onCallBack before either choice is tapped, since both click handlers
     * call it without a check.
     */
    ProfileListner profileListner;


    public void onCallBack(ProfileListner lisn){
        this.profileListner = lisn;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.choose_dialog_fragment,null);
        // Binding comes before the listeners are set, because mPick and mUpload stay null until
        // then.
        ButterKnife.bind(this,v);
        builder.setView(v);
        mPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileListner.callBack(0);
                    dismiss();
            }
        });

        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileListner.callBack(1);
                dismiss();
            }
        });

        return builder.create();
    }


    public interface ProfileListner{
        void callBack(int method);
    }
}
