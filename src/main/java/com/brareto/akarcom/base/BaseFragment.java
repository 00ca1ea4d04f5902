/*
 * Gives fragments one shared creation path. onCreateView inflates the layout id that a subclass
 * returns from getViewId and keeps the incoming saved state. It then binds ButterKnife fields and
 * click handlers to the new view, sets up Toasty through Util, and only after that calls the
 * subclass's init with the view. makeSnack shows an indefinite snackbar whose action does nothing
 * of its own.
 */
package com.brareto.akarcom.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    protected abstract int getViewId();

    protected abstract void init(View v);

    protected abstract String SetTitle();

    /**
     * Holds the bundle passed to the latest onCreateView, which may be null on a first creation.
     * It is set before init runs, so a subclass can read it there.
     */
    public Bundle savedInstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getViewId(), container, false);
        this.savedInstanceState = savedInstanceState;

        ButterKnife.bind(this,v);
        Util.setToasty(getContext());

        init(v);
        return v;
    }

    /**
     * With LENGTH_INDEFINITE the snackbar stays until its empty action is tapped, which dismisses
     * it, or until another snackbar replaces it.
     */
    public void makeSnack(View view , int resid){
        Snackbar snackbar = Snackbar.make(view,resid,BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction("تم", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        snackbar.setActionTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

}
