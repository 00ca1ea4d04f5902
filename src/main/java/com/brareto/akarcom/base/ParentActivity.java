/*
 * Template for the app's activities. onCreate runs the fixed setup sequence and hands off to the
 * subclass's init once per creation. Afterwards, the preferences object and a single reusable
 * progress dialog serve the subclasses.
 */
package com.brareto.akarcom.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;

/**
 * Base of the app's screens: subclasses give the layout and the three window flags; onCreate
 * keeps the saved state, opens the preferences, binds the views and then calls init().
 */
public abstract class ParentActivity extends AppCompatActivity {

    protected abstract int getLayoutResource();

    protected abstract void init();

    protected abstract boolean isEnableBack();

    protected abstract boolean isFullScreen();

    protected abstract boolean hideInputeType();

    protected Bundle savedInstanceState;

    protected GlobalPreferences mPrefs;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so subclasses can read the restored state in init, which has no parameter.
        this.savedInstanceState = savedInstanceState;
        mPrefs = new GlobalPreferences(this);
        // Applies the stored language, which a new process would otherwise lose.
        Util.setConfig(mPrefs.getAppLanguage(), this);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hideInputeType()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        setContentView(getLayoutResource());
        // getSupportActionBar is null under a theme without an action bar, hence the check.
        if (isEnableBack() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding must follow setContentView so the views exist. init runs after binding so
        // subclasses can use their bound fields, as MapsActivity.init does with mTitle.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the up navigation as handled.
        return true;
    }

    public void showProgressDialog(String message) {
        // One dialog is created lazily and reused. Since it is not cancelable, the back key cannot
        // close it, so each show needs a matching hideProgressDialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
