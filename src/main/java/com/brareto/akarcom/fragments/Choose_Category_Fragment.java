/*
 * Screen for picking a category from a drop-down and moving on to ComissionActivity. init sets the
 * title and fills the AutoCompleteTextView with three fixed entries. The go button opens
 * ComissionActivity with the "addAdv" extra set to 2 and finishes the current activity, so back
 * navigation skips it.
 */
package com.brareto.akarcom.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.activties.ComissionActivity;
import com.brareto.akarcom.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Choose_Category_Fragment extends BaseFragment {
    @BindView(R.id.atv_choose)
    AutoCompleteTextView mChoose;
    @BindView(R.id.frag_title)
    TextView mTitle;
    List<String> cats=new ArrayList<>();
    @OnClick(R.id.go)
    void onGo(){
        Intent intent=new Intent(getContext(), ComissionActivity.class);
        intent.putExtra("addAdv",2);
        startActivity(intent);
        getActivity().finish();
    }
    @Override
    protected void init(View view) {
        mTitle.setText(R.string.choose_cat);
        cats.add("cat1");
        cats.add("cat2");
        cats.add("cat3");
        // The adapter writes each entry into the text_drop TextView inside the drop_down row
        // layout, so that id must exist in that layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.drop_down, R.id.text_drop, cats);
        mChoose.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected String SetTitle() {
        return null;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_cateory_choose;
    }
}
