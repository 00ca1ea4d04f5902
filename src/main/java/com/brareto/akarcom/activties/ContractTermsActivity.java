package com.brareto.akarcom.activties;

import com.brareto.akarcom.R;
import com.brareto.akarcom.base.ParentActivity;

public class ContractTermsActivity extends ParentActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contract_terms;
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
