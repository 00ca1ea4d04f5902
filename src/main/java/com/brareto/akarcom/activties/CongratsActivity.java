/*
 * Confirmation screen whose only action, the back-home control, starts MainActivity and finishes
 * this activity so back does not return here; init has nothing to set up.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;

import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.base.ParentActivity;

public class CongratsActivity extends ParentActivity {
    @OnClick(R.id.back_home)
    void onHome(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_congrats;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
