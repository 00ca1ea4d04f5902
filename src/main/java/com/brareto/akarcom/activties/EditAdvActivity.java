package com.brareto.akarcom.activties;

import com.brareto.akarcom.R;
import com.brareto.akarcom.base.ParentActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class EditAdvActivity extends ParentActivity {

    public static List<MultipartBody.Part> parts = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_adv;
    }

    @Override
    protected void init() {
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
