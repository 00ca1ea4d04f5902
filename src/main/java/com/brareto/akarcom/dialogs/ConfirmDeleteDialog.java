/*
 * Shows a confirm dialog built from delete_dialog and reports the choice to a listener set through
 * delete. The delete button passes code 1 and the cancel button passes code 2, and only cancel
 * then closes the dialog itself.
 */
package com.brareto.akarcom.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.akarcom.R;

public class ConfirmDeleteDialog extends DialogFragment {

    /**
     * Set by delete. It must be set before either button is tapped, because both handlers call it
     * without a check.
     */
    DeleteListner onDeleteListner;

   public void delete(DeleteListner lisn){
       onDeleteListner = lisn;
   }




    @OnClick(R.id.delete_btn)
    void onDelete(){
       onDeleteListner.onDelete(1);
    }

    @OnClick(R.id.cancel_btn)
    void onCancel(){
        onDeleteListner.onDelete(2);
        dismiss();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.delete_dialog,null);
        builder.setView(view);
        builder.setCancelable(true);
        ButterKnife.bind(this,view);
        return builder.create();
    }



    public interface DeleteListner {
        void onDelete(int code);
    }
}
